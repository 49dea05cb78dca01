/*
 * Runs SensorsHttpRequest.sendOCPC on a background thread with the context, platform, device
 * identifiers, event type, app id, distinct id, price, channel, version, analysis flag and
 * lowcost_pay taken by the constructor. It then hands the response string to the OCPCCallBack on
 * the main thread. If the request throws, the exception is printed and the callback receives null.
 */
package com.solnero.sensors.net;

import android.content.Context;
import android.os.AsyncTask;

import com.solnero.sensors.inter.OCPCCallBack;

/**
 * 发送OCPC请求，并通过回调返回结果
 */
public class SendOCPCBackTask extends AsyncTask<Void, Void, String> {

    private Context applicationContext;
    private String hd_app_platform;
    private String imei;//设备唯一  标识
    private String oaid;//监测oaid
    private String android_id;//设备唯一标识
    private String hd_event_type;  //激活   注册    激活
    private String hd_app_id;//appid
    private String distinct_id;
    /**
     * This is a boxed Float, so a null price can be stored and is passed to sendOCPC as is.
     */
    private Float price;
    private String hd_app_store;//分包渠道号
    private String hd_app_version;
    private boolean adsAnalysisMode;
    private int lowcost_pay;
    private OCPCCallBack ocpcCallBack;

    /**
     * 返回的结果集
     */
    private String responseBean;

    /**
     * Values are stored as given, with no checks. As with any AsyncTask, an instance can be
     * executed only once.
     */
    public SendOCPCBackTask(Context applicationContext, String hd_app_platform, String imei, String oaid,
                            String android_id, String hd_event_type, String hd_app_id, String distinct_id, Float price,
                            String hd_app_store, String hd_app_version, boolean adsAnalysisMode, int lowcost_pay,
                            OCPCCallBack ocpcCallBack) {
        this.applicationContext = applicationContext;
        this.hd_app_platform = hd_app_platform;
        this.imei = imei;
        this.oaid = oaid;
        this.android_id = android_id;
        this.hd_event_type = hd_event_type;
        this.hd_app_id = hd_app_id;
        this.distinct_id = distinct_id;
        this.price = price;
        this.hd_app_store = hd_app_store;
        this.hd_app_version = hd_app_version;
        this.adsAnalysisMode = adsAnalysisMode;
        this.ocpcCallBack = ocpcCallBack;
        this.lowcost_pay = lowcost_pay;

    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            responseBean = SensorsHttpRequest.sendOCPC(applicationContext, hd_app_platform, imei, oaid, android_id,
                    hd_event_type, hd_app_id, distinct_id, price, hd_app_store, hd_app_version, adsAnalysisMode, lowcost_pay);
        } catch (Exception e) {
            // Because the exception is dropped here, responseBean stays null and that null is what
            // onPostExecute passes on.
            e.printStackTrace();
        }
        return responseBean;
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground returns. The callback must be non-null
        // because it is dereferenced here, after the request has already been sent.
        this.ocpcCallBack.ocpcActivityCallBack(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
