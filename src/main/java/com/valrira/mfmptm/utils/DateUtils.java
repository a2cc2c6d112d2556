/*
 * Formats the current time, server timestamps and play lengths as strings.
 */
package com.valrira.mfmptm.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长
 */
public class DateUtils {

    /**
     * 当前时间按 pattern 格式化，如 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime(String pattern) {
        // Uses the device locale. An invalid pattern makes SimpleDateFormat throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 今天是本月的第几天
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 服务器给的时间（自 1970 年起的秒数）写成 yyyy-MM-dd HH:mm
     */
    public static String formatDateline(long seconds) {
        // Multiplied by 1000 because Date takes milliseconds; the device's default time zone
        // applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 秒数写成 mm:ss，满一小时写成 HH:mm:ss
     */
    public static String formatTime(int seconds) {
        // Negative input prints as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        // Example: 3725 gives 1 hour, 125 % 60... so 2 minutes and 5 seconds, printed 01:02:05;
        // 125 gives 02:05. Locale.US keeps ASCII digits.
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
