/*
 * Sends blocking HTTP requests to the analytics collector. Every public method builds a JSON body,
 * or no body, and goes through request. request joins SensorsTrackerFactory.getServerUrl() with a
 * relative path, checks for a 2xx status and reads the body as UTF-8. Its put stores null as JSON
 * null, so every key named by a method appears in the body even when its value is missing. The
 * three ad-report methods share adBody and differ in path and in whether android_id is added.
 */
package com.solnero.sensors.net;

import android.content.Context;

import com.solnero.sensors.SensorsTrackerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls to the analytics collector (SensorsTrackerFactory.getServerUrl()); run them
 * off the main thread (the Send*Task classes do). Each answers the response body, and throws on a
 * network error or a non-2xx status.
 */
public class SensorsHttpRequest {
    /**
     * Applied separately to connecting and to each wait for data, so one call can block longer
     * than 10 s in total.
     */
    private static final int TIMEOUT_MS = 10_000;

    /** Ad-platform conversion report (activation, registration, payment). */
    public static String sendOCPC(Context context, String hd_app_platform, String imei, String oaid, String android_id,
                                  String hd_event_type, String hd_app_id, String distinct_id, Float price,
                                  String hd_app_store, String hd_app_version, boolean adsAnalysisMode, int lowcost_pay) throws IOException {
        JSONObject body = new JSONObject();
        put(body, "hd_app_platform", hd_app_platform);
        // A null context gives package_name null instead of throwing.
        put(body, "package_name", context == null ? null : context.getPackageName());
        put(body, "imei", imei);
        put(body, "oaid", oaid);
        put(body, "android_id", android_id);
        put(body, "hd_event_type", hd_event_type);
        put(body, "hd_app_id", hd_app_id);
        put(body, "distinct_id", distinct_id);
        // A NaN or infinite price is dropped by put, so the body then lacks the price key.
        put(body, "price", price);
        put(body, "hd_app_store", hd_app_store);
        put(body, "hd_app_version", hd_app_version);
        put(body, "ads_analysis_mode", adsAnalysisMode);
        put(body, "lowcost_pay", lowcost_pay);
        // Returns the raw response text without parsing it.
        return post("sensors/ocpc", body.toString());
    }

    public static String sendBaiduFromPost(String hd_app_id, String app_version, String hd_app_store, int hd_event_type,
                                           String imei, String android_id, String paidAmount, String oaid,
                                           boolean adsAnalysisMode) throws IOException {
        // The amount goes here as a string (paid_amount), whereas sendOCPC sends a Float as price.
        JSONObject body = adBody(hd_app_id, app_version, hd_app_store, hd_event_type, imei, paidAmount, oaid, adsAnalysisMode);
        put(body, "android_id", android_id);
        return post("sensors/baidu", body.toString());
    }

    public static String sendTouTiaoFromPost(String hd_app_id, String app_version, String hd_app_store, int hd_event_type,
                                             String imei, String oaid, String android_id, String paidAmount,
                                             boolean adsAnalysisMode) throws IOException {
        JSONObject body = adBody(hd_app_id, app_version, hd_app_store, hd_event_type, imei, paidAmount, oaid, adsAnalysisMode);
        put(body, "android_id", android_id);
        return post("sensors/toutiao", body.toString());
    }

    public static String sendKuaiShouFromPost(String hd_app_id, String app_version, String hd_app_store, int hd_event_type,
                                              String imei, String paidAmount, String oaid,
                                              boolean adsAnalysisMode) throws IOException {
        // This variant adds no android_id, so its body has no such key at all, not even a null
        // one.
        JSONObject body = adBody(hd_app_id, app_version, hd_app_store, hd_event_type, imei, paidAmount, oaid, adsAnalysisMode);
        return post("sensors/kuaishou", body.toString());
    }

    /** The area (region) the collector places this device in, as the collector answers it. */
    public static String sendAreaDatas() throws IOException {
        // A GET with a null body, so request opens no output stream.
        return request("GET", "sensors/area", null);
    }

    /** POSTs a JSON body to the collector path (relative to the server URL). */
    public static String post(String path, String json) throws IOException {
        // path is joined to the base URL with no slash added. getServerUrl already ends in "/", so
        // "sensors/track" gives base + "sensors/track".
        return request("POST", path, json);
    }

    private static JSONObject adBody(String hd_app_id, String app_version, String hd_app_store, int hd_event_type,
                                     String imei, String paidAmount, String oaid, boolean adsAnalysisMode) {
        JSONObject body = new JSONObject();
        put(body, "hd_app_id", hd_app_id);
        put(body, "app_version", app_version);
        put(body, "hd_app_store", hd_app_store);
        put(body, "hd_event_type", hd_event_type);
        put(body, "imei", imei);
        put(body, "paid_amount", paidAmount);
        put(body, "oaid", oaid);
        put(body, "ads_analysis_mode", adsAnalysisMode);
        return body;
    }

    private static String request(String method, String path, String json) throws IOException {
        // When no server URL is known, the URL is just the bare path. new URL then throws
        // MalformedURLException, which is an IOException, so callers see the same failure type as
        // a network error.
        HttpURLConnection conn = (HttpURLConnection) new URL(SensorsTrackerFactory.getServerUrl() + path).openConnection();
        try {
            // The method and timeouts must be set before the connection is opened, which happens
            // at getOutputStream or getResponseCode.
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (json != null) {
                // Only requests with a body enable output. Calling getOutputStream without this
                // would fail.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The stream is closed before getResponseCode, so the whole body is sent before
                // the status is read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 200–299 throws. For example, a 404 raises "HTTP 404 from
            // sensors/track", and the error body is not read.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // read returns -1 at end of stream, which ends the loop. A 2xx response with no
                // body yields "".
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return buf.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            conn.disconnect();
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // null becomes JSONObject.NULL, so the key stays as JSON null, unlike SensorsTracker's
            // put, which drops it.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // NaN or infinite price: left out
        }
    }
}
