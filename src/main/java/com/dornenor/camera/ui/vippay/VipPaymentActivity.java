/*
 * Runs a VIP purchase page with a banner carousel, three plan cards, a coupon checkbox and a
 * WeChat or Alipay choice, and drives payment through the view model and LoginManager. A plan card
 * click sets mVipPrice and mPackageId. The noteText tap reads the chosen pay method and calls pay,
 * which either sends the user to log in first or asks the view model for an order. The view model
 * calls back requestNewPay with an order number, and the SDK result reaches the payErrorCode
 * observer, which records, shows a toast and may close the page. The first back press shows a
 * retention dialog instead of leaving, and a red-packet dialog unlocks coupon pricing once per
 * stored date.
 */
package com.dornenor.camera.ui.vippay;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.blankj.rxbus.RxBus;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.config.PayWay;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.listener.PayResultListener;
import com.gyf.immersionbar.ImmersionBar;
import com.solnero.common.domaincheck.DomainChecker;
import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.IndicatorView;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.HomeBinding2;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.dialog.FlipAnimDialog;
import com.dornenor.camera.ui.dialog.VipPayCountdownDialog;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;
import com.dornenor.camera.ui.utils.PulseAnimator;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.CountdownTextView;
import com.dornenor.camera.utils.DateUtil;
import com.dornenor.camera.utils.NumberFormatUtils;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view model's navigator, registered in initData, so requestNewPay is the route by
 * which created orders come back to this page.
 */
public class VipPaymentActivity
        extends BaseActivity<HomeBinding2, VipPaymentModel>
        implements PaymentNavigator {

    /**
     * Amount sent with each order and used in tracking; a plan card click or a pay tap overwrites
     * it from the checked card's getPrice, and the retention dialog overwrites it with its own
     * formula.
     */
    private int mVipPrice = 0;
    /**
     * Crossed-out reference prices; initPrice is the only reader of these three fields.
     */
    private int mMonthPrice = 38;
    private int mYearPrice = 108;
    private int mForeverPrice = 168;

    /**
     * Set inside pay before any login detour, so loginListener can retry the same method and
     * trackPayment can pick the paid platform.
     */
    private PayWay mPayWay;
    /**
     * True until the retention dialog has been shown once; both the back key and the back icon
     * read and clear it.
     */
    private boolean firstBack = true;
    private VipPayCountdownDialog mRetainDialog;
    private ObjectAnimator payAnimator;
    /**
     * Plan id sent with the order: 763 for vipPriceOne, 762 for vipPriceThree, 1045 for
     * vipPriceTwo. initPrice clicks vipPriceOne at once, so the effective start value is 763.
     */
    private int mPackageId = 762;

    /**
     * Order number from the latest SDK callback, reported as the order id by trackPayment.
     */
    private String mOrderNo;
    private final OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLoginResult(LoginType type, Boolean isSuccess) {
            // pay runs whatever isSuccess holds; pay checks the login state again itself and sends
            // the user back to login if it is still missing.
            pay(mPayWay);
        }

        @Override
        public void onCancel(LoginType type) {
            ToastUtil.show("登录失败，请稍后再试");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_payment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Sp.getString("track_vip");
        EventTracker.trackCashier();
        // Order matters: initView attaches the card listeners, and initData ends in initPrice,
        // which clicks vipPriceOne, so running initData first would leave no price or package id
        // selected.
        initView();
        initObserve();
        initData();
    }

    /**
     * The holder creator picks the image from position, not from itemData, so the order of data
     * and the ternary chain must stay in step; positions 3 and above all show the fourth image.
     */
    private void initBanner() {
        List<Object> data = Arrays.asList(R.drawable.vip_banner_one, R.drawable.vip_banner_two,
                R.drawable.vip_banner_three, R.drawable.vip_banner_four);
        Banner banner = getViewDataBinding().bannerView;
        banner.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(Context context, int position, Object itemData) {
                View innerView = View.inflate(context, R.layout.banner_item, null);
                ImageView imageView = innerView.findViewById(R.id.image_view);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(
                        position == 0 ? R.drawable.vip_banner_one :
                                position == 1 ? R.drawable.vip_banner_two :
                                        position == 2 ? R.drawable.vip_banner_three :
                                                R.drawable.vip_banner_four);
                return innerView;
            }
        });

        IndicatorView indicatorView = getViewDataBinding().indicatorView;
        // The selected dot is drawn with a ratio of 3 against 1 for the others, and both use a
        // radius of 2.5.
        indicatorView.setIndicatorStyle(4)
                .setIndicatorRatio(1f)
                .setIndicatorRadius(2.5f)
                .setIndicatorSpacing(0.5f)
                .setIndicatorSelectedRatio(3f)
                .setIndicatorSelectedRadius(2.5f)
                .setIndicatorColor(getResources().getColor(R.color.banner_default_indicator_bgColor))
                .setIndicatorSelectorColor(Color.parseColor("#ff606178"));

        banner.setIndicator(indicatorView, false);
        // Pages turn on their own every 3000 ms.
        banner.setAutoTurningTime(3000);
        banner.setPages(data);
    }

    /**
     * Applies the coupon badge and prices, starts the countdown, and picks a subtitle from the day
     * of week.
     */
    private void initCouponView() {
        setCouponTag();
        getViewDataBinding().countdownText
                .initEndTimeOnDay(1, CountdownTextView.CountdownStyle.TICK_1);
        int whatday = DateUtil.INSTANCE.getDayOfWeek();
        int stringResId = R.string.countdown_subtitle_text_others;
        // Values 2 to 6 select the Monday to Friday strings; 1 and 7, or any other value, keep the
        // others string.
        switch (whatday) {
            case 2:
                stringResId = R.string.countdown_subtitle_text_monday;
                break;
            case 3:
                stringResId = R.string.countdown_subtitle_text_tuesday;
                break;
            case 4:
                stringResId = R.string.countdown_subtitle_text_wednesday;
                break;
            case 5:
                stringResId = R.string.countdown_subtitle_text_thursday;
                break;
            case 6:
                stringResId = R.string.countdown_subtitle_text_friday;
                break;
            case 7:
            case 1:
                stringResId = R.string.countdown_subtitle_text_others;
                break;
        }

        getViewDataBinding().subtitleText.setText(getString(stringResId));

        // setChecked only notifies the listener when the state changes, so if the box is already
        // checked the prices set in setCouponTag are what apply.
        getViewDataBinding().checkBox.setChecked(true);
    }

    private void initData() {
        // Registered before initPrice so that any order started from the default selection can
        // reach requestNewPay.
        getViewModel().setNavigator(this);
        getViewDataBinding().vipPriceThree.setTitle(getString(R.string.vip_permanent_plan));
        getViewDataBinding().vipPriceThree.setUnit("年");

        getViewDataBinding().vipPriceOne.setTitle(getString(R.string.vip_peaceful_plan));
        getViewDataBinding().vipPriceOne.setUnit("终身");
        getViewDataBinding().vipPriceTwo.setTitle(getString(R.string.vip_monthly_plan));
        getViewDataBinding().vipPriceTwo.setUnit("天");

        initPrice();
    }

    private void initObserve() {
        // Shows the page progress bar while loading and mirrors it into the retention dialog only
        // while that dialog is showing.
        getViewModel().mLoading.observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                getViewDataBinding().loadingBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                // getDialog is tested first because requireDialog throws when the fragment has no
                // dialog yet or any longer.
                if (mRetainDialog != null && mRetainDialog.getDialog() != null && mRetainDialog.requireDialog().isShowing()) {
                    mRetainDialog.setProgressVisible(isLoading);
                }
            }
        });

        getViewModel().payErrorCode.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Codes come from requestNewPay: 1 means paid and closes the page, -1 means
                // failed, 0 does nothing.
                switch (errorCode) {
                    case 1:
                        payResultSuccess();
                        break;
                    case 0:
                        break;
                    case -1:
                        payResultFailed();
                        break;
                }
            }
        });
    }

    private void initPrice() {
        getViewDataBinding().vipPriceOne.setOldPrice(mForeverPrice);
        // "0.1" and "4.8" are the coupon-on descriptions, matching the checkbox listener's true
        // branch; it switches them to "0.28" and "9" when unchecked.
        getViewDataBinding().vipPriceOne.setPriceDesc("0.1");

        getViewDataBinding().vipPriceThree.setOldPrice(mYearPrice);
        getViewDataBinding().vipPriceThree.setPriceDesc("4.8");

        getViewDataBinding().vipPriceTwo.setOldPrice(mMonthPrice);
        getViewDataBinding().vipPriceTwo.setPriceDesc("38");

        // performClick runs the vipPriceOne listener, setting mVipPrice and mPackageId 763 as the
        // default.
        getViewDataBinding().vipPriceOne.performClick();//默认选中 终身套餐
        // If the stored RED_PACKET_DAY equals today's formatted date, coupons are shown directly;
        // otherwise the red-packet dialog runs and its accept callback stores today's date, so it
        // appears again on a later date or when it was not accepted.
        if (DateUtil.INSTANCE.formatDate(System.currentTimeMillis())
                .equals(Sp.getString("RED_PACKET_DAY"))) {
            initCouponView();
        } else {
            redPacketDialog();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void initView() {
        ViewGroup.LayoutParams layoutParams = getViewDataBinding().dividerView.getLayoutParams();
        // Sizes the divider to the status bar height so the content starts below it.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        getViewDataBinding().dividerView.setLayoutParams(layoutParams);

        initBanner();
        // WeChat is preselected; radioFirst maps to PayWay.WX in the pay button listener.
        getViewDataBinding().flowRadioGroup.check(R.id.radioFirst);
        getViewDataBinding().imageFour.setOnClickListener(v -> {
            // Same first-back rule as onKeyDown, but without the loading check.
            if (firstBack) {
                showRetainDialog();
                firstBack = false;
            } else {
                finish();
            }
        });
        getViewDataBinding().spacerTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClickAllowed drops repeated taps so the agreement page is not opened twice.
                if (AppUtils2.isClickAllowed()) {
                    Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("用户协议",
                            PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(VipPaymentActivity.this, false)));
                }
            }
        });
        // Kept so onDestroy can cancel the pulse animation.
        payAnimator = PulseAnimator.INSTANCE.pulse(getViewDataBinding().vipLayout);


        getViewDataBinding().noteText.setOnClickListener(v -> {
            if (AppUtils2.isClickAllowed()) {
                int id = getViewDataBinding().flowRadioGroup.getCheckedRadioButtonId();
                // The price is read again from the checked card in the order vipPriceOne,
                // vipPriceThree, vipPriceTwo, with vipPriceTwo as the fallback; mPackageId is not
                // recomputed here and keeps the value from the last card click.
                mVipPrice = (getViewDataBinding().vipPriceOne.isChecked() ? getViewDataBinding().vipPriceOne :
                        getViewDataBinding().vipPriceThree.isChecked() ? getViewDataBinding().vipPriceThree :
                                getViewDataBinding().vipPriceTwo).getPrice();
                // Only radioFirst and radioSecond start a payment; any other checked id does
                // nothing.
                switch (id) {
                    case R.id.radioFirst:
                        pay(PayWay.WX);
                        break;
                    case R.id.radioSecond:
                        pay(PayWay.ZFB);
                        break;
                }
            }
        });

        getViewDataBinding().vipPriceOne.setOnClickListener(v -> {
            mVipPrice = getViewDataBinding().vipPriceOne.getPrice();
            mPackageId = 763;
            getViewDataBinding().vipPriceOne.setChecked(true);
            getViewDataBinding().vipPriceThree.setChecked(false);
            getViewDataBinding().vipPriceTwo.setChecked(false);

            // The badge shows only when both this plan and the coupon checkbox are selected.
            getViewDataBinding().imageTwo.setVisibility(getViewDataBinding().checkBox.isChecked() ? View.VISIBLE : View.GONE);
            getViewDataBinding().contentLayout.setVisibility(View.VISIBLE);
            // The title is formatted with 100, the same coupon value the checkbox listener gives
            // vipPriceOne.
            getViewDataBinding().titleText.setText(getString(R.string.payment_title, 100));
        });
        getViewDataBinding().vipPriceThree.setOnClickListener(v -> {
            mVipPrice = getViewDataBinding().vipPriceThree.getPrice();
            mPackageId = 762;
            getViewDataBinding().vipPriceThree.setChecked(true);
            getViewDataBinding().vipPriceOne.setChecked(false);
            getViewDataBinding().vipPriceTwo.setChecked(false);
            getViewDataBinding().imageTwo.setVisibility(View.GONE);
            getViewDataBinding().contentLayout.setVisibility(View.VISIBLE);
            // Formatted with 50, matching the coupon value of vipPriceThree.
            getViewDataBinding().titleText.setText(getString(R.string.payment_title, 50));
        });
        getViewDataBinding().vipPriceTwo.setOnClickListener(v -> {
            mVipPrice = getViewDataBinding().vipPriceTwo.getPrice();
            mPackageId = 1045;
            getViewDataBinding().vipPriceOne.setChecked(false);
            getViewDataBinding().vipPriceThree.setChecked(false);
            getViewDataBinding().vipPriceTwo.setChecked(true);
            getViewDataBinding().imageTwo.setVisibility(View.GONE);
            // INVISIBLE keeps the coupon row's space in the layout; titleText is not updated here,
            // so it keeps the previous plan's text.
            getViewDataBinding().contentLayout.setVisibility(View.INVISIBLE);
        });

        getViewDataBinding().contentLayout.setOnClickListener(v -> {
            // Toggling the box fires its checked-change listener, which updates coupons, badge and
            // descriptions.
            getViewDataBinding().checkBox.setChecked(!getViewDataBinding().checkBox.isChecked());
        });


        getViewDataBinding().checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked gives coupons of 50 for vipPriceThree, 100 for vipPriceOne and -1 for
            // vipPriceTwo; unchecked sets all three to 0.
            getViewDataBinding().vipPriceThree.setCouponPrice(isChecked ? 50 : 0);
            getViewDataBinding().vipPriceOne.setCouponPrice(isChecked ? 100 : 0);
            getViewDataBinding().vipPriceTwo.setCouponPrice(isChecked ? -1 : 0);
            boolean checked = getViewDataBinding().vipPriceOne.isChecked();
            // The badge needs vipPriceOne selected as well as the coupon on, the same rule as in
            // the vipPriceOne listener.
            getViewDataBinding().imageTwo.setVisibility(checked && isChecked ? View.VISIBLE : View.GONE);
            getViewDataBinding().vipPriceOne.setPriceDesc(isChecked ? "0.1" : "0.28");
            getViewDataBinding().vipPriceThree.setPriceDesc(isChecked ? "4.8" : "9");

        });
    }

    private void pay(PayWay payWay) {
        switch (payWay) {
            case WX:
                // mPayWay is stored before the login check so loginListener can retry with this
                // method after login.
                mPayWay = PayWay.WX;
                // An anonymous or not-logged-in user is sent to login and the order is not created
                // now; the retry comes from loginListener or from onResume.
                if (isVivoAndNoLogin() || LoginManager.INSTANCE.isAnonymous()) {
                    loginBeforePay(loginListener);
                    return;
                } else if (WeChatPayUtil.isWeixinInstalled(VipPaymentActivity.this)) {
                    // The order uses the current mVipPrice and mPackageId, so both must be set
                    // before pay is called.
                    getViewModel().vipPayOrderNew(PayWay.WX, mVipPrice, mPackageId);
                } else {
                    ToastUtil.show(getString(R.string.wechat_not_installed));
                }
                break;
            case ZFB:
                mPayWay = PayWay.ZFB;
                if (isVivoAndNoLogin() || LoginManager.INSTANCE.isAnonymous()) {
                    loginBeforePay(loginListener);
                    return;
                } else if (WeChatPayUtil.isAlipayInstalled(VipPaymentActivity.this)) {
                    getViewModel().vipPayOrderNew(PayWay.ZFB, mVipPrice, mPackageId);
                } else {
                    ToastUtil.show(getString(R.string.alipay_not_installed));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the pulse animator before super so neither keeps ticking against
        // a destroyed view.
        getViewDataBinding().countdownText.cancel();
        RxBus.getDefault().unregister(this);
        if (payAnimator != null) {
            payAnimator.cancel();
        }
        super.onDestroy();
    }

    private void scrollViewDown() {
        // 在视图绘制完成后调用
        getViewDataBinding().scrollView.post(new Runnable() {
            @Override
            public void run() {
                getViewDataBinding().scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While loading, back returns false without calling super, so the default back
            // handling started by Activity.onKeyDown is skipped and the page stays.
            if (getViewDataBinding().loadingBar.isShown()) {
                return false;
            } else if (firstBack) {
                showRetainDialog();
                firstBack = false;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestNewPay(PayWay payWay, String appOrderNo) {
        if (payWay == PayWay.WX) {
            // For WeChat the DomainChecker pass flag is reset before the SDK call.
            DomainChecker.INSTANCE.setCheckPassed(false);
        }
        LoginManager.INSTANCE.startPay2(payWay, appOrderNo, new PayResultListener() {
            @Override
            public void onPayResult(PayWay payWay, String orderNo, boolean isSuccess) {
                mOrderNo = orderNo;
                // Success and failure go through payErrorCode so its observer handles them;
                // setValue requires the main thread.
                getViewModel().payErrorCode.setValue(isSuccess ? 1 : -1);
                Log.v("jdx", "paySuccess=" + isSuccess + " payWay=" + payWay + " orderNo=" + orderNo);
            }

            @Override
            public void onPayCancel(PayWay payWay, String orderNo) {
                mOrderNo = orderNo;
                // Cancel skips payErrorCode and is handled directly.
                payResultCancel();
                Log.w("jdx", "payCancel=" + payWay + " orderNo=" + orderNo);
            }
        });
    }

    //设置角标
    private void setCouponTag() {
        boolean checked = getViewDataBinding().vipPriceOne.isChecked();
        getViewDataBinding().imageTwo.setVisibility(checked ? View.VISIBLE : View.GONE);
        getViewDataBinding().contentLayout.setVisibility(View.VISIBLE);
        // Sets the coupons directly without the checkbox listener, so the price descriptions and
        // vipPriceTwo's coupon are left as they are.
        getViewDataBinding().vipPriceThree.setCouponPrice(50);
        getViewDataBinding().vipPriceOne.setCouponPrice(100);
    }

    private void redPacketDialog() {
        EventTracker.trackPopupShow("收银台挽留_50元红包弹窗", "");
        FlipAnimDialog dialog = new FlipAnimDialog();
        dialog.setCallback((which -> {
            EventTracker.trackPopupClick("", "收银台挽留_50元红包弹窗", "", "", "开心收下");
            // Storing today's date here is what lets initPrice skip this dialog on later visits
            // the same day.
            Sp.putString("RED_PACKET_DAY", DateUtil.INSTANCE.formatDate(System.currentTimeMillis()));
            MyLog.e(Sp.getString("RED_PACKET_DAY"));
            initCouponView();
        }));
        dialog.show(getSupportFragmentManager(), "coupon");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after coming back from login when isAutoLogin is set: an account that is already
        // VIP closes the page; otherwise the pay button click is replayed once and the flag
        // cleared.
        if (LoginManager.INSTANCE.isLogin2() && isAutoLogin) {
            Log.e("Rowan", mPayWay + "--onResume--");
            if (LoginManager.INSTANCE.isVip()) {
                ToastUtil.show("该账户已是Vip!");
                finish();
            } else {
                getViewDataBinding().noteText.performClick();
                isAutoLogin = false;
            }
        }
    }

    private void showRetainDialog() {
        // radioFirst maps to WeChat. Any other checked id maps to Alipay.
        mRetainDialog = new VipPayCountdownDialog(getViewDataBinding().flowRadioGroup.getCheckedRadioButtonId() == R.id.radioFirst ? PayWay.WX : PayWay.ZFB);
        mRetainDialog.setPayCallback(new VipPayCountdownDialog.PayCallback() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPayRequested(PayWay payWay, int price) {
                // The dialog's price is subtracted from 68, e.g. a price of 20 gives 48;
                // mPackageId keeps the current card's id.
                mVipPrice = 68 - price;
                pay(payWay);
            }
        });
        mRetainDialog.show(getSupportFragmentManager(), "RetainDialog");
    }

    private void payResultFailed() {
        MyLog.e("payResultFailed");
        trackPayment(false);
        // Clears loading so the progress bar hides and back works again; the page stays open for
        // another try.
        getViewModel().mLoading.setValue(false);
        if (mRetainDialog != null && mRetainDialog.getDialog() != null && mRetainDialog.requireDialog().isShowing()) {
            mRetainDialog.dismissAllowingStateLoss();
        }
        ToastUtil.show(getString(R.string.pay_result_failed));
    }

    private void payResultSuccess() {
        trackPayment(true);
        if (mRetainDialog != null && mRetainDialog.getDialog() != null && mRetainDialog.requireDialog().isShowing()) {
            mRetainDialog.dismissAllowingStateLoss();
        }
        ToastUtil.show(getString(R.string.pay_result_success));
        // Loading is not reset because the page is closing.
        finish();
    }

    private void payResultCancel() {
        MyLog.e("payResultCancel");
        trackPayment(false);
        getViewModel().mLoading.setValue(false);
        if (mRetainDialog != null && mRetainDialog.getDialog() != null && mRetainDialog.requireDialog().isShowing()) {
            mRetainDialog.dismissAllowingStateLoss();
        }
        ToastUtil.show(getString(R.string.pay_result_cancel));
    }

    private void trackPayment(boolean isSuccess) {
        MyLog.e("trackPayment");
        // Package 1045 names the plan with the monthly prefix, 762 with the yearly prefix, and any
        // other id with the lifetime prefix, each followed by the float's string form, e.g. 763
        // with 10.0 gives the lifetime prefix followed by 10.0.
        float money = NumberFormatUtils.roundToFloat(mVipPrice);
        String name;
        if (mPackageId == 1045) {
            name = "月会员" + money;
        } else {
            name = mPackageId == 762 ? "年" + money : "终身" + money;
        }
        // The cashier name and title are set on EventTracker before trackPaymentCny so the payment
        // event carries them.
        CashierInfo cashierInfo = CashierInfo.getInstance();
        HdCashier hdCashier = cashierInfo.toCashier();
        EventTracker.setCashierName(hdCashier.getHd_name());
        EventTracker.setCashierTitle(hdCashier.getHd_title());
        EventTracker.trackPaymentCny(mOrderNo,
                mPayWay == PayWay.WX ? HdPaidPlatform.WeChatPay : HdPaidPlatform.Alipay,
                name, money, mPackageId + "", isSuccess);
    }
}
