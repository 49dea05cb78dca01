/*
 * Runs WeChat login for this library. wechatLogin shows a dialog on the top activity, sends a
 * SendAuth request from a background thread and starts a 10-second timeout. The app has to hand
 * the SDK's BaseResp to weChatCallBack, which ends the wait and, on success, gives the auth code
 * to processLogin. processLogin exchanges the code on the server, and when LoginEntry needs
 * binding, bindOpenId and then memprofile follow before the user is published. The shared dialog,
 * listener and timer fields are set by wechatLogin, so it has to run before weChatCallBack.
 */
package com.bravotra.loginandpaylib.core;

import android.app.Application;
import android.os.CountDownTimer;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnThirdLoginListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.ui.view.LoadingDialog;
import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.bravotra.loginandpaylib.utils.AppUtil;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHelper {
    private final IWXAPI mWxApi;
    private CountDownTimer timeOutCountDown;
    private Application mApplication;
    private LoadingDialog mLoadingDialog;
    private OnThirdLoginListener mLoginListener;

    public WechatHelper(Application application, String appId) {
        // The third argument turns on the SDK's signature check. Registering the app id lets
        // requests go to WeChat under that id.
        mWxApi = WXAPIFactory.createWXAPI(application, appId, true);
        mWxApi.registerApp(appId);
        this.mApplication = application;
    }

    /**
     * 绑定openId
     */
    private void bindOpenId(UserInfo userInfo) {
        // Unlike the QQ helper, this shows the dialog during the bind and profile steps.
        mLoadingDialog.showLoading();
        // Passes the fixed type argument 3, where QQLoginHelper passes 4.
        LoginRepository.getInstance().bindOpenId(userInfo, 3)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mLoginListener.onFailed();
                        mLoadingDialog.hideLoading();
                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        // Hidden before chaining, because memprofile shows the dialog again.
                        mLoadingDialog.hideLoading();
                        if (loginResp.isSuccess()) {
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
    private void memprofile(String username,String usertoken) {
        mLoadingDialog.showLoading();
        LoginRepository.getInstance().memprofile(username, usertoken)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mLoginListener.onFailed();
                        mLoadingDialog.hideLoading();
                    }

                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        mLoadingDialog.hideLoading();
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
     * 发送微信登录
     */
    private void processLogin(String code) {
        mLoadingDialog.showLoading();
        // Exchanges the auth code from the SendAuth response for a LoginResp. A failure or an
        // isSuccess of false ends in onFailed.
        LoginRepository.getInstance().wechatLogin(code)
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
                            // Same branch as in QQLoginHelper: with binding, only the memprofile
                            // result is published.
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
     * 获取IWXAPI实例
     */
    public IWXAPI getWxApi() {
        // Returns the instance registered in the constructor.
        return mWxApi;
    }

    /**
     * 微信回调
     */
    public void weChatCallBack(BaseResp resp) {
        // Hides the dialog and cancels the timer for any response type, before the type is
        // checked.
        mLoadingDialog.hideLoading();
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        //微信登录
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // ERR_OK sends the code to the server, a user cancel maps to onCancel, and every other
            // error code maps to onFailed.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    //微信登录成功，发送验证用户
                    processLogin(((SendAuth.Resp) resp).code);
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    //用户取消
                    mLoginListener.onCancel();
                    break;
                }
                default: {
                    //授权失败
                    mLoginListener.onFailed();
                    break;
                }
            }
        }


    }

    /**
     * 微信登录
     */
    public void wechatLogin(OnThirdLoginListener loginListener) {
        // 判断有没有安装微信
        if (!AppUtil.isWeixinApplication(mApplication)) {
            // When WeChat is missing, only a toast appears: no dialog, timer or listener call.
            ToastUtil.show(R.string.loginlib_wx_uninstalled_hint);
            return;
        }
        // The dialog attaches to whatever activity ActivityManager reports as top, since no
        // activity is passed in.
        mLoadingDialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity(), null);
        mLoadingDialog.showLoading();
        this.mLoginListener = loginListener;
        // The request is sent on a new thread, so wechatLogin returns at once and the result
        // arrives later through weChatCallBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SendAuth.Req req = new SendAuth.Req();
                // Asks for the user-info scope, with a fixed state string.
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                mWxApi.sendReq(req);
            }
        }).start();
        if (timeOutCountDown != null) {
            timeOutCountDown.cancel();
        }
        // 10 000 ms with 1 000 ms ticks. If weChatCallBack does not cancel it in time, onFinish
        // hides the dialog and reports onFailed.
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
        timeOutCountDown.start();

    }
}
