package com.solnero.sensors;

import android.content.Context;

/**
 * Holds the app's one tracker. The Application calls init once at start; until then
 * getSensorsTracker() answers null. The collector is the app's server: the system property
 * "app.server.url" when set, else the URL given to init.
 */
public class SensorsTrackerFactory {
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";
    private static volatile SensorsTracker tracker;
    private static volatile String serverUrl;

    public static synchronized SensorsTracker init(Context context, String collectorUrl) {
        serverUrl = collectorUrl;
        if (tracker == null) {
            tracker = new SensorsTracker(context);
        }
        return tracker;
    }

    public static SensorsTracker init(Context context) {
        return init(context, serverUrl);
    }

    public static SensorsTracker getSensorsTracker() {
        return tracker;
    }

    /** Base URL of the collector, ending in "/". */
    public static String getServerUrl() {
        String url = System.getProperty("app.server.url");
        if (url == null || url.isEmpty()) {
            url = serverUrl == null || serverUrl.isEmpty() ? DEFAULT_SERVER : serverUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
