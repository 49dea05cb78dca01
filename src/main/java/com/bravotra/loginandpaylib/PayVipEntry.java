/*
 * Runs a VIP purchase from order creation to a refreshed user profile. startPay checks that a user
 * is signed in and that the chosen payment app is installed, then asks the server for an order and
 * hands it to the WeChat or Alipay SDK. The results come back through payWechatCallback or
 * aliPayHandler, and a successful payment leads to getPayState polling the order and then
 * memprofile reloading the user into LoginEntry's UserLiveData. The order number, payment way,
 * loading dialog and listener are shared fields that each new startPay overwrites, so they
 * describe only the latest payment.
 */
package com.bravotra.loginandpaylib;

import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bravotra.loginandpaylib.config.PayWay;
import com.bravotra.loginandpaylib.entity.response.AbBean;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.PayOrderBean;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.PayResultListener;
import com.bravotra.loginandpaylib.network.observer.BaseObserver;
import com.bravotra.loginandpaylib.network.repository.LoginRepository;
import com.bravotra.loginandpaylib.network.repository.PayRepository;
import com.bravotra.loginandpaylib.ui.view.LoadingDialog;
import com.bravotra.loginandpaylib.utils.ActivityManager;
import com.bravotra.loginandpaylib.utils.AppUtil;
import com.bravotra.loginandpaylib.utils.LoginLibSp;
import com.bravotra.loginandpaylib.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.text.Regex;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PayVipEntry {
    private static final String TAG = "PayVipEntry";

    private PayResultListener mPayResultListener;
    /**
     * Set from each successful order response and passed to every listener callback for that
     * payment.
     */
    private String mOrderNo = "";
    private Application mApplication;
    /**
     * Remembered from startPay so later callbacks can report which channel the result belongs to.
     */
    private PayWay mPayWay = PayWay.WX;
    /**
     * Hides the loading dialog after five seconds; replaced on every startPay.
     */
    private CountDownTimer timeOutCountDown;
    /**
     * Held weakly so the dialog, and the activity it was built on, can be collected; when it is
     * gone showLoading and hideLoading do nothing.
     */
    private WeakReference<LoadingDialog> mLoadingDialog;

    private static volatile PayVipEntry sInstance;

    private PayVipEntry() {
    }

    public static PayVipEntry getInstance() {
        if (sInstance == null) {
            synchronized (PayVipEntry.class) {
                if (sInstance == null) {
                    sInstance = new PayVipEntry();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before startPay, which uses this Application for the app-installed checks and the
     * order request.
     */
    public void init(Application application) {
        this.mApplication = application;
    }

    public void startPay(PayWay payWay, String productId) {
        startPay(payWay, productId, 1);
    }

    /**
     * Any way other than WX is treated as Alipay. The loading dialog is built on the top activity
     * before the order request so getPayOrder can show it.
     */
    public void startPay(PayWay payWay, String productId, int activityId) {
        if (LoginEntry.getInstance().getUserLiveData().getValue().haveUserData()) {
            mPayWay = payWay;
            LoadingDialog loadingDialog = new LoadingDialog(ActivityManager.getInstance().getTopActivity(), null);
            mLoadingDialog = new WeakReference<>(loadingDialog);
            if (payWay == PayWay.WX) {
                if (AppUtil.isWeixinApplication(mApplication)) {
                    getPayOrder(PayWay.WX.getValue(), productId, activityId);
                } else {
                    ToastUtil.show(R.string.loginlib_wx_uninstalled_hint);
                }
            } else {
                if (AppUtil.isAliPayApplication(mApplication)) {
                    getPayOrder(PayWay.ZFB.getValue(), productId, activityId);
                } else {
                    ToastUtil.show(R.string.loginlib_zfb_uninstalled_hint);
                }
            }
            // A timer from an earlier call is cancelled so it cannot hide the dialog of this
            // payment early.
            if (timeOutCountDown != null) {
                timeOutCountDown.cancel();
            }
            // Five seconds in one-second ticks; onTick does nothing, so only onFinish matters.
            timeOutCountDown = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            };
            timeOutCountDown.start();
        } else {
            ToastUtil.show(R.string.loginlib_pay_not_login);
        }
    }

    /**
     * 获取订单
     * @param payWay 支付渠道
     * @param productId 商品ID
     */
    private void getPayOrder(String payWay, String productId, int activityId) {
        showLoading();
        // The app name is sent with all spaces removed, for example "My App" becomes "MyApp".
        PayRepository.getInstance().payAppOrder(payWay, productId, AppUtil.getAppName(mApplication).replace(" ", ""), AppUtil.getVersionName(mApplication), activityId)
                .subscribe(new BaseObserver<PayOrderBean>() {
                    @Override
                    public void onSuccess(PayOrderBean orderBean) {
                        if (orderBean.isSuccess()) {
                            // The order number is kept for polling in getPayState and for the
                            // listener callbacks.
                            mOrderNo = orderBean.getOrderno();
                            if (Objects.equals(payWay, PayWay.WX.getValue())) {
                                PayReq request = new PayReq();
                                request.appId = orderBean.getPayappurl().getAppid();
                                request.partnerId = orderBean.getPayappurl().getPartnerid();
                                request.prepayId = orderBean.getPayappurl().getPrepayid();
                                request.packageValue = orderBean.getPayappurl().getPackageX();
                                request.nonceStr = orderBean.getPayappurl().getNoncestr();
                                // PayReq takes the timestamp as a string, so the number is
                                // concatenated onto an empty string.
                                request.timeStamp = "" + orderBean.getPayappurl().getTimestamp();
                                request.sign = orderBean.getPayappurl().getSign();
                                // sendReq only launches WeChat; the outcome arrives later through
                                // payWechatCallback.
                                WXAPIFactory.createWXAPI(mApplication, orderBean.getPayappurl().getAppid(), true).sendReq(request);
                            } else {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread and the result goes back through aliPayHandler on the
                                // main looper.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("yl", "开始调起支付宝");
                                        // 将网关串中的 "&amp;" 还原为 "&"
                                        String orderInfo = new Regex("&amp;").replace(orderBean.getPaygateway(), "&");
                                        PayTask aliPay = new PayTask(ActivityManager.getInstance().getTopActivity());
                                        Map<String, String> result = aliPay.payV2(orderInfo, true);
                                        // what = 1 is the only code aliPayHandler acts on; the
                                        // order number also travels in the bundle, although the
                                        // handler reads mOrderNo.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderno", orderBean.getOrderno());
                                        msg.setData(bundle);
                                        aliPayHandler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        } else {
                            hideLoading();
                        }
                        // The listener learns of the order result for both channels, with an empty
                        // order number when the order failed.
                        if(mPayResultListener != null){
                            mPayResultListener.onPayAppOrder(orderBean.isSuccess() ? mOrderNo : "", orderBean.isSuccess());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        if(mPayResultListener != null){
                            mPayResultListener.onPayAppOrder("", false);
                        }
                    }
                });
    }

    /**
     * Bound to the main looper, so the toasts, the dialog and the listener run on the UI thread
     * even though the message comes from the payment thread.
     */
    private final Handler aliPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("yl", "支付宝回调");
            hideLoading();

            if (msg.what == 1) {
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                // Only status "9000" continues to getPayState; "6001" takes the cancel path, and
                // any other status, including a missing one, is reported as failed.
                if (TextUtils.equals(resultMap.get("resultStatus"), "9000")) {
                    getPayState();
                } else if (TextUtils.equals(resultMap.get("resultStatus"), "6001")) {
                    hideLoading();
                    ToastUtil.show(R.string.loginlib_pay_cancel);
                    if(mPayResultListener != null){
                        mPayResultListener.onPayCancel(mPayWay, mOrderNo);
                    }
                } else {
                    hideLoading();
                    ToastUtil.show(R.string.loginlib_pay_failed);
                    if(mPayResultListener != null){
                        mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                    }
                }
            }

        }
    };

    /**
     * A state of 0 starts order polling, -2 reports a cancel, and any other value reports a
     * failure, each tagged with the current mPayWay and mOrderNo.
     */
    public void payWechatCallback(int state) {
        hideLoading();
        if (state == 0) {
            ToastUtil.show(R.string.loginlib_pay_success);
            getPayState();
        } else if (state == -2) {
            ToastUtil.show(R.string.loginlib_pay_cancel);
            if(mPayResultListener != null){
                mPayResultListener.onPayCancel(mPayWay, mOrderNo);
            }
        } else {
            ToastUtil.show(R.string.loginlib_pay_failed);
            if(mPayResultListener != null){
                mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
            }
        }
    }

    /**
     * Shows the loading dialog again while the server confirms the order.
     */
    private void getPayState() {
        showLoading();
        UserInfo userInfo = LoginEntry.getInstance().getUserLiveData().getValue();
        if (mOrderNo == null) {
            return;
        }
        // repeatWhen resubscribes one second after each response, take(5) caps it at five
        // responses, takeUntil stops at the first success, and takeLast(1) delivers only the final
        // one. Example: fail, fail, success delivers that success; five failures deliver the
        // fifth, which reaches the not-success branch.
        PayRepository.getInstance().getPayState(userInfo.getUsername(), mOrderNo)
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> objectObservable) throws Exception {
                        // 每隔1秒请求一次
                        return objectObservable.delay(1000, TimeUnit.MILLISECONDS);
                    }
                })
                .take(5)
                .takeUntil(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(BaseResponse baseResponse) {
                        return baseResponse.isSuccess();
                    }
                })
                .takeLast(1)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        // The user is read again from UserLiveData here, so the profile refresh
                        // uses the token current at this moment.
                        if (baseResponse.isSuccess()) {
                            String username = LoginEntry.getInstance().getUserLiveData().getValue().getUsername();
                            String usertoken = LoginEntry.getInstance().getUserLiveData().getValue().getUsertoken();
                            memprofile(username, usertoken);
                        } else {
                            ToastUtil.show(R.string.loginlib_pay_get_order_failed);
                            if(mPayResultListener != null){
                                mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        ToastUtil.show(R.string.loginlib_pay_get_order_failed);
                        if(mPayResultListener != null){
                            mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                        }
                    }
                });
    }

    /**
     * Reloads the user profile after a confirmed payment, so UserLiveData receives the updated
     * UserInfo.
     */
    private void memprofile(String username, String usertoken) {
        showLoading();
        LoginRepository.getInstance().memprofile(username, usertoken)
                .subscribe(new BaseObserver<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp loginResp) {
                        hideLoading();
                        // The listener gets true before the refreshed UserInfo is stored, so
                        // reading UserLiveData inside onPayResult still returns the previous
                        // value.
                        if (loginResp.isSuccess()) {
                            if(mPayResultListener != null){
                                mPayResultListener.onPayResult(mPayWay, mOrderNo, true);
                            }
                            LoginEntry.getInstance().getUserLiveData().setValue(loginResp.getUserinfo());
                        } else {
                            ToastUtil.show(R.string.loginlib_pay_refresh_info_failed);
                            if(mPayResultListener != null){
                                mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        ToastUtil.show(R.string.loginlib_pay_refresh_info_failed);
                        if(mPayResultListener != null){
                            mPayResultListener.onPayResult(mPayWay, mOrderNo, false);
                        }
                    }
                });
    }

    /**
     * Relies on startPay having set mLoadingDialog; the dialog's own showLoading handles an
     * already visible dialog.
     */
    private void showLoading() {
        if (mLoadingDialog.get() != null) {
            mLoadingDialog.get().showLoading();
        }
    }

    private void hideLoading() {
        if (mLoadingDialog.get() != null) {
            mLoadingDialog.get().hideLoading();
        }
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        this.mPayResultListener = payResultListener;
    }


    /**
     * Only a successful AbBean is saved to LoginLibSp; a failed response or an error is logged,
     * and the saved value stays as it was.
     */
    public void getAB(int uid, int gid){
        PayRepository.getInstance().getAB(uid, gid)
                .subscribe(new BaseObserver<AbBean>() {
                    @Override
                    public void onSuccess(AbBean abBean) {
                        if(abBean.isSuccess()){
                            LoginLibSp.putABBean(abBean);
                        }
                        else{
                            Log.e(TAG, "AB分流获取失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "AB分流获取异常");
                        e.printStackTrace();
                    }
                });
    }
}
