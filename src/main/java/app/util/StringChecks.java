package app.util;

/**
 * 字符串判断
 */
public final class StringChecks {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
