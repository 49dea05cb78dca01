/*
 * Runs SensorsHttpRequest.sendAreaDatas on a background thread and posts the response string to a
 * Handler built from the caller's callback, with constData as the message's what and the response
 * as obj. If the request throws, the exception is printed and null is posted.
 */
package com.solnero.sensors.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

public class SendAreaTask extends AsyncTask<Void, Void, String> {
    /**
     * 回调
     */
    private Handler handler;
    /**
     * 区域请求后，回调消息type
     */
    private int constData ;
    /**
     * 返回的结果集
     */
    private String responseBean;


    public SendAreaTask(Handler.Callback callBack, int constData) {
        this.constData = constData;
        // The Handler binds to the looper of the thread running this constructor, so the callback
        // runs on that thread.
        this.handler = new Handler(callBack);
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            responseBean = SensorsHttpRequest.sendAreaDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean;
    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        Message.obtain(handler, constData, aVoid).sendToTarget();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
