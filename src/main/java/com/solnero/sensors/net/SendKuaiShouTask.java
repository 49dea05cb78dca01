/*
 * Sends one event report on a background thread by passing the app id, version, channel, event
 * type, IMEI, paid amount, OAID and analysis flag unchanged to
 * SensorsHttpRequest.sendKuaiShouFromPost. The response string becomes the task's result, and
 * completion only runs the default AsyncTask handling.
 */
package com.solnero.sensors.net;

import android.os.AsyncTask;

public class SendKuaiShouTask extends AsyncTask<Void, Void, String> {

    private int hd_event_type;  //激活   注册    激活
    private String imei;//设备唯一  标识
    private String app_version;
    private String hd_app_id;//appid
    private String hd_app_store;//分包渠道号
    private String paidAmount;//回传金额
    /**
     * 返回的结果集
     */
    private String responseBean;
    private String oaid;
    private boolean adsAnalysisMode;

    /**
     * Values are stored without checks, and null values are forwarded as given. As with any
     * AsyncTask, an instance can be executed only once.
     */
    public SendKuaiShouTask(String hd_app_id, String app_version, String hd_app_store, int hd_event_type, String imei, String paidAmount,
                            String oaid, boolean adsAnalysisMode) {
        this.app_version = app_version;
        this.hd_app_id = hd_app_id;
        this.hd_app_store = hd_app_store;
        this.hd_event_type = hd_event_type;
        this.imei = imei;
        this.paidAmount = paidAmount;
        this.oaid = oaid;
        this.adsAnalysisMode = adsAnalysisMode;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Any exception is printed and swallowed, which leaves responseBean null, so the
            // task's result is null.
            responseBean = SensorsHttpRequest.sendKuaiShouFromPost(hd_app_id, app_version, hd_app_store, hd_event_type, imei, paidAmount, oaid, adsAnalysisMode);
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
