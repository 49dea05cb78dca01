package com.solnero.sensors;

import android.content.Context;

/**
 * Holds the app's one tracker. The Application calls init once at start; until then
 * getSensorsTracker() answers null. The collector is the URL given to init (the app's statistics
 * host), else the system property "app.server.url".
 */
public class SensorsTrackerFactory {
    private static volatile SensorsTracker tracker;
    private static volatile String serverUrl;

    public static synchronized SensorsTracker init(Context context, String collectorUrl) {
        serverUrl = collectorUrl;
        if (tracker == null) {
            tracker = new SensorsTracker(context);
        }
        return tracker;
    }

    public static SensorsTracker getSensorsTracker() {
        return tracker;
    }

    /** Base URL of the collector, ending in "/"; "" when none is known (requests then fail). */
    public static String getServerUrl() {
        String url = serverUrl;
        if (url == null || url.isEmpty()) {
            url = System.getProperty("app.server.url", "");
        }
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }
}
