/*
 * Converts between second counts and clock strings, and formats or parses dates with two shared
 * SimpleDateFormat instances in the default locale and time zone. SimpleDateFormat is not
 * thread-safe, so each method that touches a shared formatter is static synchronized and locks the
 * class. The pattern overload builds its own formatter on every call, and the other helpers
 * delegate to the synchronized ones.
 */
package com.obdera.dlconfig.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Here time holds minutes and min holds hours. For 3725, time becomes 62 and sec 5, then min
     * becomes 1 and time 2, giving "01:02:05". For 125 the "00" hour part is dropped, giving
     * "02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    public static String formatSeconds(int seconds) {
        StringBuffer sbf = new StringBuffer();
        int time = 0;
        int min = 0;
        int sec = seconds;
        StringBuffer timeBuf = new StringBuffer();
        StringBuffer minBuf = new StringBuffer();
        StringBuffer secBuf = new StringBuffer();
        if (seconds >= 60) {
            time = seconds / 60;
            sec = seconds % 60;
        }
        if (time >= 60) {
            min = time / 60;
            time = time % 60;
        }
        if (min < 10) {
            timeBuf.append("0");
            timeBuf.append(String.valueOf(min));
        } else {
            timeBuf.append(String.valueOf(min));
        }
        if (time < 10) {
            minBuf.append("0");
            minBuf.append(String.valueOf(time));
        } else {
            minBuf.append(String.valueOf(time));
        }
        if (sec < 10) {
            secBuf.append("0");
            secBuf.append(String.valueOf(sec));
        } else {
            secBuf.append(String.valueOf(sec));
        }
        if ("00".equals(timeBuf.toString())) {
            sbf.append(minBuf);
            sbf.append(":");
            sbf.append(secBuf);
        } else {
            sbf.append(timeBuf);
            sbf.append(":");
            sbf.append(minBuf);
            sbf.append(":");
            sbf.append(secBuf);
        }
        return sbf.toString();
    }

    /**
     * Two parts are read as mm:ss, and anything else as h:m:s from the first three parts:
     * "01:02:05" gives 3725 and "02:05" gives 125. A part that is not a number throws
     * NumberFormatException, and a string without a colon throws ArrayIndexOutOfBoundsException.
     */
    public static int parseTimeToSeconds(String timeStr) {
        if (TextUtils.isEmpty(timeStr))
            return 0;
        String[] times = timeStr.split(":");
        int hour = 0;
        int min = 0;
        int sec = 0;
        if (times.length == 2) {
            min = Integer.parseInt(times[0]);
            sec = Integer.parseInt(times[1]);
        } else {
            hour = Integer.parseInt(times[0]);
            min = Integer.parseInt(times[1]);
            sec = Integer.parseInt(times[2]);
        }
        return hour * 3600 + min * 60 + sec;
    }

    // yyyy-MM-dd HH:mm:ss
    public static synchronized String format(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Both formatDateTime and formatTime produce the full date-time pattern.
     */
    public static String formatDateTime(Date date) {
        return format(date);
    }

    public static String formatTime(Date date) {
        return format(date);
    }

    // yyyy-MM-dd
    public static synchronized String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getCurrentDate() {
        return format(new Date());
    }

    public static String getFullDate() {
        return getCurrentDate();
    }

    /**
     * 日期（yyyy-MM-dd开头）距今天的天数，无法解析时返回0
     */
    public static synchronized int getDaysFromNow(String date) {
        // parse reads only the leading yyyy-MM-dd and ignores any trailing text. Today is cut to
        // midnight by a format/parse round trip. Rounding absorbs the 23- or 25-hour days around
        // clock changes. Past dates are positive, so yesterday gives 1, and future dates are
        // negative.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            long day = DATE_FORMAT.parse(date).getTime();
            long today = DATE_FORMAT.parse(DATE_FORMAT.format(new Date())).getTime();
            return (int) Math.round((today - day) / (24 * 60 * 60 * 1000d));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
