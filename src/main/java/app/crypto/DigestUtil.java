/*
 * Hashes a string's UTF-8 bytes with SHA-1 and passes each of the 20 digest bytes through a format
 * call, appending the results. It returns null for input that StringUtils.isEmpty accepts, and on
 * any exception.
 */
package app.crypto;

import java.security.MessageDigest;

import com.valrira.mfmptm.utils.StringUtils;

/**
 * 数字摘要
 */
public final class DigestUtil {

    /**
     * 对字符串做SHA-1摘要
     */
    public static String sha1Hex(String str) {
        try {

            if (StringUtils.isEmpty(str)) {
                return null;
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            digest.update(str.getBytes("UTF-8"));

            byte[] result = digest.digest();

            StringBuilder sb = new StringBuilder();

            for (byte b : result) {
                sb.append(String.format("", Byte.valueOf(b)));
            }

            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }


}
