package com.bravotra.loginandpaylib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.PayVipEntry;
import com.bravotra.loginandpaylib.core.WechatHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Base of the app's wxapi entry activities. WeChat delivers its answer here: an auth answer goes to
 * WechatHelper, a pay answer to PayVipEntry, which asks the server whether the order is paid.
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Without a WeChat helper (no app id configured) there is nobody to answer, so the page closes.
     */
    private void handleIntent(Intent intent) {
        WechatHelper helper = LoginEntry.getInstance().getWechatHelper();
        if (helper == null || !helper.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WechatHelper helper = LoginEntry.getInstance().getWechatHelper();
            if (helper != null) {
                helper.weChatCallBack(baseResp);
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayVipEntry.getInstance().payWechatCallback(baseResp.errCode);
        }
        finish();
    }
}
