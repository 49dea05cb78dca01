/*
 * Sends one event report on a background thread by passing the app id, version, channel, event
 * type, IMEI, OAID, Android id, paid amount and analysis flag unchanged to
 * SensorsHttpRequest.sendTouTiaoFromPost. The response string becomes the task's result, and
 * completion only runs the default AsyncTask handling.
 */
package com.solnero.sensors.net;

import android.os.AsyncTask;

public class SendTouTiaoTask extends AsyncTask<Void, Void, String> {


    private String oaid;
    private String android_id;
    private int hd_event_type;  //激活   注册    激活
    private String imei;//设备唯一  标识
    private String app_version;
    private String hd_app_id;//appid
    private String hd_app_store;//分包渠道号
    private String paidAmount;//回传金额
    private boolean adsAnalysisMode;
    /**
     * 返回的结果集
     */
    private String responseBean;

    /**
     * The constructor's parameter order differs from the request call's order, which puts oaid and
     * android_id before paidAmount. Values are stored without checks.
     */
    public SendTouTiaoTask(String hd_app_id, String app_version, String hd_app_store, int hd_event_type, String imei, String oaid,
                           String android_id,String paidAmount,boolean adsAnalysisMode) {
        this.app_version = app_version;
        this.hd_app_id = hd_app_id;
        this.hd_app_store = hd_app_store;
        this.hd_event_type = hd_event_type;
        this.imei = imei;
        this.oaid = oaid;
        this.android_id = android_id;
        this.paidAmount = paidAmount;
        this.adsAnalysisMode = adsAnalysisMode;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Any exception is printed and swallowed, which leaves responseBean null, so the
            // task's result is null.
            responseBean = SensorsHttpRequest.sendTouTiaoFromPost(hd_app_id, app_version, hd_app_store, hd_event_type, imei, oaid, android_id,paidAmount,adsAnalysisMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
