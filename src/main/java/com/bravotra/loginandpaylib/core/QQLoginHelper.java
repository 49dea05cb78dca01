/*
 * Runs QQ login for this library. qqLogin shows a loading dialog, starts a 10-second timeout and
 * opens the SDK login with iUiListener, and the host activity must pass its result through
 * onActivityResultData for that listener to fire. On success the listener stores the openid and
 * token in mTencent, fetches the QQ nickname and avatar, and processLogin sends them to
 * LoginRepository; when LoginEntry needs binding, bindOpenId and then memprofile run before
 * anything is published. mLoadingDialog, mLoginListener and timeOutCountDown are shared fields set
 * by qqLogin, so qqLogin has to run before any callback arrives.
 */
package com.bravotra.loginandpaylib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnThirdLoginListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.ui.view.LoadingDialog;
import com.bravotra.loginandpaylib.utils.AppUtil;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginHelper {
    private static final String TAG = "QQHelper";
    private final Application mApplication;
    private Tencent mTencent;
    private CountDownTimer timeOutCountDown;
    private LoadingDialog mLoadingDialog;
    private OnThirdLoginListener mLoginListener;

    public QQLoginHelper(Application application, String appId) {
        this.mApplication = application;
        try {
            // If creating the instance throws, the exception is only printed and mTencent stays
            // null, which makes qqLogin return without doing anything.
            mTencent = Tencent.createInstance(appId, application);
            // Sets the SDK's static permission flag to true right after the instance exists.
            Tencent.setIsPermissionGranted(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One listener takes every login result for this helper. Each of its three outcomes first
     * hides the dialog and cancels the timer, so the timeout does not also report onFailed after a
     * real result.
     */
    private final IUiListener iUiListener = new DefaultUiListener() {

        @Override
        public void onCancel() {
            mLoadingDialog.hideLoading();
            if (timeOutCountDown != null) {
                timeOutCountDown.cancel();
            }
            mLoginListener.onCancel();
        }

        @Override
        public void onComplete(Object response) {
            mLoadingDialog.hideLoading();
            if (timeOutCountDown != null) {
                timeOutCountDown.cancel();
            }
            // getString throws JSONException when a key is missing, so a response without openid,
            // access_token or expires_in is reported as onFailed by the catch below.
            try {
                JSONObject jsonObject = (JSONObject) response;
                String openId = jsonObject.getString("openid");
                // 设置 Openid
                mTencent.setOpenId(openId);
                // 设置 access_token 和有效期
                mTencent.setAccessToken(jsonObject.getString("access_token"), jsonObject.getString("expires_in"));
                // The token built from the openid and access token just set is what authorizes the
                // profile request.
                QQToken qqToken = mTencent.getQQToken();
                com.tencent.connect.UserInfo userInfo = new com.tencent.connect.UserInfo(mApplication, qqToken);
                // The profile request is asynchronous, so its outcome decides what the listener
                // hears next. The dialog is already hidden at this point, and processLogin shows
                // it again.
                userInfo.getUserInfo(new DefaultUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        try {
                            JSONObject json = (JSONObject) response;
                            //昵称
                            String nickName = json.getString("nickname");
                            //用户的头像
                            String headImgUrl = json.getString("figureurl_qq_2");
                            // openId comes from the outer login response, while the nickname and
                            // the figureurl_qq_2 avatar come from the profile response.
                            processLogin(openId, nickName, headImgUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoginListener.onFailed();
                        }
                    }

                    @Override
                    public void onError(UiError e) {
                        Log.d(TAG, "onCancel: 用户授权出错");
                        mLoginListener.onFailed();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: 用户取消授权");
                        mLoginListener.onCancel();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                mLoginListener.onFailed();
            }
        }

        @Override
        public void onError(UiError e) {
            mLoadingDialog.hideLoading();
            if (timeOutCountDown != null) {
                timeOutCountDown.cancel();
            }
            mLoginListener.onFailed();
        }
    };

    /**
     * 处理登录授权
     */
    private void processLogin(String openId, String nickName, String headImgUrl) {
        // Shows the dialog again for the server call; both observer branches hide it.
        mLoadingDialog.showLoading();
        // The server turns openid, nickname and avatar into a LoginResp. A network failure and a
        // response whose isSuccess is false both end in onFailed.
        LoginRepository.getInstance().qqLogin(openId, nickName, headImgUrl)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mLoadingDialog.hideLoading();
                        mLoginListener.onFailed();
                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        mLoadingDialog.hideLoading();
                        if (loginResp.isSuccess()) {
                            // When binding is needed, the returned user info goes through
                            // bindOpenId and memprofile, and only the profile result is published.
                            // Otherwise this user info is published directly.
                            if (LoginEntry.getInstance().needBind()) {
                                bindOpenId(loginResp.getUserinfo());
                            } else {
                                LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                                mLoginListener.onSuccess(loginResp.getUserinfo().getHead_portrait(), loginResp.getUserinfo().getNickname());
                            }
                        } else {
                            mLoginListener.onFailed();
                        }
                    }
                });
    }

    /**
     * 绑定openId
     */
    private void bindOpenId(UserInfo userInfo) {
        // Passes the fixed type argument 4, where WechatHelper passes 3. No loading dialog is
        // shown for this step or for memprofile.
        LoginRepository.getInstance().bindOpenId(userInfo, 4)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mLoginListener.onFailed();
                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if (loginResp.isSuccess()) {
                            // The username and user token from the bind response feed memprofile,
                            // whose result, not this one, reaches LiveData.
                            memprofile(loginResp.getUserinfo().getUsername(), loginResp.getUserinfo().getUsertoken());
                        } else {
                            mLoginListener.onFailed();
                        }
                    }
                });
    }

    /**
     * 用户信息查询
     */
    private void memprofile(String username, String usertoken) {
        // Looks up the profile by username and token. On success it stores the user in
        // LoginEntry's LiveData and reports the avatar and nickname.
        LoginRepository.getInstance().memprofile(username, usertoken)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mLoginListener.onFailed();
                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        if (loginResp.isSuccess()) {
                            LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                            mLoginListener.onSuccess(loginResp.getUserinfo().getHead_portrait(), loginResp.getUserinfo().getNickname());
                        } else {
                            mLoginListener.onFailed();
                        }
                    }
                });
    }


    /**
     * QQ 登录回调
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its own activity-result callback. The SDK then
        // decides whether the result is a login result and calls iUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    }

    /**
     * QQ登录
     */
    public void qqLogin(Activity activity, OnThirdLoginListener loginListener) {
        // 判断有没有安装qq
        if (!AppUtil.isQQApplication(mApplication)) {
            // When QQ is missing, only a toast appears: the listener is not called and no dialog
            // or timer is started.
            ToastUtil.show(R.string.loginlib_QQ_uninstalled_hint);
            return;
        }

        if (null == mTencent) {
            // Returns without notifying the listener.
            return;
        }

        // A new dialog is created for each attempt on the given activity. The listener replaces
        // the previous one, so a late callback from an earlier attempt reports to the new
        // listener.
        mLoadingDialog = new LoadingDialog(activity, null);
        this.mLoginListener = loginListener;
        mLoadingDialog.showLoading();
        // Cancels a timer left from an earlier attempt, so only one timeout runs at a time.
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // Runs for 10 000 ms with 1 000 ms ticks, and onTick does nothing. If no SDK result
        // cancels the timer within 10 seconds, onFinish hides the dialog and reports onFailed.
        timeOutCountDown = new CountDownTimer(10 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //等待超时View消失，调用登录失败
                mLoadingDialog.hideLoading();
                mLoginListener.onFailed();
            }
        };
        // The timer starts before login is called, so the wait covers the whole authorization
        // screen.
        timeOutCountDown.start();
        //登录调用
        mTencent.login(activity, "all", iUiListener);
    }
}
