package com.dornenor.camera.model.http.utils;

/**
 * Server time, kept as the difference in seconds between the server's utctime (from getutctime)
 * and the device clock.
 */
public class TimeStampUtil {

    private static volatile long deviationTime;

    /**
     * Stores the server time in seconds.
     */
    public static void save(long utctime) {
        deviationTime = utctime - System.currentTimeMillis() / 1000;
    }

    /**
     * Seconds to add to the device time to get the server time.
     */
    public static long getDeviationTime() {
        return deviationTime;
    }

    /**
     * The server-corrected now, in seconds.
     */
    public static long getServiceTime() {
        return System.currentTimeMillis() / 1000 + deviationTime;
    }

    /**
     * True when the device clock cannot give a time to correct (it reads before 1970), so requests
     * go without a timestamp and no server time is fetched.
     */
    public static boolean invalid() {
        return System.currentTimeMillis() <= 0;
    }
}
