/*
 * Formats dates and measures the gap between two time strings, both using the pattern yyyy-MM-dd
 * HH:mm:ss in the default locale and time zone.
 */
package com.belvalin.android.healthcitydoctor_wonders.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * yyyy-MM-dd HH:mm:ss 格式的时间
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter on every call, because SimpleDateFormat instances are not thread-safe.
     */
    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * @return end 减 start 的毫秒数，无法解析时为 0
     */
    public static long getTimeSpan(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        try {
            // Negative when end is earlier than start, e.g. a one-minute gap gives 60000 or
            // -60000; parse reads only a leading match, so trailing text is ignored.
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
