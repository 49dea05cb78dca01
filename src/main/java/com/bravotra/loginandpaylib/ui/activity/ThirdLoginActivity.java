/*
 * Checks the agreement box, then hands WeChat or QQ login to the helper that LoginEntry supplies,
 * together with a ResultListener tagged with the chosen type. The helper answers through that
 * listener: only onSuccess finishes the screen, a failure leaves it open, and a cancel does
 * nothing. mLoginType holds the last type attempted so that onDestroy can name it in onCancel, and
 * mLoggedIn, set on success or on hand-off to the phone screen, suppresses that report. QQ results
 * come back through onActivityResult, which forwards them to the QQ helper.
 */
package com.bravotra.loginandpaylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.core.QQLoginHelper;
import com.bravotra.loginandpaylib.core.WechatHelper;
import com.bravotra.loginandpaylib.entity.local.LastLoginMsg;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.listener.OnThirdLoginListener;
import com.bravotra.loginandpaylib.ui.view.PrivacyCheckPopup;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.dornenor.camera.R;

/**
 * WeChat / QQ login screen, with a way on to the phone-number login. The agreement box must be
 * ticked first. A successful login is stored as the last login and reported to LoginEntry's
 * OnLoginListener; leaving the screen without logging in reports onCancel.
 */
public class ThirdLoginActivity extends Activity {
    private CheckBox mCbPrivacy;
    private boolean mLoggedIn;
    /**
     * Starts as WX, so leaving before any attempt reports a WeChat cancel.
     */
    private LoginType mLoginType = LoginType.WX;

    public static void start(Context context) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlib_activity_third_login);
        mCbPrivacy = findViewById(R.id.loginlib_cb_privacy);
        findViewById(R.id.loginlib_tv_close).setOnClickListener(v -> finish());
        findViewById(R.id.loginlib_tv_agreement).setOnClickListener(v -> WebActivity.start(this,
                LoginEntry.getInstance().getProperty().getUserAgreementUrl(), getString(R.string.loginlib_link_agreement)));
        findViewById(R.id.loginlib_tv_privacy).setOnClickListener(v -> WebActivity.start(this,
                LoginEntry.getInstance().getProperty().getPrivacyUrl(), getString(R.string.loginlib_link_privacy)));
        findViewById(R.id.loginlib_btn_wx_login).setOnClickListener(v -> wechatLogin());
        findViewById(R.id.loginlib_btn_qq_login).setOnClickListener(v -> qqLogin());
        findViewById(R.id.loginlib_tv_phone_login).setOnClickListener(v -> {
            PhoneLoginActivity.start(this);
            // The phone screen takes over the pending login and reports its result.
            mLoggedIn = true;
            finish();
        });
    }

    /**
     * Returns false after showing the toast and popup, so callers only need to return.
     */
    private boolean privacyChecked() {
        if (!mCbPrivacy.isChecked()) {
            ToastUtil.show(R.string.loginlib_privacy_not_checked);
            new PrivacyCheckPopup(this).showAsUp(mCbPrivacy);
            return false;
        }
        return true;
    }

    private void wechatLogin() {
        if (!privacyChecked()) {
            return;
        }
        WechatHelper helper = LoginEntry.getInstance().getWechatHelper();
        // A null helper means this login cannot run; the toast replaces the attempt and mLoginType
        // stays as it was.
        if (helper == null) {
            ToastUtil.show(R.string.loginlib_wx_unavailable);
            return;
        }
        // Set only once the helper exists, so onDestroy names the last type that was actually
        // attempted.
        mLoginType = LoginType.WX;
        helper.wechatLogin(new ResultListener(LoginType.WX));
    }

    private void qqLogin() {
        if (!privacyChecked()) {
            return;
        }
        QQLoginHelper helper = LoginEntry.getInstance().getQqHelper();
        if (helper == null) {
            ToastUtil.show(R.string.loginlib_qq_unavailable);
            return;
        }
        mLoginType = LoginType.QQ;
        // QQ also receives this activity, and its results arrive through onActivityResult below.
        helper.qqLogin(this, new ResultListener(LoginType.QQ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; the helper is fetched again rather
        // than kept, and is skipped when it is null.
        QQLoginHelper helper = LoginEntry.getInstance().getQqHelper();
        if (helper != null) {
            helper.onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mLoggedIn) {
            OnLoginListener listener = LoginEntry.getInstance().getOnLoginListener();
            if (listener != null) {
                listener.onCancel(mLoginType);
            }
        }
    }

    /**
     * One is created for each attempt with its type fixed, so a late callback records the type it
     * was made for, not the current mLoginType.
     */
    private class ResultListener implements OnThirdLoginListener {
        private final LoginType type;

        ResultListener(LoginType type) {
            this.type = type;
        }

        @Override
        public void onSuccess(String headUrl, String nickName) {
            // Set before finish so onDestroy does not report onCancel after a success.
            mLoggedIn = true;
            LoginLibSp.putLoginType(type);
            LoginLibSp.putLastLoginMsg(new LastLoginMsg(type, headUrl, nickName));
            ToastUtil.show(R.string.loginlib_login_success);
            OnLoginListener listener = LoginEntry.getInstance().getOnLoginListener();
            if (listener != null) {
                listener.onLoginResult(type, true);
            }
            finish();
        }

        @Override
        public void onFailed() {
            // The screen stays open for a retry and mLoggedIn stays false.
            ToastUtil.show(R.string.loginlib_login_failed);
        }

        @Override
        public void onCancel() {
        }
    }
}
