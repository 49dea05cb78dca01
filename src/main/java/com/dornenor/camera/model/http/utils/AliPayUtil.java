package com.dornenor.camera.model.http.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dornenor.camera.model.http.bean.AppOrderResp;

import java.util.Map;

/**
 * Starts Alipay with the order string the order reply carries in paygateway. It blocks until
 * Alipay answers, so callers run it off the main thread.
 */
public class AliPayUtil {

    public Map<String, String> requestAliPay(Activity activity, AppOrderResp orderResp) {
        PayTask payTask = new PayTask(activity);
        return payTask.payV2(orderResp.getPaygateway(), true);
    }
}
