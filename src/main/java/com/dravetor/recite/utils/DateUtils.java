package com.dravetor.recite.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and durations as the screens show them.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch ms; 0 when the text is no such date.
     */
    public static long getStringToDate(String time) {
        try {
            // Parsing uses the device's time zone. Text after a full match is ignored. Null input
            // is caught as a NullPointerException and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * With a format, millis are a duration shown in UTC (65000, "mm:ss" gives "01:05"). With a
     * null format they are a date, "yyyy-MM-dd", and 0 (no date) gives "".
     */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null) {
            // A date is shown in the device's time zone, unlike a duration.
            return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // In UTC a duration of 0 shows as "00:00:00". In the device's zone, a UTC+8 device would
        // show "08:00:00".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(millis));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so the + 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
