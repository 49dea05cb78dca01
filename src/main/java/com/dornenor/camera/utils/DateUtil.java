/*
 * Date helpers built on java.util.Calendar in the default time zone. The nested DateHelper does
 * the work and the DateUtil instance methods delegate to it, except formatDate, which formats
 * directly.
 */
package com.dornenor.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the offer countdowns. Reached as DateUtil.INSTANCE / DateUtil.Companion (the same
 * object) or through the static DateHelper.
 */
public final class DateUtil {
    public static final DateUtil INSTANCE = new DateUtil();
    public static final DateUtil Companion = INSTANCE;

    private DateUtil() {
    }

    /**
     * e.g. "2026-12-16".
     */
    public String formatDate(long timeMillis) {
        // A new SimpleDateFormat on each call, because that class is not safe to share between
        // threads. The default time zone decides which day is printed.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Calendar.DAY_OF_WEEK: 1 is Sunday, 2 Monday ... 7 Saturday.
     */
    public int getDayOfWeek() {
        return DateHelper.getDayOfWeek();
    }

    /**
     * "HH:mm:ss" of a remaining time.
     */
    public String formatCountdown(long millis) {
        return DateHelper.formatCountdown(millis);
    }

    public static final class DateHelper {
        private DateHelper() {
        }

        public static int getDayOfWeek() {
            return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        }

        /**
         * Milliseconds left until midnight tonight.
         */
        public static long getCountdownMillis() {
            Calendar end = Calendar.getInstance();
            // Adding a day and then zeroing hour, minute, second and millisecond gives the coming
            // midnight. At 23:59:30 the result is 30,000 ms; at exactly 00:00 it is a full day
            // away.
            end.add(Calendar.DAY_OF_MONTH, 1);
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            end.set(Calendar.MILLISECOND, 0);
            return end.getTimeInMillis() - System.currentTimeMillis();
        }

        public static String formatCountdown(long millis) {
            // Same output as CountdownTextView: negatives clamp to 00:00:00 and hours are not
            // wrapped, so 90,061,000 ms gives 25:01:01.
            long seconds = Math.max(0L, millis) / 1000L;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
    }
}
