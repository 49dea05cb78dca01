/*
 * Shows one photo-print order and lets the user pay for it, re-order it once it has expired,
 * confirm receipt, copy its numbers and view a printed photo. onCreate registers view-model
 * observers, fills the screen from either OrderHolder's cached order list or a fetch by the view
 * model, and then attaches click listeners. A payment runs from the cancel button to pay() and
 * CheckoutDialog, then onCheckout and toPay into the view model; requestWeChatPay and
 * requestAliPay start the chosen payment app. The WeChat result comes back over RxBus and the
 * Alipay result through AliPayHandler, and both end in verifyPayResult, whose outcome arrives on
 * payErrorCode. The fields isOverdue, copyorder, mPayMethod and mPrice carry one payment attempt
 * across these callbacks, and the app-wide initState marks which screen owns a WeChat result.
 */
package com.dornenor.camera.ui.print;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.PrintOrderDetailBinding;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.PrintOrderItem;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.TimeStampUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.PaymentCallback;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.utils.ActivityStack;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.analytics.EventTracker;
import com.dornenor.camera.utils.NumberFormatUtils;

import java.util.List;
import java.util.Map;

/**
 * Registered as its view model's navigator in initData and passed to CheckoutDialog as its
 * listener, so the user's checkout choice comes back through onCheckout.
 */
public class PrintOrderDetailActivity extends BaseActivity<PrintOrderDetailBinding, PrintOrderDetailViewModel> implements
        PaymentCallback, CheckoutDialog.OnCheckoutListener {


    /**
     * Created in initData. The ID-size observer registered earlier in initObserve is a LiveData
     * observer, so it only fires once the activity is started, and by then this field is set.
     */
    private PrintPhotoAdapter orderDetailRecyclerViewAdapter;
    /**
     * Set to true when a WeChat payment starts, cleared when its RxBus result arrives, and set to
     * false again when Alipay is chosen.
     */
    public boolean isWechatPay = false;
    public boolean alreadypay = false;
    /**
     * The order being shown and paid, taken in initData from OrderHolder or from the fetched
     * PrintOrderItem. Every click handler and payment step reads it, so they all assume the order
     * has already loaded.
     */
    private OrderInfo.OrderlistBean orderlistBean;

    /**
     * Method and price from the last checkout. onResume keeps them so it can replay toPay after
     * login, and trackPayment reports them.
     */
    private String mPayMethod;
    private float mPrice;

    /**
     * Set again on each tap of the cancel button. When true the attempt is a re-order: toPay calls
     * Reorderpay, verification uses the view model's mOrderNo, and onPaySuccess leaves the order
     * views unchanged.
     */
    private boolean isOverdue = false;

    /**
     * Set by pay() when the VIP adjustment changed the amount. For an order that is not overdue,
     * toPay then sends copyPayOrder instead of pay.
     */
    private boolean copyorder = false;

    /**
     * Android constructs activities on the main thread, so this no-argument Handler binds to the
     * main looper and its handleMessage runs there.
     */
    private AliPayHandler mAliHandler = new AliPayHandler();
    /**
     * The print-photo observer opens a preview dialog. The order-info observer acts only during a
     * re-order and reopens this screen for the new order.
     */
    private void initObserve() {
        getViewModel().mIDSizes.observe(this, new Observer<List<IDSize>>() {

            @Override
            public void onChanged(List<IDSize> data) {
                orderDetailRecyclerViewAdapter.addSizes(data);
            }
        });

        // Only a non-null, successful response shows its image. Anything else is ignored silently.
        getViewModel().printPhotoDataMutableLiveData.observe(this, printPhotoData -> {
            if (printPhotoData != null){
                if (printPhotoData.isSuccess()){
                    showPbPhoto(printPhotoData.getPhoto_image());
                }
            }
        });

        getViewModel().printPhotoOrderInfoMutableLiveData.observe(this, orderInfo -> {
            if (orderInfo != null){
                // After a successful re-order, OrderHolder is switched to auto-save and page 0.
                // The new PrintOrderDetailActivity therefore takes the cached branch of initData
                // and reads the order at index 0.
                if (orderInfo.isSuccess() && isOverdue){
                    OrderHolder.getInstance().setAutoSave(true);
                    OrderHolder.getInstance().setPageIndex(0);
                    Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);

                }
            }
        });
    }

    @Override
    public String getPageName() {
        return getString(R.string.print_order_title);
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_orderdetail;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        ToolBarConfig config = new ToolBarConfig()
                .setTitle(getString(R.string.print_order_title))
                .setNavButton(R.mipmap.ic_title_back_def);
        return config;
    }

    /**
     * Sets up the list, subscribes to payment results and fills every view from the order. The
     * adapter must exist before the list is attached to it and before the order's photos are
     * added.
     */
    protected void initData() {
        getViewModel().setNavigator(this);
        getToolbar().setBackgroundResource(R.color.white);
        orderDetailRecyclerViewAdapter = new PrintPhotoAdapter(this);
        orderDetailRecyclerViewAdapter.setViewModel(getViewModel());
        orderDetailRecyclerViewAdapter.clear();

        getViewModel().getAllIDSize();
        getViewDataBinding().itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        getViewDataBinding().itemsRecycler.setAdapter(orderDetailRecyclerViewAdapter);


        // WeChat results travel on the app-wide RxBus, so each one passes two filters before it is
        // handled. initState must name this screen, which requestWeChatPay sets, and the result
        // type must be 5. Results for other screens are left alone.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult weChatResult) {
                if (CameraApplicationBase.getInstance().initState == Constants.wechatpay_order_print_photo_detail_activity) {
                    if (weChatResult.getType() == 5) {
                        isWechatPay = false;
                        switch (weChatResult.getErrCode()) {
                            // errCode 0 is success, -1 failure and -2 cancel, and any other code
                            // is ignored. On success the verify call uses the view model's
                            // mOrderNo for a re-order and the displayed order's number otherwise.
                            case 0:
                                /**
                                 * 支付成功验签一下
                                 */
                                if (isOverdue){
                                    getViewModel().verifyPayResult(getViewModel().mOrderNo);
                                }else {
                                    getViewModel().verifyPayResult(orderlistBean.getOrderno());

                                }
                                break;
                            case -1:
                                onPayFailed();
                                break;
                            case -2:
                                onPayCancel();
                                break;
                        }
                    }
                }
            }
        });


        // Final outcome of verification or of an order request. -1 reports failure and also
        // replaces the footer with a failure message. 1 reports success. Any other value does
        // nothing.
        getViewModel().payErrorCode.observe(PrintOrderDetailActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer payErrorCode) {
                switch (payErrorCode) {
                    case -1:
                        onPayFailed();
                        getViewDataBinding().invoiceText.setText(getString(R.string.payment_failed));
                        getViewDataBinding().footerLayout.setVisibility(View.GONE);
                        getViewDataBinding().spacer.setVisibility(View.GONE);
                        break;
                    case 1:
                        onPaySuccess();
                        break;
                }
            }
        });
        // OrderHolder's auto-save flag picks the source of the order. Auto-save reads the cached
        // print-info list at the saved page index; otherwise the view model fetches the order by
        // number. Both branches fill the same views.
        if (OrderHolder.getInstance().isAutoSave()) {
            // getPrintInfo() must be loaded and the page index must be in range, or this line
            // throws before any view is filled.
            orderlistBean = OrderHolder.getInstance().getPrintInfo().getOrderlist().get(OrderHolder.getInstance().getPageIndex());
            getViewDataBinding().priceText.setText(String.format("%s  %s", orderlistBean.getAddress().getContact_name(), orderlistBean.getAddress().getContact_mobile()));
            getViewDataBinding().titleText.setText(String.format("%s%s", orderlistBean.getAddress().getAddress_city(), orderlistBean.getAddress().getAddress_detail()));
            // Status 1 is the unpaid state, whose label below reads "this order awaits payment",
            // so the delivery footer is hidden. For any other status the footer shows the delivery
            // stage.
            if (orderlistBean.getStatus() == 1) {
                getViewDataBinding().footerLayout.setVisibility(View.GONE);
                getViewDataBinding().spacer.setVisibility(View.GONE);
            } else {
                getViewDataBinding().footerLayout.setVisibility(View.VISIBLE);
                getViewDataBinding().spacer.setVisibility(View.VISIBLE);
                // express_status 0 means no tracking number yet. 1 shows the tracking number and
                // enables the confirm-receipt button. 2 shows the order as received, with the
                // button relabelled, disabled and greyed. Any other value leaves the footer as
                // laid out.
                if (orderlistBean.getExpress().getExpress_status() == 0) {
                    getViewDataBinding().infoLayout.setVisibility(View.GONE);
                    getViewDataBinding().invoiceText.setText(getString(R.string.waiting_for_delivery_info));
                    getViewDataBinding().shippingText.setVisibility(View.GONE);
                } else if (orderlistBean.getExpress().getExpress_status() == 1) {
                    getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
                    getViewDataBinding().invoiceText.setText(getString(R.string.receive));
                    getViewDataBinding().noteText.setText(orderlistBean.getExpress().getExpress_no());
                    getViewDataBinding().shippingText.setVisibility(View.VISIBLE);
                    getViewDataBinding().payButton.setEnabled(true);
                    getViewDataBinding().payButton.setBackgroundResource(R.drawable.pay_pay_bg);
                } else if (orderlistBean.getExpress().getExpress_status() == 2) {
                    getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
                    getViewDataBinding().invoiceText.setText(getString(R.string.receive));
                    getViewDataBinding().noteText.setText(orderlistBean.getExpress().getExpress_no());
                    getViewDataBinding().shippingText.setVisibility(View.VISIBLE);
                    getViewDataBinding().payButton.setText(getString(R.string.pay_ok));
                    getViewDataBinding().payButton.setEnabled(false);
                    getViewDataBinding().payButton.setBackgroundResource(R.drawable.pay_pay_gray_bg);
                }
            }
            updatePriceTotalTextView();
            // Only the exact string "alipay" is labelled Alipay payment. Any other method,
            // including null, is labelled WeChat payment.
            if (TextUtils.equals(orderlistBean.getPaymethod(), "alipay")) {
                getViewDataBinding().remarkText.setText("支付宝支付");
            } else {
                getViewDataBinding().remarkText.setText("微信支付");
            }
            getViewDataBinding().totalText.setText(orderlistBean.getOrderno());
            getViewDataBinding().orderNumberText.setText(AppUtils2.formatTimestamp(orderlistBean.getOrdertime() + "", ""));
            orderDetailRecyclerViewAdapter.clear();
            orderDetailRecyclerViewAdapter.getData().addAll(orderlistBean.getPhotos());
            orderDetailRecyclerViewAdapter.notifyDataSetChanged();
            // The pay-state label, badge and action button follow the status. An unpaid order's
            // button reads "pay now"; a paid order's button is hidden.
            if (orderlistBean.getStatus() == 1) {
                getViewDataBinding().contactText.setText("此订单待支付");
                getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_3));
                getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_no_pay_def);
                getViewDataBinding().cancelButton.setText("立即支付");
            } else {
                getViewDataBinding().contactText.setText("此订单已付款");
                getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.print_order_contact_text));
                getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_complete_def);
                getViewDataBinding().cancelButton.setVisibility(View.GONE);
            }
            getViewDataBinding().emptyText.setTextColor(getResources().getColor(R.color.black_5));
            // Expiry overrides the status text. The button becomes "re-order", and the price line
            // drops any VIP breakdown and shows only the plain amount in black.
            if (orderlistBean.getIs_overdue() == 1) {
                getViewDataBinding().contactText.setText("此订单已过期");
                getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_5));
                getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_timeout);
                getViewDataBinding().cancelButton.setText("重新下单");
                getViewDataBinding().emptyText.setTextColor(getResources().getColor(R.color.black_5));
                getViewDataBinding().emptyText.setText(Html.fromHtml("<font color=#000000>" + String.format("¥%s", NumberFormatUtils.formatDecimal(orderlistBean.getAmount())) + "</font>"));
            }

        } else {
            // Same filling steps as the cached branch, run each time the fetch delivers. Here the
            // price line colour also follows status: paid orders use the hint colour.
            getViewModel().getOrderDetailFromOrderNo().observe(this, new Observer<PrintOrderItem>() {
                @Override
                public void onChanged(PrintOrderItem orderInfo) {
                    orderlistBean = orderInfo.getOrder();
                    getViewDataBinding().priceText.setText(String.format("%s  %s", orderlistBean.getAddress().getContact_name(), orderlistBean.getAddress().getContact_mobile()));
                    getViewDataBinding().titleText.setText(String.format("%s%s", orderlistBean.getAddress().getAddress_city(), orderlistBean.getAddress().getAddress_detail()));
                    if (orderlistBean.getStatus() == 1) {
                        getViewDataBinding().footerLayout.setVisibility(View.GONE);
                        getViewDataBinding().spacer.setVisibility(View.GONE);
                    } else {
                        getViewDataBinding().footerLayout.setVisibility(View.VISIBLE);
                        getViewDataBinding().spacer.setVisibility(View.VISIBLE);
                        if (orderlistBean.getExpress().getExpress_status() == 0) {
                            getViewDataBinding().infoLayout.setVisibility(View.GONE);
                            getViewDataBinding().invoiceText.setText(getString(R.string.waiting_for_delivery_info));
                            getViewDataBinding().shippingText.setVisibility(View.GONE);
                        } else if (orderlistBean.getExpress().getExpress_status() == 1) {
                            getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
                            getViewDataBinding().invoiceText.setText(getString(R.string.receive));
                            getViewDataBinding().noteText.setText(orderlistBean.getExpress().getExpress_no());
                            getViewDataBinding().shippingText.setVisibility(View.VISIBLE);
                            getViewDataBinding().payButton.setEnabled(true);
                            getViewDataBinding().payButton.setBackgroundResource(R.drawable.pay_pay_bg);
                        } else if (orderlistBean.getExpress().getExpress_status() == 2) {
                            getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
                            getViewDataBinding().invoiceText.setText(getString(R.string.receive));
                            getViewDataBinding().noteText.setText(orderlistBean.getExpress().getExpress_no());
                            getViewDataBinding().shippingText.setVisibility(View.VISIBLE);
                            getViewDataBinding().payButton.setText(getString(R.string.pay_ok));
                            getViewDataBinding().payButton.setEnabled(false);
                            getViewDataBinding().payButton.setBackgroundResource(R.drawable.pay_pay_gray_bg);
                        }
                    }
                    updatePriceTotalTextView();
                    if (TextUtils.equals(orderlistBean.getPaymethod(), "alipay")) {
                        getViewDataBinding().remarkText.setText("支付宝支付");
                    } else {
                        getViewDataBinding().remarkText.setText("微信支付");
                    }
                    getViewDataBinding().totalText.setText(orderlistBean.getOrderno());
                    getViewDataBinding().orderNumberText.setText(AppUtils2.formatTimestamp(orderlistBean.getOrdertime() + "", ""));
                    orderDetailRecyclerViewAdapter.clear();
                    orderDetailRecyclerViewAdapter.getData().addAll(orderlistBean.getPhotos());
                    orderDetailRecyclerViewAdapter.notifyDataSetChanged();
                    if (orderlistBean.getStatus() == 1) {
                        getViewDataBinding().contactText.setText("此订单待支付");
                        getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_3));
                        getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_no_pay_def);
                        getViewDataBinding().cancelButton.setText("立即支付");
                        getViewDataBinding().emptyText.setTextColor(getResources().getColor(R.color.black_5));

                    } else {
                        getViewDataBinding().contactText.setText("此订单已付款");
                        getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_5));
                        getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_complete_def);
                        getViewDataBinding().cancelButton.setVisibility(View.GONE);
                        getViewDataBinding().emptyText.setTextColor(getResources().getColor(R.color.print_order_hint_text));
                    }

                    if (orderlistBean.getIs_overdue() == 1) {
                        getViewDataBinding().contactText.setText("此订单已过期");
                        getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_5));
                        getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_timeout);
                        getViewDataBinding().cancelButton.setText("重新下单");
                        getViewDataBinding().emptyText.setText(Html.fromHtml("<font color=#000000>" + String.format("¥%s", NumberFormatUtils.formatDecimal(orderlistBean.getAmount())) + "</font>"));
                        getViewDataBinding().emptyText.setTextColor(getResources().getColor(R.color.black_5));
                    }
                }
            });
        }
    }

    protected void setListener() {
        getViewDataBinding().shippingText.setOnClickListener((view) -> {
            //跳转物流
            Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("物流查询", "http://mobile.yundasys.com:2137/mobileweb/pages/index.html"));
        });
        getViewDataBinding().noteText.setOnClickListener((view) -> {
            //复制单号
            AppUtils2.copyToClipboard(orderlistBean.getExpress().getExpress_no(), getActivity());
        });
        // Each tap decides afresh whether this attempt is a re-order. The server flag and a local
        // age check can each make it one.
        getViewDataBinding().cancelButton.setOnClickListener((view) -> {
            isOverdue = false;
            // Seconds on the device clock corrected by TimeStampUtil's deviation. Example:
            // ordertime 1,000,000 and corrected now 1,001,250 differ by 1,250, which is at least
            // 1200, so isOverdue becomes true even while is_overdue is still 0.
            long timeOutApi = System.currentTimeMillis() / 1000 + TimeStampUtil.getDeviationTime();
            // the order counts as expired 1200 s after it was placed
            if (orderlistBean.getIs_overdue()==1 ||timeOutApi - orderlistBean.getOrdertime() >= 1200L) {
                isOverdue = true;
            }
            EventTracker.INSTANCE.trackCashierInfo("", isOverdue ? "订单详情_冲印版订单_重新下单" : "订单详情_冲印版订单_立即支付");

            pay();
        });
        // Any non-null response counts as a confirmed receipt. The local express_status is then
        // set to 2, so the views match the received case in initData. A null response leaves the
        // screen unchanged and asks the user to retry.
        getViewDataBinding().payButton.setOnClickListener((view) -> {
            // 确认收货
            getViewModel().confirmReceive(orderlistBean.getOrderno()).observe(this, new Observer<BaseResp>() {
                @Override
                public void onChanged(BaseResp baseResp) {
                    if (baseResp != null) {
                        getViewDataBinding().infoLayout.setVisibility(View.VISIBLE);
                        getViewDataBinding().invoiceText.setText(getString(R.string.receive));
                        getViewDataBinding().noteText.setText(orderlistBean.getExpress().getExpress_no());
                        getViewDataBinding().shippingText.setVisibility(View.VISIBLE);
                        getViewDataBinding().payButton.setText(getString(R.string.pay_ok));
                        getViewDataBinding().payButton.setEnabled(false);
                        getViewDataBinding().payButton.setBackgroundResource(R.drawable.pay_pay_gray_bg);
                        orderlistBean.getExpress().setExpress_status(2);


                    } else {
                        ToastUtil.show(getString(R.string.please_try_again));
                    }
                }
            });
        });
        getViewDataBinding().quantityText.setOnClickListener((view) -> {
            callService();
        });
        getViewDataBinding().statusIcon.setOnClickListener((view) -> {
            AppUtils2.copyToClipboard(orderlistBean.getOrderno(), getActivity());
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar(R.color.white);
    }


    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    /**
     * Works out the amount shown in the checkout dialog. When the order's VIP pricing differs from
     * the user's current VIP state, the amount moves by 5 and copyorder records that. Example: a
     * 30 order not priced for VIP, opened by a VIP user, gives 25 with copyorder true; matching
     * states give 30 and false. Any exception is only printed, so no dialog appears.
     */
    @Override
    public void pay() {
        try {
            float amount = orderlistBean.getAmount();
            copyorder = false;
            if (orderlistBean.isOrder_vip()) {
                if (!LoginManager.INSTANCE.isVip()) {
                    amount = amount + 5;
                    copyorder = true;
                }
            } else {
                if (LoginManager.INSTANCE.isVip()) {
                    amount = amount - 5;
                    copyorder = true;

                }
            }
            CheckoutDialog dialog = CheckoutDialog.newInstance(amount, this);
            // Adding the current time gives each shown dialog its own fragment tag.
            dialog.show(getSupportFragmentManager(), "checkout" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * initState is set first so the RxBus callback in initData accepts the coming result. Loading
     * is dropped right after the launch attempt, because the outcome arrives later over RxBus.
     */
    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        CameraApplicationBase.getInstance().initState = Constants.wechatpay_order_print_photo_detail_activity;


        isWechatPay = true;
        getViewModel().setPayMethod(100);
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp)) {
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);


    }

    /**
     * When Alipay is missing, this shows a toast, clears loading and stops. Otherwise AliPayUtil
     * runs on a new thread, and its result map is posted to mAliHandler with what 0, which moves
     * the outcome back to the main thread where views and the view model are touched.
     */
    @Override
    public void requestAliPay(final AppOrderResp appOrderResp) {
        if (!WeChatPayUtil.isAlipayInstalled(this)) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }
        isWechatPay = false;
        getViewModel().setPayMethod(101);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AliPayUtil util=new AliPayUtil();
                Map<String, String> response = util.requestAliPay(getActivity(), appOrderResp);
                Message message = new Message();
                message.what = 0;
                message.obj = response;
                mAliHandler.sendMessage(message);
            }
        };

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    public void change() {

    }

    /**
     * Wraps the posted map in AliPayResult and branches on resultStatus. "9000" leads to
     * verifyPayResult, with the same choice of order number as the WeChat path. "6001" is a
     * cancel, and any other status, including null, is a failure.
     */
    @SuppressLint("HandlerLeak")
    private class AliPayHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AliPayResult aliPayResult = new AliPayResult((Map) msg.obj);

            String resultStatus = aliPayResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                /**
                 * 支付成功验签一下
                 */
                if(isOverdue){
                    getViewModel().verifyPayResult(getViewModel().mOrderNo);
                }else {
                    getViewModel().verifyPayResult(orderlistBean.getOrderno());
                }

            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }


    /**
     * initObserve runs before initData starts getAllIDSize and the order load, so their results
     * already have observers. setListener runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObserve();
        initData();
        setListener();
    }

    /**
     * Drops the RxBus subscription made in initData, so WeChat results posted after this screen
     * closes no longer reach it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }


    /**
     * Reports success and clears loading. For a normal payment it sets the local status to 2 and
     * switches the views to the paid, awaiting-delivery state; a re-order leaves this screen as it
     * is. Resetting initState to -1 stops later WeChat results from matching this screen.
     */
    private void onPaySuccess() {
        trackPayment(true);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付成功");
        if (!isOverdue) {
            orderlistBean.setStatus(2);
            getViewDataBinding().contactText.setText("此订单已付款");
            getViewDataBinding().contactText.setTextColor(getResources().getColor(R.color.black_5));
            getViewDataBinding().badgeImage.setImageResource(R.mipmap.ic_complete_def);
            getViewDataBinding().invoiceText.setText(getString(R.string.waiting_for_delivery_info));
            getViewDataBinding().cancelButton.setVisibility(View.GONE);
            getViewDataBinding().footerLayout.setVisibility(View.VISIBLE);
            getViewDataBinding().spacer.setVisibility(View.VISIBLE);
            getViewDataBinding().infoLayout.setVisibility(View.GONE);
            getViewDataBinding().shippingText.setVisibility(View.GONE);
        }
        CameraApplicationBase.getInstance().initState = -1;
    }


    /**
     * Records a failed payment, clears loading and resets initState. The order views are left
     * unchanged, so the user can tap pay again.
     */
    private void onPayFailed() {
        trackPayment(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");

        CameraApplicationBase.getInstance().initState = -1;

    }

    /**
     * A cancel is tracked the same way as a failure, through trackPayment(false); only the toast
     * text differs.
     */
    private void onPayCancel() {
        trackPayment(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");

        CameraApplicationBase.getInstance().initState = -1;

    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    /**
     * Blocks or restores touches on the whole window through FLAG_NOT_TOUCHABLE. Passing the flag
     * as its own mask changes only that bit.
     */
    @Override
    public void setCanTouchable(boolean enable) {
        if (enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Back, including the toolbar button through onNavClick, closes every activity on
     * ActivityStack except MainActivity, not just this screen.
     */
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    /**
     * Builds a cancelable dialog, centred, with its width from normal_dialog_width and a
     * wrap-content height, and loads the URL into it with Glide. The cancel icon dismisses it.
     */
    private void showPbPhoto(String url) {
        Log.e("yl",url);
        View view = LayoutInflater.from(this).inflate(R.layout.photo_print_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.Common_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        ImageView cancel = view.findViewById(R.id.cancel);
        ImageView imageView = view.findViewById(R.id.photo);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(imageView).load(url).into(imageView);
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = this.getResources().getDimensionPixelSize(R.dimen.normal_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * The method and price are stored before the login check. If isVivoAndNoLogin returns true,
     * this stops, and onResume later replays toPay with the same values once LoginManager reports
     * a login and isAutoLogin is set.
     */
    @Override
    public void onCheckout(String payMethod, float price) {
        mPayMethod = payMethod;
        mPrice = price;
        if (isVivoAndNoLogin()) {
            return;
        }
        toPay(mPayMethod, mPrice);
    }

    /**
     * isAutoLogin is cleared after the replay, so a later resume does not start a second payment.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (LoginManager.INSTANCE.isLogin2() && isAutoLogin) {
            toPay(mPayMethod, mPrice);
            isAutoLogin = false;
        }
    }

    /**
     * Chooses one of three view-model requests. Reorderpay is for an overdue attempt, copyPayOrder
     * for when pay() adjusted the price for VIP, and pay for everything else. Each gets the
     * displayed order's number, the chosen method and the dialog's price, and is tracked first
     * under the matching cashier label.
     */
    private void toPay(final String payMethod, final float price) {
        if (isOverdue){
            EventTracker.INSTANCE.trackOrder2("单次", price, "订单详情_冲印版订单_重新下单", "页面收银台", "");
            getViewModel().Reorderpay(orderlistBean.getOrderno(),payMethod,price);
        }else {
            EventTracker.INSTANCE.trackOrder2("单次", price, "订单详情_冲印版订单_立即支付", "页面收银台", "");
            if (copyorder){
                getViewModel().copyPayOrder(orderlistBean.getOrderno(),payMethod,price);
            }
            else{
                getViewModel().pay(orderlistBean.getOrderno(), payMethod, price);
            }

        }
    }

    /**
     * 埋点：支付结果
     *
     * @param result true表示成功，false为失败
     */
    private void trackPayment(boolean result) {
        // Only the exact string "weixinpay" counts as WeChat Pay. Any other method, including null
        // when no checkout has happened, is reported as Alipay. The order number always comes from
        // the view model's mOrderNo.
        HdPaidPlatform platform = "weixinpay".equals(mPayMethod)
                ? HdPaidPlatform.WeChatPay : HdPaidPlatform.Alipay;
        EventTracker.INSTANCE.setCashierName(isOverdue ? "订单详情_冲印版订单_重新下单" : "订单详情_冲印版订单_立即支付");
        EventTracker.INSTANCE.trackPaymentCny(
                getViewModel().mOrderNo,
                platform,
                "单次",
                NumberFormatUtils.roundToFloat(mPrice),
                "9999",
                result
        );
    }
    /**
     * Three cases. An order priced for VIP shows its original and VIP amounts through
     * service_and_vip. A normal order seen by a VIP user uses the same template with 5 taken off,
     * so 30 shows as 25, matching pay(). Anything else shows only the plain amount in black.
     */
    private void updatePriceTotalTextView() {
        if (orderlistBean.isOrder_vip())
            getViewDataBinding().emptyText.setText(Html.fromHtml(getString(R.string.service_and_vip, orderlistBean.getAmountOrigin(), orderlistBean.getAmount())));
        else {
            if (LoginManager.INSTANCE.isVip()) {
                float price = orderlistBean.getAmount() - 5;
                getViewDataBinding().emptyText.setText(Html.fromHtml(getString(R.string.service_and_vip, orderlistBean.getAmountOrigin(), price)));
            } else {
                getViewDataBinding().emptyText.setText(Html.fromHtml("<font color=#000000>" + String.format("¥%s", NumberFormatUtils.formatDecimal(orderlistBean.getAmount())) + "</font>"));
            }
        }
    }

}
