/*
 * Turns millisecond timestamps into date strings with SimpleDateFormat in the default locale, and
 * whole-second counts into clock-style durations. Every timestamp overload ends in
 * formatLongData(long, String). The Long overload maps null to an empty string, and the String
 * overload trims and parses before formatting. The duration methods clamp negative input to zero
 * and split the seconds with integer division and remainder. They format with Locale.US so the
 * digits stay plain ASCII.
 */
package com.lw.baselibrary.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    public static final String DEFAULT_DATE_FMT = "yyyy-MM-dd HH:mm:ss";

    public static String formatLongData(Long time) {
        return formatLongData(time, DEFAULT_DATE_FMT);
    }

    /**
     * 毫秒时间戳（字符串）-> "yyyy-MM-dd HH:mm:ss"；不是数字时原样返回
     */
    public static String formatLongData(String time) {
        return formatLongData(time, DEFAULT_DATE_FMT);
    }

    public static String formatLongData(long time, String pattern) {
        // A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
        // class is shared. The device's default time zone applies, so the same millis can print
        // differently on another device.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * null 时为空字符串
     */
    public static String formatLongData(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return formatLongData(time.longValue(), pattern);
    }

    public static String formatLongData(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Text that is not a plain number, for example "abc", goes through the catch and comes
            // back unchanged. Text such as " 1000 " is trimmed and formatted as one second after
            // the epoch.
            return formatLongData(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 秒数 -> 简短时长："s"（一分钟内）、"m:ss"（一小时内）、"h:mm:ss"
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        // The remainder of the hour divided by 60 gives the minutes within the hour. For example,
        // 3725 gives h 1, m 2, s 5, which prints "1:02:05". 65 prints "1:05" and 5 prints "5".
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        if (m > 0) {
            return String.format(Locale.US, "%d:%02d", m, s);
        }
        return String.valueOf(s);
    }

    /**
     * 秒数 -> "HH:mm:ss"（小时可超过 24）
     */
    public static String formatSeconds4(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 秒数 -> "d:HH:mm:ss"
     */
    public static String formatSeconds5(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, which prints
        // "1:01:01:01".
        int d = seconds / 86400;
        int h = seconds % 86400 / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return String.format(Locale.US, "%d:%02d:%02d:%02d", d, h, m, s);
    }

    /**
     * 音视频时长（秒）-> "mm:ss"，一小时以上 "HH:mm:ss"
     */
    public static String getGapTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        // Under an hour the minutes are zero-padded too, so 65 prints "01:05", unlike
        // formatSeconds.
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
