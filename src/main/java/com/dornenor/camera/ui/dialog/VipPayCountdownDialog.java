/*
 * Shows a payment retention dialog with a WX/ZFB choice, a pulsing pay button, and a countdown of
 * up to three minutes. The countdown is shared across openings through a start time stored in Sp
 * under VIP_PAY_RETAIN_COUNTDOWN. The caller passes the preselected PayWay to the constructor and
 * sets a PayCallback. Pay clicks report the checked choice with type 10, and the close image
 * reports onClose. onViewCreated records the cashier events, wires the clicks and starts the pulse
 * and the timer. onDestroy cancels both, and the dialog dismisses itself when the timer finishes.
 */
package com.dornenor.camera.ui.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravotra.loginandpaylib.config.PayWay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.FlowRadioBaseBinding;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;
import com.dornenor.camera.ui.utils.PulseAnimator;
import com.dornenor.camera.utils.AppUtils;
import com.dornenor.camera.utils.DateUtil;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;

public class VipPayCountdownDialog extends BaseDialogFragment<FlowRadioBaseBinding, BaseViewModel> {

    private PayWay payWay;
    private PayCallback payCallback;
    /**
     * Holds 180000 ms at first. startCountdown replaces it with what is left of the stored window.
     */
    private long remainingMillis = 3 * 60 * 1000; // 3分钟初始时间
    private ObjectAnimator buttonAnimator;
    private CountDownTimer countDownTimer;

    public interface PayCallback {
        /**
         * This dialog calls it only with type 10.
         */
        void onPayRequested(PayWay payWay, int type);
        void onClose();
    }

    public VipPayCountdownDialog(PayWay payWay) {
        this.payWay = payWay;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_retain;
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }

    @Override
    protected int getWindowWidth() {
        // 获取屏幕宽度并设置对话框大小
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus retain_dialog_margin. For example, a 1080 px screen with a 96 px
        // margin gives 984 px. Needs an attached activity.
        return displayMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.retain_dialog_margin);
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are created in onViewCreated. Cancelling them stops the pulse and prevents further
        // ticks or onFinish after destruction.
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records the cashier display each time the view is created.
        CashierInfo.getInstance().retainCashier();
        EventTracker.trackCashier();
        // 设置支付方式
        if (payWay == PayWay.ZFB) {
            // These two button ids must match the check in the pay click. There, R.id.radioFirst
            // maps back to WX and any other id maps to ZFB.
            getViewDataBinding().radioGroup.checkButton(R.id.radioSecond);
        } else {
            getViewDataBinding().radioGroup.checkButton(R.id.radioFirst);
        }

        // 关闭按钮设置
        getViewDataBinding().thirdImage.setOnClickListener(v -> {
            // onClose runs before the dismissal, and state loss is allowed.
            payCallback.onClose();
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 支付按钮设置
        getViewDataBinding().rootLayout.setOnClickListener(v -> {
            // Nothing is requested unless AppUtils.isClickAllowed() passes and a callback is set.
            // The click is tracked either way.
            if (AppUtils.isClickAllowed() && payCallback != null) {
                // radioFirst maps to WX, and any other checked id maps to ZFB.
                PayWay finalPayWay = getViewDataBinding().radioGroup.getCheckedRadioButtonId() == R.id.radioFirst
                        ? PayWay.WX : PayWay.ZFB;
                // The field is updated so it holds the last requested method.
                payWay = finalPayWay;
                payCallback.onPayRequested(finalPayWay, 10);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 用户协议设置
        getViewDataBinding().countText.setOnClickListener(v -> {
            if (AppUtils.isClickAllowed()) {
                // Opens WebViewActivity with the URL that PrivacyInfoHelper returns for false,
                // under the title given here.
                Router.get().goActivity(getActivity(), WebViewActivity.class,
                        new WebConfig("用户协议", PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(requireContext(), false)));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // 启动动画
        buttonAnimator = PulseAnimator.INSTANCE.pulse(getViewDataBinding().rootLayout);

        // 启动倒计时
        startCountdown();
    }

    public void setProgressVisible(boolean visible) {
        // Uses the binding, so call it only while the view exists.
        getViewDataBinding().progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void startCountdown() {
        MyLog.e("sp time = " + Sp.getLong("VIP_PAY_RETAIN_COUNTDOWN"));
        long currentTime = System.currentTimeMillis();
        MyLog.e("currentTime time = " + currentTime);
        // A new window starts when the stored start is more than 180000 ms old. Otherwise the
        // earlier start is kept, so reopening continues the same countdown.
        if (Sp.getLong("VIP_PAY_RETAIN_COUNTDOWN") + remainingMillis < currentTime) {
            Sp.putLong("VIP_PAY_RETAIN_COUNTDOWN", currentTime);
        }
        // Example: a stored start 60000 ms before now gives 180000 - 60000 = 120000 ms left. At
        // exactly 180000 ms elapsed, no reset happens and 0 is left.
        remainingMillis = 3 * 60 * 1000 - (currentTime - Sp.getLong("VIP_PAY_RETAIN_COUNTDOWN"));
        MyLog.e("剩余时间：" + remainingMillis);
        // 使用CountDownTimer实现精确倒计时
        countDownTimer = new CountDownTimer(remainingMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only a three-part result split on ':' updates the views, in order: titleText,
                // summaryText, priceText. An empty string or any other shape leaves them
                // unchanged.
                String time = DateUtil.Companion.formatCountdown(millisUntilFinished);
                if (!TextUtils.isEmpty(time)) {
                    String[] times = time.split(":");
                    if (times.length == 3) {

                        getViewDataBinding().titleText.setText(times[0]);
                        getViewDataBinding().summaryText.setText(times[1]);
                        getViewDataBinding().priceText.setText(times[2]);
                    }
                }
            }

            // Ending the countdown dismisses the dialog without calling onClose.
            @Override
            public void onFinish() {
                // 倒计时结束
                dismissAllowingStateLoss();
            }
        };

        countDownTimer.start();
    }

}
