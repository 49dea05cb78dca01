/*
 * Shows the details of one electronic ID photo order and lets the user pay for it, reorder it when
 * it has expired, or save its photo. The order comes either from the server, by the order number
 * passed in the intent, or from the list held in OrderHolder. Its size spec is then resolved into
 * mIDSize before initView draws the status, backgrounds, price and size rows. Payment runs from
 * CheckoutDialog through onCheckout, toPay and the view model, which calls back into
 * requestWeChatPay or requestAliPay. Results come back through RxBus, the Alipay handler,
 * PayStatusChecker polling or payErrorCode, and they share isOverdue, paySuccess and the global
 * initState.
 */
package com.dornenor.camera.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.photo.pay.PhotoDetailProvider;
import app.photo.pay.PhotoDetailZeroVipPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.manager.ActivityManager;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.PhotoDetailBinding;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.TimeStampUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.model.order.OrderInfoSingle;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.print.CartActivity;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.utils.PayStatusChecker;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.BackgroundNameUtil;
import com.dornenor.camera.utils.analytics.EventTracker;
import com.dornenor.camera.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Registered in initData as the view model's navigator, so the view model can call the overridden
 * payment and touch methods of this activity.
 */
public class EPhotoDetailActivity extends BaseActivity<PhotoDetailBinding, EPhotoDetailViewModel> implements PaymentCallback, CheckoutDialog.OnCheckoutListener, PayStatusChecker.CheckSuccessListener {

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to that thread's Looper. Alipay results posted from the worker thread are therefore
     * handled there.
     */
    private AliPayHandler mAliHandler = new AliPayHandler();

    /**
     * Null until initData loads it, either from OrderHolder or from the fetched single order. Most
     * handlers dereference it without a check.
     */
    public OrderInfo.OrderlistBean orderlistBean;

    private IDSize mIDSize;

    /**
     * Set only in savePhotoToAlbum, just before pay. It picks reorderPay or pay, the cashier
     * labels, the order number sent for WeChat verification, and whether onPaySuccess repaints the
     * status.
     */
    public boolean isOverdue = false;

    /**
     * Kept from onCheckout so onResume can retry the payment after an automatic login, and so
     * trackPayment can name the platform.
     */
    private String mPayMethod;

    private float mPrice;

    /**
     * Read from the "intent" extra. When it is non-empty, the order is fetched from the server and
     * VIP users are shown infoLayout.
     */
    private String orderNo = "";

    /**
     * Success can arrive both from polling and from payErrorCode. This flag lets onPaySuccess act
     * once per attempt, and each pay request resets it.
     */
    private boolean paySuccess = false;

    /**
     * The save only runs once storage permission is granted, and the denial callback does nothing.
     * The outcome is reported by the saveResult observer in initData.
     */
    private void checkSavePhotoToAlbum() {
        PermissionHelper.INSTANCE.requestStorage(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getViewModel().savePhotoToAlbum(orderlistBean);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, false);
    }

    private void initView(OrderInfo.OrderlistBean orderlistBean) {
        // Size rows are drawn only once mIDSize is known. Needs a non-null orderlistBean.
        if (mIDSize != null) {
            getViewDataBinding().apertureText.setText(mIDSize.getTitle());
            getViewDataBinding().timeText.setText(mIDSize.getSize());
            getViewDataBinding().dateText.setText(mIDSize.getPixel());
        }

        // Only status 1 is drawn as awaiting payment, and every other status is drawn as paid. The
        // header text set here matters because savePhotoToAlbum compares it with save_photos to
        // choose its action.
        if (orderlistBean.getStatus() == 1) {
            getViewDataBinding().lensText.setText("此订单待支付");
            getViewDataBinding().lensText.setTextColor(getResources().getColor(R.color.color2CA6AF));
            getViewDataBinding().statusImage.setImageResource(R.drawable.ic_ephoto_waiting);
            getViewDataBinding().headerText.setText("立即支付");
            getViewDataBinding().descText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().locationText.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            getViewDataBinding().lensText.setText("此订单已付款");
            getViewDataBinding().lensText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().locationText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().descText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().statusImage.setImageResource(R.drawable.ic_ephoto_done);
            getViewDataBinding().headerText.setText(getString(R.string.save_photos));
        }
        // Runs after the status branch, so an expired order shows as expired and "重新下单" whatever
        // its status.
        if (orderlistBean.getIs_overdue() == 1) {
            getViewDataBinding().lensText.setText("此订单已过期");
            getViewDataBinding().lensText.setTextColor(getResources().getColor(R.color.colorFF5D31));
            getViewDataBinding().statusImage.setImageResource(R.drawable.ic_ephoto_fail);
            getViewDataBinding().headerText.setText("重新下单");
            getViewDataBinding().descText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().locationText.setTextColor(getResources().getColor(R.color.color999999));
        }
        //多底色
        String bkName;
        // With several photos, their background names are joined with a full-width comma and no
        // trailing one, for example "A，B，C" for three photos. A single photo uses the order-level
        // photo_bk instead.
        if (orderlistBean.getPhotos().size() > 1) {
            bkName = "";
            for (int i = 0; i < orderlistBean.getPhotos().size(); i++) {
                if (i == orderlistBean.getPhotos().size() - 1) {
                    bkName = bkName + BackgroundNameUtil.getName(orderlistBean.getPhotos().get(i).getPhoto_bk());
                } else {
                    bkName = bkName + BackgroundNameUtil.getName(orderlistBean.getPhotos().get(i).getPhoto_bk()) + "，";
                }
            }
        } else {
            bkName = BackgroundNameUtil.getName(orderlistBean.getPhoto_bk());
        }

        getViewDataBinding().nameText.setText(bkName);
        getViewDataBinding().cameraText.setText(orderlistBean.getOrderno());
        getViewDataBinding().isoText.setText(AppUtils2.formatTimestamp(orderlistBean.getOrdertime() + "", ""));
        getViewDataBinding().locationText.setText(String.format("¥%s", NumberFormatUtils.formatDecimal(orderlistBean.getAmount())));
        Glide.with(getViewDataBinding().thumbImage).load(orderlistBean.getPhoto_image()).into(getViewDataBinding().thumbImage);
        // For VIP orders, the plain "¥" price set above is replaced by the HTML string origin_prie
        // filled with the same amount.
        if (orderlistBean.isOrder_vip()) {
            getViewDataBinding().locationText.setText(Html.fromHtml(getString(R.string.origin_prie, orderlistBean.getAmount())));
        }
        if (LoginManager.INSTANCE.isVip() && !TextUtils.isEmpty(orderNo)) {
            getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().infoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Resetting initState to -1 makes the RxBus filter in initData ignore any later WeChat results
     * until requestWeChatPay sets it again.
     */
    private void onPayCancel() {
        trackPayment(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");
        CameraApplicationBase.getInstance().initState = -1;
    }

    private void onPayFailed() {
        trackPayment(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");
        CameraApplicationBase.getInstance().initState = -1;
    }

    /**
     * Repeat calls, for example polling success followed by payErrorCode 1, return here, so
     * tracking, the save and the toast happen once.
     */
    private void onPaySuccess() {
        if (paySuccess) {
            return;
        }
        trackPayment(true);
        paySuccess = true;

        // A successful payment goes straight into the permission request and photo save, with no
        // further tap.
        checkSavePhotoToAlbum();
        getViewModel().setLoadingAndTouchable(false);
        // When an expired order was reordered, the status rows are left as they were, so the
        // header still reads "重新下单".
        if (!isOverdue) {
            getViewDataBinding().lensText.setText("此订单已付款");
            getViewDataBinding().lensText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().statusImage.setImageResource(R.drawable.ic_ephoto_done);
            getViewDataBinding().headerText.setText(R.string.save_photos);
            getViewDataBinding().descText.setTextColor(getResources().getColor(R.color.color999999));
            getViewDataBinding().locationText.setTextColor(getResources().getColor(R.color.color999999));
        }
        ToastUtil.show("支付成功");
        CameraApplicationBase.getInstance().initState = -1;
    }

    /**
     * Expired orders are reordered under their old order number, and others are paid directly. The
     * two cases differ only in the event label and the view model call.
     */
    private void toPay(String dressPayType, float combinePrice) {
        if (isOverdue) {
            EventTracker.INSTANCE.trackOrder2(
                    "单次",
                    combinePrice,
                    "订单详情_电子版订单_重新下单",
                    "页面收银台",
                    "");

            getViewModel().reorderPay(orderlistBean.getOrderno(), dressPayType, combinePrice);
        } else {
            EventTracker.INSTANCE.trackOrder2(
                    "单次",
                    combinePrice,
                    "订单详情_电子版订单_立即支付",
                    "页面收银台",
                    "");

            getViewModel().pay(orderlistBean.getOrderno(), dressPayType, combinePrice);
        }
    }

    /**
     * Only "weixinpay" maps to WeChat Pay, and any other method, including null, is reported as
     * Alipay. The order number comes from the view model, not from orderlistBean.
     */
    private void trackPayment(boolean isSuccess) {
        HdPaidPlatform hdPaidPlatform;
        if ("weixinpay".equals(mPayMethod)) {
            hdPaidPlatform = HdPaidPlatform.WeChatPay;
        } else {
            hdPaidPlatform = HdPaidPlatform.Alipay;
        }
        EventTracker.INSTANCE.setCashierName(isOverdue ? "订单详情_电子版订单_重新下单" : "订单详情_电子版订单_立即支付");
        EventTracker.INSTANCE.trackPaymentCny(getViewModel().mOrderNo, hdPaidPlatform, "单次", NumberFormatUtils.roundToFloat(mPrice), "9999", isSuccess);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ephoto_detail;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    public String getPageName() {
        return "电子照订单详情";
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("电子照订单详情").setNavButton(R.drawable.ic_back_black);
    }

    /**
     * Start-up: it requests the sizes, registers as navigator, subscribes to WeChat results, wires
     * the LiveData observers, then loads the order by one of two paths.
     */
    protected void initData() {
        getViewModel().getAllIDSize();
        getViewModel().setNavigator(this);
        initStatusBar(R.color.white);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("intent");
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult emitter) {
                // Events are handled only while this screen has claimed the WeChat flow through
                // initState and the event type is 5. Error codes other than -2, -1 and 0 are
                // ignored.
                if (CameraApplicationBase.getInstance().initState == Constants.wechatpay_order_e_photo_detail_activity && emitter.getType() == 5) {
                    Log.e("InanTag", "EPhotoDetailsActivity: getResponseFromWechat");
                    switch (emitter.getErrCode()) {
                        case -2://用户取消
                            onPayCancel();
                            break;
                        case -1://发送失败
                            onPayFailed();
                            break;
                        case 0://成功
                            // A WeChat success is not trusted as final. It is verified with the
                            // server, and the answer comes back through payErrorCode. A reorder is
                            // verified under the view model's new order number.
                            getViewModel().verifyPayResult(isOverdue ? getViewModel().mOrderNo : orderlistBean.getOrderno());
                            break;
                    }
                }
            }
        });
        getViewModel().printPhotoOrderInfoMutableLiveData.observe(this, new Observer<OrderInfo>() {
            @Override
            public void onChanged(OrderInfo orderInfo) {
                if (orderInfo != null && orderInfo.isSuccess()) {
                    // A new instance is opened without the "intent" extra, so it takes the
                    // OrderHolder branch and shows the order at index 0.
                    if (isOverdue) {
                        OrderHolder.getInstance().setPageIndex(0);
                        Router.get().goActivity(getActivity(), EPhotoDetailActivity.class);
                    }
                }
            }
        });
        getViewModel().payErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errCode) {
                // 1 leads to success and -1 to failure. Any other code is ignored.
                switch (errCode) {
                    case 1:
                        onPaySuccess();
                        break;
                    case -1:
                        onPayFailed();
                        break;
                }
            }
        });
        getViewModel().saveResult.observe(this, aBoolean -> ToastUtil.show(aBoolean ? getString(R.string.msg_save_success) : getString(R.string.msg_save_failure)));
        // Each size the view model publishes replaces mIDSize and redraws the whole view.
        getViewModel().mIDSize.observe(getActivity(), new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize idSize) {
                mIDSize = idSize;
                initView(orderlistBean);
            }
        });
        // An exception thrown while the order is fetched or picked from OrderHolder is only
        // printed, and the page stays unfilled.
        try {
            if (!TextUtils.isEmpty(orderNo)) {
                getViewModel().getOrderDetailDataFromOrderno(orderNo);
                // If the fetch does not succeed, the loading state is cleared and the screen exits
                // through onBackPressed.
                getViewModel().orderInfoSingleMutableLiveData.observe(this, new Observer<OrderInfoSingle>() {
                    @Override
                    public void onChanged(OrderInfoSingle orderInfoSingle) {
                        if (orderInfoSingle != null && orderInfoSingle.isSuccess()) {
                            orderlistBean = orderInfoSingle.getOrder();
                            initPageData(orderInfoSingle.getOrder());
                            getViewModel().setLoadingAndTouchable(false);
                        } else {
                            getViewModel().setLoadingAndTouchable(false);
                            onBackPressed();
                        }
                    }
                });
            } else {
                // The order is chosen by the page index stored in OrderHolder and drawn at once,
                // with no server request.
                orderlistBean = OrderHolder.getInstance().getEPhotoInfo().getOrderlist().get(OrderHolder.getInstance().getPageIndex());
                initPageData(orderlistBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initPageData(OrderInfo.OrderlistBean orderlistBean) {
        // Cleared so the view is not drawn with the size of a previous order. When spec is "0" but
        // the photo is not custom, mIDSize stays null and initView skips only the size rows.
        mIDSize = null;
        Log.e("yl", orderlistBean.toString());
        //自定义的
        if (TextUtils.equals(orderlistBean.getPhoto_spec(), "0")) {
            // Only a first photo named "自定义尺寸" gets a size built from its pixels. Any other
            // spec-"0" order is drawn without size rows.
            if (TextUtils.equals(orderlistBean.getPhotos().get(0).getPhoto_name(), "自定义尺寸")) {
                // Pixels are divided by 11.811 and rounded. For example, 413 px gives 34.97, which
                // rounds to 35, and 295 px gives 24.98, which rounds to 25, so the label reads
                // "35*25 mm".
                int widthMM = Math.round(orderlistBean.getPhotos().get(0).getPhoto_width() / 11.811f);
                int heightMM = Math.round(orderlistBean.getPhotos().get(0).getPhoto_height() / 11.811f);
                String mSizeContent = widthMM + "*" + heightMM + " mm";
                String mPixelContent = orderlistBean.getPhotos().get(0).getPhoto_width() + "*" + orderlistBean.getPhotos().get(0).getPhoto_height() + " px";
                // The built size always lists these six background choices, in this order.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("白");
                arrayList.add("蓝");
                arrayList.add("红");
                arrayList.add("蓝色渐变");
                arrayList.add("红色渐变");
                arrayList.add("灰色渐变");
                mIDSize = new IDSize(arrayList, "0", "5", mPixelContent, "", mSizeContent, new ArrayList<>(), orderlistBean.getPhotos().get(0).getPhoto_name(), "");
                initView(orderlistBean);
            } else {
                initView(orderlistBean);
            }
        } else {//尺寸不为0，则为系统尺寸
            // Any spec other than "0" is parsed as an int and looked up by the view model. The
            // result comes back through the mIDSize observer, which calls initView.
            getViewModel().getIDSizeBySpec(Integer.parseInt(orderlistBean.getPhoto_spec()));
        }
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    /**
     * Calls ActivityManager with MainActivity before the normal back handling. It is also the exit
     * path when the order fetch fails.
     */
    @Override
    public void onBackPressed() {
        ActivityManager.INSTANCE.finishAllActivtiyExpectSpecialActivity(MainActivity.class);
        super.onBackPressed();
    }

    protected void setListener() {
        // The same tap saves, pays or reorders, depending on the header text that initView or
        // onPaySuccess last set.
        getViewDataBinding().headerText.setOnClickListener(view -> {
            savePhotoToAlbum();
        });

        getViewDataBinding().cameraText.setOnClickListener(view -> AppUtils2.copyToClipboard(orderlistBean.getOrderno(), getActivity()));

        getViewDataBinding().focalText.setOnClickListener(view -> callService());

        // Runs only when AppUtils2.isClickAllowed() returns true. The cart is cleared and given a
        // single item copied from the EditStateManager state, then CartActivity opens with 1 when
        // syncing and -1 otherwise.
        getViewDataBinding().sizeText.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                EditStateManager editState = EditStateManager.getInstance();
                CameraApplicationBase.getInstance().setInitialized(true);
                PrintSession.getInstance().getCartItems().clear();
                CartPrintItem cartPrintItem = new CartPrintItem();
                cartPrintItem.setZZFW(editState.isLocked());
                cartPrintItem.setIdSize(editState.getIdSize());
                cartPrintItem.setCurrentBgColor(editState.getEntryKey());
                cartPrintItem.setCurrentBgColorIndext(editState.getCurrentPosition());
                cartPrintItem.setPdCount(editState.getPageIndex());
                cartPrintItem.setImages(editState.getPrimaryPaths());
                cartPrintItem.setComposeImages(editState.getSecondaryPaths());
                cartPrintItem.setDressingImages(editState.getCropPaths());
                cartPrintItem.setDressingComposeImages(editState.getBackupPaths());
                PrintSession.getInstance().getCartItems().add(cartPrintItem);

                if (EditStateManager.getInstance().isSyncing()) {
                    Router.get().goActivity(getActivity(), CartActivity.class, 1);
                } else {
                    Router.get().goActivity(getActivity(), CartActivity.class, -1);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // initData runs before setListener, so the views are bound before their click handlers are
        // set.
        super.onCreate(bundle);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription made in initData.
        RxBus.getDefault().unregister(this);
    }


    @Override
    public void requestWeChatPay(AppOrderResp wxPay) {
        paySuccess = false;
        CameraApplicationBase.getInstance().initState = Constants.wechatpay_order_e_photo_detail_activity;
        getViewModel().setPayMethod(100);
        boolean isInstalled = WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), wxPay);
        if (isInstalled) {
            PayStatusChecker.getInstance().startPolling(wxPay.getOrderno());
            PayStatusChecker.getInstance().setListener(this);
            WeChatPayUtil.requestWeChatPay(getActivity(), wxPay);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    @Override
    public void onCheckSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPaySuccess();
            }
        });
    }

    @Override
    public void requestAliPay(AppOrderResp aliPay) {
        boolean isInstalled = WeChatPayUtil.isAlipayInstalled(this);
        if (!isInstalled) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }
        paySuccess = false;
        getViewModel().setPayMethod(101);
        PayStatusChecker.getInstance().startPolling(aliPay.getOrderno());
        PayStatusChecker.getInstance().setListener(this);
        // The Alipay request runs on a new thread, and its result map is posted to mAliHandler as
        // message 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AliPayUtil().requestAliPay(getActivity(), aliPay);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        }).start();

    }

    @SuppressLint("HandlerLeak")
    private class AliPayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // Status "9000" does nothing here, because success is shown only through polling.
            // "6001" counts as a cancel, and any other status, including null, counts as a
            // failure.
            if (!TextUtils.equals(resultStatus, "9000")) {
                if (TextUtils.equals(resultStatus, "6001")) {
                    onPayCancel();
                } else {
                    onPayFailed();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a login started from the base class, the payment resumes with the method and price
        // stored by onCheckout. The flag is then cleared so the payment runs once.
        if (LoginManager.INSTANCE.isLogin2() && isAutoLogin) {
            toPay(mPayMethod, mPrice);
            isAutoLogin = false;
        }
    }

    @Override
    public void pay() {
        // The dialog receives the order amount. It opens at once unless the base class login check
        // fails or the user is anonymous, in which case login comes first.
        float combinePrice = orderlistBean.getAmount();
        if (!isVivoAndNoLogin() && !LoginManager.INSTANCE.isAnonymous()) {
            // The tag includes the current time, so each dialog shown gets its own tag.
            CheckoutDialog.newInstance(combinePrice, this)
                    .show(getSupportFragmentManager(), "checkout" + System.currentTimeMillis());
            return;
        }
        loginBeforePay(new OnLoginListener() {
            @Override
            public void onLoginResult(LoginType loginType, Boolean b) {
                // Opens the checkout whatever Boolean the login result carries.
                CheckoutDialog.newInstance(combinePrice, EPhotoDetailActivity.this)
                        .show(getSupportFragmentManager(), "checkout" + System.currentTimeMillis());
            }

            @Override
            public void onCancel(LoginType loginType) {
                ToastUtil.show("登录失败，请稍后再试");
            }
        });
    }


    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    /**
     * Three branches: a header reading save_photos means the order is paid, so the photo is saved.
     * VIP users go through the permission request with the zero-price pay and provider callbacks.
     * Everyone else pays, after isOverdue is worked out.
     */
    public void savePhotoToAlbum() {
        if (TextUtils.equals(getViewDataBinding().headerText.getText().toString(), getString(R.string.save_photos))) {
            checkSavePhotoToAlbum();
        } else if (LoginManager.INSTANCE.isVip()) {
            PermissionHelper.INSTANCE.requestStorage(this, new PhotoDetailZeroVipPay(this), new PhotoDetailProvider(this), false);
        } else {
            isOverdue = false;
            // Server time is local seconds plus the offset from TimeStampUtil. An order counts as
            // expired when it is flagged so or 1200 seconds have passed. For example, ordertime
            // 1000 and netTime 2200 give 1200, which counts as expired, while netTime 2199 does
            // not.
            long localTime = System.currentTimeMillis() / 1000;
            long netTime = localTime + TimeStampUtil.getDeviationTime();
            if (orderlistBean.getIs_overdue() == 1 || (netTime - orderlistBean.getOrdertime() >= 20 * 60)) {
                isOverdue = true;
            }
            EventTracker.INSTANCE.trackCashierInfo("", isOverdue ? "订单详情_电子版订单_重新下单" : "订单详情_电子版订单_立即支付");
            pay();
        }
    }

    public void change() {

    }

    /**
     * While flag is false, the window ignores all touches. Nothing happens when getActivity()
     * returns null.
     */
    @Override
    public void setCanTouchable(boolean flag) {
        if (getActivity() == null) {
            return;
        }
        if (flag) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Called from CheckoutDialog. The method and price are kept for the onResume retry and for
     * trackPayment before payment starts.
     */
    @Override
    public void onCheckout(String payMethod, float price) {
        mPayMethod = payMethod;
        mPrice = price;
        toPay(payMethod, price);
    }

}
