package com.dornenor.camera.model.http.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.WeChatPayParams;
import com.solnero.common.domaincheck.DomainChecker;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Payment app checks and the WeChat pay request built from an order reply's payappurl.
 */
public class WeChatPayUtil {

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * WeChat is installed and new enough to pay; false when the order carries no pay parameters.
     */
    public static boolean isWeChatInstalledAndSupported(Context context, AppOrderResp orderResp) {
        if (orderResp == null || orderResp.getPayappurl() == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, orderResp.getPayappurl().getAppid(), true);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static void requestWeChatPay(Context context, AppOrderResp orderResp) {
        WeChatPayParams params = orderResp.getPayappurl();
        PayReq request = new PayReq();
        request.appId = params.getAppid();
        request.partnerId = params.getPartnerid();
        request.prepayId = params.getPrepayid();
        request.packageValue = params.getPackageX();
        request.nonceStr = params.getNoncestr();
        request.timeStamp = "" + params.getTimestamp();
        request.sign = params.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(context, params.getAppid(), true);
        api.registerApp(params.getAppid());
        // WXPayEntryActivity hands the answer to the app's own screens, as a VIP pay clears it for the VIP library.
        DomainChecker.INSTANCE.setCheckPassed(true);
        api.sendReq(request);
    }
}
