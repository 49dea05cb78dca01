/*
 * Receives WeChat payment callbacks and republishes each result on the RxBus as a WeChatResult,
 * but only once the domain check has passed; otherwise no intent is handled here and responses go
 * to the base class. onCreate and onNewIntent pass the incoming intent to the IWXAPI, which calls
 * back onResp on this activity. onResp drops a payment response that repeats the previous error
 * code within 200 ms, and then finishes the activity whether or not the response was a payment.
 */
package com.dornenor.camera.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.bravotra.loginandpaylib.ui.activity.BaseWXEntryActivity;
import com.solnero.common.domaincheck.DomainChecker;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.ui.utils.LoginManager;

public final class WXPayEntryActivity extends BaseWXEntryActivity {//等待支付结果的页面

    private IWXAPI api;
    private long lastClickTime;
        private  final  int  MIN_CLICK_DELAY_TIME = 200;
    /**
     * Holds the error code of the last posted payment response, so a repeat of the same code can
     * be recognised.
     */
    private int  errCode = -99;

    //距上次调用已超过MIN_CLICK_DELAY_TIME时返回true
    public final boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
Log.w("abc", "WXPayEntryActivity LocalPay="+DomainChecker.INSTANCE.getCheckPassed());
        super.onCreate(savedInstanceState);
        if(DomainChecker.INSTANCE.getCheckPassed()) {
            api = WXAPIFactory.createWXAPI(this, LoginManager.INSTANCE.getCachePath());
            if (api != null){
                api.handleIntent(getIntent(),this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(DomainChecker.INSTANCE.getCheckPassed()) {
            setIntent(intent);
            // api stays null if onCreate ran while the check had not passed, and then later
            // intents are silently ignored.
            if (api != null){
                api.handleIntent(intent,this);
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(!DomainChecker.INSTANCE.getCheckPassed()){
            super.onResp(baseResp);
            return;
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//只拦截了支付
            MyLog.e("onResp errCode = "+baseResp.errCode);
            // isFastClick runs first on every payment response, so lastClickTime is refreshed even
            // when the response is posted; for example, two responses with errCode 0 arriving 150
            // ms apart post only the first, while a different code is always posted.
            if (!isFastClick()&& errCode == baseResp.errCode)
                return;
            errCode = baseResp.errCode;
            MyLog.e("postEvent errCode = "+errCode);
            WeChatResult result = new WeChatResult();
            result.setType(baseResp.getType());
            result.setErrCode(baseResp.errCode);
            result.setErrMsg(baseResp.errStr);

            RxBus.getDefault().post(result);
        }
            // Runs for every response once the check passed, payment or not, so the activity
            // closes after a single callback.
            finish();
    }
}
