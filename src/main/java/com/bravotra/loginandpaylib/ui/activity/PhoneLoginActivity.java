/*
 * Validates the typed number and code, then runs a chain of server calls: phoneLogin, then
 * bindOpenId and memprofile when LoginEntry.needBind() is true, with each step started only from
 * the previous step's success callback. Any unsuccessful response or error in the chain ends in
 * loginFailed, which hides the loading dialog and shows a toast, so the screen stays open for
 * another try. loginDone is the one success exit: it publishes the user, stores the phone login as
 * the last one and reports onLoginResult. The mLoggedIn flag is set there or when handing off to
 * the third-party screen, and onDestroy checks it before reporting onCancel.
 */
package com.bravotra.loginandpaylib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.entity.local.LastLoginMsg;
import com.bravotra.loginandpaylib.entity.local.SomeData;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.ui.view.LoadingDialog;
import com.bravotra.loginandpaylib.ui.view.PrivacyCheckPopup;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.dornenor.camera.R;

/**
 * Phone-number login: the server sends a code to the number (sendsmscode) and signs the user in
 * with number and code (mobilelogin). An anonymous account that holds a membership is bound to the
 * phone account first, as the WeChat and QQ logins do. The result goes to LoginEntry's
 * OnLoginListener; leaving without logging in reports onCancel.
 */
public class PhoneLoginActivity extends Activity {
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mBtnGetCode;
    private CheckBox mCbPrivacy;
    private LoadingDialog mLoadingDialog;
    /**
     * Null until the first code is sent; it is kept so that a resend can cancel the running timer
     * and onDestroy can stop it.
     */
    private CountDownTimer mCodeCountDown;
    /**
     * Set before finish on success or on hand-off; if it is still false at onDestroy, the login is
     * reported as cancelled, so this screen sends at most one of onLoginResult and onCancel.
     */
    private boolean mLoggedIn;

    /**
     * A context that is not an activity has no task to join, so NEW_TASK is added; when started
     * from an activity, the screen joins the caller's task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginlib_activity_phone_login);
        mEtPhone = findViewById(R.id.loginlib_et_phone);
        mEtCode = findViewById(R.id.loginlib_et_code);
        mBtnGetCode = findViewById(R.id.loginlib_btn_get_code);
        mCbPrivacy = findViewById(R.id.loginlib_cb_privacy);
        mLoadingDialog = new LoadingDialog(this, null);
        // Shown only when this screen stands in for a one-key login that could not run.
        findViewById(R.id.loginlib_tv_onekey_fail).setVisibility(SomeData.isShowOneKeyFail ? View.VISIBLE : View.GONE);
        // Closing leaves mLoggedIn false, so onDestroy reports onCancel.
        findViewById(R.id.loginlib_tv_close).setOnClickListener(v -> finish());
        findViewById(R.id.loginlib_tv_agreement).setOnClickListener(v -> WebActivity.start(this,
                LoginEntry.getInstance().getProperty().getUserAgreementUrl(), getString(R.string.loginlib_link_agreement)));
        findViewById(R.id.loginlib_tv_privacy).setOnClickListener(v -> WebActivity.start(this,
                LoginEntry.getInstance().getProperty().getPrivacyUrl(), getString(R.string.loginlib_link_privacy)));
        mBtnGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.loginlib_btn_login).setOnClickListener(v -> login());
        findViewById(R.id.loginlib_tv_other_login).setOnClickListener(v -> {
            ThirdLoginActivity.start(this);
            // The third-party screen takes over the pending login and reports its result.
            mLoggedIn = true;
            finish();
        });
    }

    /**
     * Null when the number is not 11 digits starting with 1; an empty field gets its own hint.
     */
    private String readPhone() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.loginlib_phone_empty);
            return null;
        }
        // matches() must fit the whole string, so 12345678901 (a 1 followed by ten digits) passes,
        // while 1234567890 (ten digits) or +8612345678901 fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.show(R.string.loginlib_phone_invalid);
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = readPhone();
        if (phone == null) {
            return;
        }
        // Disabled before the request so repeated taps cannot send again while it runs; both
        // failure paths re-enable it, and on success the countdown keeps it disabled until
        // onFinish.
        mBtnGetCode.setEnabled(false);
        LoginRepository.getInstance().sendSmsCode(phone)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            ToastUtil.show(R.string.loginlib_code_sent);
                            startCodeCountDown();
                        } else {
                            mBtnGetCode.setEnabled(true);
                            ToastUtil.show(R.string.loginlib_code_send_failed);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mBtnGetCode.setEnabled(true);
                        ToastUtil.show(R.string.loginlib_code_send_failed);
                    }
                });
    }

    /**
     * The code button stays disabled for 60 seconds after a code was sent.
     */
    private void startCodeCountDown() {
        // Cancelling an earlier timer stops two timers from writing to the button at the same time
        // after a resend.
        if (mCodeCountDown != null) {
            mCodeCountDown.cancel();
        }
        mCodeCountDown = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 42,300 ms left the label gets 42, because the division truncates.
                mBtnGetCode.setText(getString(R.string.loginlib_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // This is the only place that re-enables the button after a successful send, after
                // 60 * 1000 ms with a tick every 1000 ms.
                mBtnGetCode.setEnabled(true);
                mBtnGetCode.setText(R.string.loginlib_get_code);
            }
        };
        mCodeCountDown.start();
    }

    private void login() {
        String phone = readPhone();
        if (phone == null) {
            return;
        }
        // The code is only checked for being non-empty here; whether it is right is left to the
        // server.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.loginlib_code_empty);
            return;
        }
        // The agreement check comes after both input checks, so the toast and popup at the check
        // box appear only when the form is otherwise filled.
        if (!mCbPrivacy.isChecked()) {
            ToastUtil.show(R.string.loginlib_privacy_not_checked);
            new PrivacyCheckPopup(this).showAsUp(mCbPrivacy);
            return;
        }
        // The dialog stays up through every chained call and is hidden only in loginDone or
        // loginFailed.
        mLoadingDialog.showLoading();
        LoginRepository.getInstance().phoneLogin(phone, code)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        // needBind is read when the response arrives, not when the request
                        // started.
                        if (!loginResp.isSuccess()) {
                            loginFailed();
                        } else if (LoginEntry.getInstance().needBind()) {
                            bind(loginResp.getUserinfo());
                        } else {
                            loginDone(loginResp.getUserinfo());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loginFailed();
                    }
                });
    }

    /**
     * On success the username and token from the bind response, not those of phoneUser, are passed
     * on to memprofile.
     */
    private void bind(UserInfo phoneUser) {
        LoginRepository.getInstance().bindOpenId(phoneUser, 1)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if (loginResp.isSuccess()) {
                            memprofile(loginResp.getUserinfo().getUsername(), loginResp.getUserinfo().getUsertoken());
                        } else {
                            loginFailed();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loginFailed();
                    }
                });
    }

    /**
     * The user info returned here, not the one from phoneLogin, is what loginDone publishes on the
     * bind path.
     */
    private void memprofile(String username, String usertoken) {
        LoginRepository.getInstance().memprofile(username, usertoken)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if (loginResp.isSuccess()) {
                            loginDone(loginResp.getUserinfo());
                        } else {
                            loginFailed();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loginFailed();
                    }
                });
    }

    /**
     * mLoggedIn is set before finish so the later onDestroy does not also report onCancel; the
     * user is published and both login records are saved before the listener hears of the result.
     */
    private void loginDone(UserInfo userInfo) {
        mLoadingDialog.hideLoading();
        mLoggedIn = true;
        LoginEntry.getInstance().getUserLiveData().setValue(userInfo);
        LoginLibSp.putLoginType(LoginType.PHONE);
        LoginLibSp.putLastLoginMsg(new LastLoginMsg(LoginType.PHONE, userInfo.getHead_portrait(), userInfo.getNickname()));
        ToastUtil.show(R.string.loginlib_login_success);
        OnLoginListener listener = LoginEntry.getInstance().getOnLoginListener();
        if (listener != null) {
            listener.onLoginResult(LoginType.PHONE, true);
        }
        finish();
    }

    /**
     * Leaves the screen open with mLoggedIn unchanged, so the user can retry, or leave and have
     * onCancel reported.
     */
    private void loginFailed() {
        mLoadingDialog.hideLoading();
        ToastUtil.show(R.string.loginlib_login_failed);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no tick writes to the button once the screen is gone;
        // the dialog is hidden in case a request was still running.
        if (mCodeCountDown != null) {
            mCodeCountDown.cancel();
        }
        mLoadingDialog.hideLoading();
        super.onDestroy();
        // Reached for every destroy without a result, whether from the close button or from back.
        if (!mLoggedIn) {
            OnLoginListener listener = LoginEntry.getInstance().getOnLoginListener();
            if (listener != null) {
                listener.onCancel(LoginType.PHONE);
            }
        }
    }
}
