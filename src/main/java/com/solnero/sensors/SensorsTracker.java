/*
 * Records analytics events and sends them to the collector. Each track method turns a bean's
 * toProperties map into JSON and hands it to track. track adds the caller's context properties for
 * that event and the app version, then wraps the result with the event name, the distinct id and
 * the time. The body is written to the TrackLogger on the caller's thread before the send is
 * queued. The distinct id is made once and kept in SharedPreferences, so it stays the same across
 * launches until the app data is cleared.
 */
package com.solnero.sensors;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdEvent;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.net.SensorsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each event to the analytics collector (path "sensors/track" of the server) and keeps a copy
 * in the track log. Sending happens on one background thread, in order; a failed send is only
 * logged, never retried.
 */
public class SensorsTracker {
    private final Context context;
    private final TrackLogger trackLogger;
    private final String distinctId;
    /**
     * A single worker thread, so posts go out in the order track was called. It is never shut down
     * and lives as long as the process.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    SensorsTracker(Context context) {
        // Keeps the application context so the long-lived tracker doesn't hold the caller's
        // context, and falls back to the given context when that is null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.trackLogger = new TrackLogger(new File(this.context.getFilesDir(), "sensors_log"));
        SharedPreferences sp = this.context.getSharedPreferences("sensors_tracker", Context.MODE_PRIVATE);
        String id = sp.getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // second read in the same process already sees this id.
            sp.edit().putString("distinct_id", id).apply();
        }
        this.distinctId = id;
    }

    public TrackLogger getTrackLogger() {
        return trackLogger;
    }

    public String getDistinctId() {
        return distinctId;
    }

    /** App activation; the channel is read from the manifest meta-data named by channelKey. */
    public void trackActivity(String channelKey, HdContextProperties properties) {
        JSONObject props = new JSONObject();
        // readMetaData gives "" when the key is missing, so hd_app_store is always present.
        put(props, "hd_app_store", readMetaData(channelKey));
        track(HdEvent.Activity, props, properties);
    }

    public void trackHdEventCashier(HdCashier cashier, HdContextProperties properties) {
        track(HdEvent.HdEventCashier, toJson(cashier.toProperties()), properties);
    }

    public void trackPayment(HdPayment payment, HdContextProperties properties) {
        track(HdEvent.Payment, toJson(payment.toProperties()), properties);
    }

    public void trackHdEventView(HdView view, HdContextProperties properties) {
        track(HdEvent.HdEventView, toJson(view.toProperties()), properties);
    }

    public void trackOrder(HdOrder order, HdContextProperties properties) {
        track(HdEvent.Order, toJson(order.toProperties()), properties);
    }

    public void trackHdEventClick(HdClick click, HdContextProperties properties) {
        track(HdEvent.HdEventClick, toJson(click.toProperties()), properties);
    }

    private void track(HdEvent event, JSONObject props, HdContextProperties contextProperties) {
        if (contextProperties != null) {
            // These puts come after the bean's properties, so a context property with the same key
            // replaces the bean's value. For example, a bean hd_title of "A" and a context
            // hd_title of "B" send "B".
            for (Map.Entry<String, Object> e : contextProperties.getEventProperties(event).entrySet()) {
                put(props, e.getKey(), e.getValue());
            }
        }
        // Set last, so it replaces any hd_app_version from the bean or the context properties.
        put(props, "hd_app_version", appVersion());
        final JSONObject body = new JSONObject();
        put(body, "event", event.getEventName());
        put(body, "distinct_id", distinctId);
        // Milliseconds since the epoch at the track call, not at the later send.
        put(body, "time", System.currentTimeMillis());
        put(body, "properties", props);
        // Logged before the send is queued, so the log holds every event, including ones whose
        // send later fails.
        trackLogger.log(body.toString());
        sender.execute(() -> {
            try {
                // post throws on a network error or a non-2xx status, and the response body is
                // ignored.
                SensorsHttpRequest.post("sensors/track", body.toString());
            } catch (Exception e) {
                // The failure goes to the same daily log as the event, after the event line.
                trackLogger.log("send failed: " + e);
            }
        });
    }

    private String appVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName passed to put removes hd_app_version instead of storing it.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private String readMetaData(String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns non-string meta-data into its text, so an integer 3 becomes
            // "3".
            return ai.metaData == null || ai.metaData.get(key) == null ? "" : String.valueOf(ai.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static JSONObject toJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            put(json, e.getKey(), e.getValue());
        }
        return json;
    }

    /**
     * On Android's JSONObject a null value removes the key rather than storing JSON null, so a
     * null context property drops any earlier value under that key.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // only a NaN or infinite number gets here; the property is left out
        }
    }
}
