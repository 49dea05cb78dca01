/*
 * Shows the photo-print cart: it lists the session's cart items, keeps a running price for the
 * selected prints, picks a delivery address and runs checkout through WeChat Pay or Alipay.
 * initData fills the adapter from PrintSession, selects every non-ZNTJ item and wires LiveData
 * observers and an RxBus subscription. Selection and quantity changes call back into initPrice,
 * which prices the selection and stores totalPrice for the checkout dialog. A checkout stores the
 * order in mAppOrderResp and mPayMethod; results from the payment SDKs or the view model's
 * verification end in the shared cancel, failure or success routines. A notice URL from the view
 * model may open in a WebView dialog that links to a JavaScript bridge.
 */
package com.dornenor.camera.ui.print;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.rxbus.RxBus;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.CartBaseBinding;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.NoticeBean;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.PaymentCallback;
import com.dornenor.camera.ui.abtest.PayJsBridge;
import com.dornenor.camera.ui.address.AddAddressActivity;
import com.dornenor.camera.ui.address.EditAddressActivity;
import com.dornenor.camera.ui.dialog.ImageConfirmDialog;
import com.dornenor.camera.ui.dialog.PrintSpecDialog;
import com.dornenor.camera.ui.dialog.TextConfirmDialog;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.NumberFormatUtils;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Map;

public class CartActivity extends BaseActivity<CartBaseBinding, CartViewModel> implements PrintCartAdapter.PrintCartListener, CheckoutDialog.OnCheckoutListener, PaymentCallback {

    /**
     * Replaced by a fresh adapter in initData, so this first instance only exists until onCreate
     * runs.
     */
    private PrintCartAdapter cartRecyclerViewAdapter = new PrintCartAdapter(this);

    /**
     * Base price per print for non-VIP users; initData lowers it to 15 for VIP users before the
     * first initPrice.
     */
    private int perPrice = 20;
    /**
     * Reduction for each print after the first; initData lowers it to 10 for VIP users.
     */
    private int addPerdiscounts = 15;
    /**
     * Set by onCheckout; stays null until then, which onResume and trackPayment rely on being set.
     */
    private String mPayMethod;
    /**
     * Extra coupon reduction in whole yuan: 0 until the back-press dialog is confirmed, then 2 for
     * VIP users or 5 for others.
     */
    private int discount = 0;
    private float mPrice;
    /**
     * Last total worked out by initPrice; the checkout button passes it to CheckoutDialog.
     */
    private float totalPrice;
    private int mPosition;
    /**
     * Order returned for the current payment; read when verifying a WeChat result in onResume, in
     * AlipayHandler and in trackPayment.
     */
    private AppOrderResp mAppOrderResp;
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there even when sent from the Alipay worker thread.
     */
    private AlipayHandler mAliHandler = new AlipayHandler();
    /**
     * Becomes true after the first back press has shown the coupon dialog, so the next back press
     * leaves the screen.
     */
    private boolean isdiscount = false;
    /**
     * Set when the adapter changes the select-all box, so its checked-change listener skips the
     * one change that call causes.
     */
    private boolean isFromAdapter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected int getBindingVariable() {
        // Binding variable id handed to the base class for the data binding.
        return 5;
    }

    @Override
    public String getPageName() {
        return getString(R.string.print_cart_title);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getString(R.string.print_cart_title))
                .setNavButton(R.mipmap.arrow_left_white);
    }

    /**
     * Recomputes the reduction and total for the selected prints and updates the price texts, the
     * add-print tip and the discount row. Reduction = discount + (count − 1) × addPerdiscounts,
     * and total = count × perPrice − reduction. For example, a non-VIP user with 3 prints and no
     * coupon gets 0 + 2 × 15 = 30 off, so the total is 60 − 30 = 30. With the 5 coupon the
     * reduction is 35 and the total is 25.
     */
    @SuppressLint("DefaultLocale")
    private void initPrice() {

        ArrayList<CartPrintItem> selectedItems = cartRecyclerViewAdapter.getSelectedItems();
        int jianmianPrice = discount;
        int selectCount = 0;
        float tempPrice = 0;
        // Counts prints, not rows: an item with a print count of 3 adds 3.
        for (int i = 0; i < selectedItems.size(); i++) {
            selectCount = selectCount + selectedItems.get(i).getPrintCount();
        }
        // With nothing selected the total stays 0 and the reduction text shows only the coupon
        // value, though its row is hidden below.
        if (selectCount > 0) {
            jianmianPrice = jianmianPrice + (selectCount - 1) * addPerdiscounts;
            tempPrice = selectCount * perPrice - jianmianPrice;
        }
        getViewDataBinding().tvDiscountPrice.setText(String.format("¥%d.00", jianmianPrice));
        // The total is cast to int, so any fraction is dropped from the display; the values here
        // are built from ints anyway.
        getViewDataBinding().tvTotalPrice.setText(String.format("¥%d.00", (int) tempPrice));

        if (selectCount == 0) {
            getViewDataBinding().tvAddPrintTip.setVisibility(View.GONE);
            getViewDataBinding().discountLayout.setVisibility(View.GONE);
        } else {
            // Matches exactly one print with no coupon, for example 1 × 20 − 0 = 20 for a non-VIP
            // user. Here the tip is shown but the discount row stays hidden because nothing is
            // reduced.
            if (tempPrice == perPrice && discount == 0) {
                getViewDataBinding().tvAddPrintTip.setText(Html.fromHtml(String.format(getResources().getString(R.string.print_cart_add_print_tip), "<font color=\"#FF0024\">1</font>", "<font color=\"#FF0024\">5</font>", "<font color=\"#FF0024\">&emsp;去加印&nbsp;></font>")));
                getViewDataBinding().tvAddPrintTip.setVisibility(View.VISIBLE);
                getViewDataBinding().discountLayout.setVisibility(View.GONE);
            } else {
                getViewDataBinding().tvAddPrintTip.setText(Html.fromHtml(String.format(getResources().getString(R.string.print_cart_add_print_tip), "<font color=\"#FF0024\">1</font>", "<font color=\"#FF0024\">5</font>", "<font color=\"#FF0024\">&emsp;去加印&nbsp;></font>")));
                getViewDataBinding().tvAddPrintTip.setVisibility(View.VISIBLE);
                getViewDataBinding().discountLayout.setVisibility(View.VISIBLE);

            }

        }
        // Kept so that the checkout button can open CheckoutDialog with the same amount the user
        // sees.
        totalPrice = tempPrice;

    }

    /**
     * Created in initData and handed to the PayJsBridge of the notice WebView so the page can post
     * messages back to this activity.
     */
    private DismissHandler mHandler;

    /**
     * Sets up observers, the RxBus subscription, the adapter rows and the first price. onResume
     * calls it again after an automatic login, so it first has to remove what this method
     * registers, or each observer would fire twice.
     */
    protected void initData() {
        getViewModel().setNavigator(this);
        mHandler = new DismissHandler(this);

        // Must come before initPrice below so the first total already uses the VIP prices.
        if (LoginManager.INSTANCE.isVip()) {
            perPrice = 15;
            addPerdiscounts = 10;
        }
        getViewModel().noticeBeanMutableLiveData.observe(this, new Observer<NoticeBean>() {
            @Override
            public void onChanged(NoticeBean noticeBean) {
                // A notice is shown only for response code 10000 with non-empty data; the data is
                // the URL that the dialog loads.
                if (noticeBean != null && noticeBean.getCode() == 10000 && !TextUtils.isEmpty(noticeBean.getData())) {
                    showNoticeDialog(noticeBean.getData());
                }
            }
        });
        getViewModel().getNoticeData();
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult weChatResult) {

                // Only WeChat results of type 5 are handled here. Cancel (-2) and failure (-1)
                // finish the flow at once, and any other code is left to the order check that
                // onResume runs when mPayMethod is "weixinpay".
                if (weChatResult.getType() == 5) {
                    switch (weChatResult.getErrCode()) {
                        case -2:
                            Log.e("kai", "ERR_USER_CANCEL cartActivity");
                            onPayCancel();
                            break;
                        case -1:
                            onPayFailed();
                            break;
                    }
                }
            }
        });
        getViewModel().payErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any result ends the loading state; 1 leads to success and -1 to failure, and
                // other values only unlock the screen.
                getViewModel().setLoadingAndTouchable(false);
                if (integer == 1) {
                    onPaySuccess();
                } else if (integer == -1) {
                    onPayFailed();
                }
            }
        });

        getViewModel().mAddressBaseBean.observe(this, new Observer<AddressBaseBean>() {
            @Override
            public void onChanged(AddressBaseBean addressBaseBean) {
                // Reads the address list from PrintSession rather than from the bean passed in;
                // either being empty shows the add-address row instead.
                if (addressBaseBean == null || PrintSession.getInstance().getAddressLiveData().getValue().getAddress().isEmpty()) {
                    getViewDataBinding().addAddressLayout.setVisibility(View.VISIBLE);
                    getViewDataBinding().addressLayout.setVisibility(View.GONE);
                } else {
                    getViewDataBinding().addAddressLayout.setVisibility(View.GONE);
                    getViewDataBinding().addressLayout.setVisibility(View.VISIBLE);

                    // A photo count of -1 shows the first address without the default tag. The
                    // loop below can still overwrite it when a default or selected address
                    // matches.
                    if (PrintSession.getInstance().getPhotoCount() == -1) {
                        isDefaultAddress(false);
                        getViewDataBinding().tvContact.setText(String.format("%s   %s", addressBaseBean.getAddress().get(0).getContact_name(), addressBaseBean.getAddress().get(0).getContact_mobile()));
                        getViewDataBinding().tvAddress.setText(String.format("%s%s", addressBaseBean.getAddress().get(0).getAddress_city(), addressBaseBean.getAddress().get(0).getAddress_detail()));
                    }

                    // A selected position of 0 means no address was picked, so the default address
                    // is shown. Otherwise the address whose id equals the selected position is
                    // shown. If several match, the last one wins because each match overwrites the
                    // texts.
                    for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {

                        if (PrintSession.getInstance().getSelectedPosition() == 0 && addressBaseBean.getAddress().get(i).getIs_default() == 1) {
                            MyLog.e("isDefaultAddress-------------111111111111");
                            isDefaultAddress(true);
                            getViewDataBinding().tvContact.setText(String.format("%s   %s", addressBaseBean.getAddress().get(i).getContact_name(), addressBaseBean.getAddress().get(i).getContact_mobile()));
                            getViewDataBinding().tvAddress.setText(String.format("%s%s", addressBaseBean.getAddress().get(i).getAddress_city(), addressBaseBean.getAddress().get(i).getAddress_detail()));
                            try {
                                // The initial is the first character of the contact name; an empty
                                // name makes substring throw, and the catch shows a blank initial
                                // instead.
                                getViewDataBinding().tvNameInitial.setText(addressBaseBean.getAddress().get(i).getContact_name().substring(0, 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                                getViewDataBinding().tvNameInitial.setText("");
                            }
                        } else if (addressBaseBean.getAddress().get(i).getId() == PrintSession.getInstance().getSelectedPosition()) {
                            MyLog.e("isDefaultAddress-------------222222222");
                            isDefaultAddress(addressBaseBean.getAddress().get(i).getIs_default() == 1);
                            getViewDataBinding().tvContact.setText(String.format("%s   %s", addressBaseBean.getAddress().get(i).getContact_name(), addressBaseBean.getAddress().get(i).getContact_mobile()));
                            getViewDataBinding().tvAddress.setText(String.format("%s%s", addressBaseBean.getAddress().get(i).getAddress_city(), addressBaseBean.getAddress().get(i).getAddress_detail()));
                            try {
                                getViewDataBinding().tvNameInitial.setText(addressBaseBean.getAddress().get(i).getContact_name().substring(0, 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                                getViewDataBinding().tvNameInitial.setText("");
                            }
                        }
                    }
                }
            }
        });
        // Adapter rows are a placeholder Object, then each cart item, then a second placeholder.
        // addPrint and zntj rebuild the rows in the same shape.
        cartRecyclerViewAdapter = new PrintCartAdapter(this);
        cartRecyclerViewAdapter.clear();
        cartRecyclerViewAdapter.setHasZntjItem(false);
        getViewDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewDataBinding().recyclerView.setAdapter(cartRecyclerViewAdapter);
        cartRecyclerViewAdapter.add(new Object());
        for (CartPrintItem item : PrintSession.getInstance().getCartItems()) {
            cartRecyclerViewAdapter.add(item);
        }
        cartRecyclerViewAdapter.add(new Object());

        cartRecyclerViewAdapter.setListener(this);
        cartRecyclerViewAdapter.notifyDataSetChanged();
        // Every item except ZNTJ ones starts selected, so the first total covers the whole cart.
        for (int i = 0; i < PrintSession.getInstance().getCartItems().size(); i++) {
            CartPrintItem item = PrintSession.getInstance().getCartItems().get(i);
            if (!item.isZNTJ()) {
                cartRecyclerViewAdapter.getSelectedItems().add(item);
            }
        }
        getToolbar().setBackgroundColor(getResources().getColor(R.color.cart_bg));
        getViewDataBinding().discountLayout.setVisibility(View.GONE);
        initPrice();
        getViewModel().getAddressList();
        // A positive "open_activity_int" extra hides both add-print entries, the layout here and
        // the adapter's button; a missing extra reads as -1 and keeps them.
        hideAddPrint = getIntent().getIntExtra("open_activity_int", -1);
        if (hideAddPrint > 0) {
            getViewDataBinding().addPrintLayout.setVisibility(View.GONE);
            cartRecyclerViewAdapter.hideAddButton();
        } else {
            getViewDataBinding().addPrintLayout.setVisibility(View.VISIBLE);
        }
    }
    private int hideAddPrint = -1;

    @Override
    protected void initStatusBar() {
        super.initStatusBar(R.color.cart_bg);
    }

    /**
     * Routes the system back key through onNavClick so it gets the same one-time coupon dialog as
     * the toolbar button.
     */
    @Override
    public void onBackPressed() {
        onNavClick();
    }

    /**
     * Holds the most recent notice dialog so DismissHandler can close it.
     */
    private Dialog dialog;

    /**
     * The first back press shows a coupon dialog instead of leaving: the VIP one sets discount to
     * 2 and the other sets it to 5. Each applies the coupon 800 ms after confirming and then
     * reprices. Later presses go to the base class.
     */
    @Override
    protected void onNavClick() {
        if (!isdiscount) {
            isdiscount = true;
            Dialog d;
            if (LoginManager.INSTANCE.isVip()) {
                EventTracker.trackView("冲印服务_满15减2弹窗", "");
                d = new ImageConfirmDialog(CartActivity.this, new ImageConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EventTracker.trackClick("", "冲印服务", "", "", "立即领取");
                                discount = 2;
                                initPrice();
                            }
                        }, 800);
                    }
                });

            } else {
                EventTracker.trackView("冲印服务_满20减5弹窗", "");
                d = new TextConfirmDialog(CartActivity.this, new TextConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EventTracker.trackClick("", "冲印服务", "", "", "去使用");

                                discount = 5;
                                initPrice();
                            }
                        }, 800);
                    }
                });

            }
            d.show();
        } else {
            super.onNavClick();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginManager.INSTANCE.isLogin2() && isAutoLogin) {
            ToastUtil.show(getString(R.string.vip_login_success));
            getViewModel().getAddressList();
            getViewModel().noticeBeanMutableLiveData.removeObservers(this);
            getViewModel().payErrorCode.removeObservers(this);
            getViewModel().mAddressBaseBean.removeObservers(this);
            RxBus.getDefault().unregister(this);
            initData();
            isAutoLogin = false;
        }
        getViewModel().getAddressList();
        // Returning from WeChat checks the order with the server. Before any checkout mPayMethod
        // is null, so equals throws and the catch ignores it.
        try {
            if (mPayMethod.equals("weixinpay")) {

                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setCanTouchable(boolean canTouchable) {
        if (canTouchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void isAllSelect(boolean isAllSelect) {

        // The flag is true only when the adapter's value differs from the box, because setChecked
        // calls the listener only when the checked state really changes. Setting it for a no-op
        // would leave it stuck and swallow the user's next tap.
        isFromAdapter = (isAllSelect && !getViewDataBinding().cbSelectAll.isChecked()) || (!isAllSelect && getViewDataBinding().cbSelectAll.isChecked());
        getViewDataBinding().cbSelectAll.setChecked(isAllSelect);
    }

    public void change() {

    }

    @Override
    public void addPrint() {
        PrintSpecDialog printSpecDialog = PrintSpecDialog.getInstance();
        printSpecDialog.setSelectListener(new PrintSpecDialog.SpecSelectListener() {
            @Override
            public void onSelect(String bgColor, int bgColorIndex, int printCount) {
                CartPrintItem zntjItem = new CartPrintItem();
                // Finds the ZNTJ item ahead of the loop, so it is removed even when the loop below
                // breaks early on a color match.
                for (CartPrintItem cartItem : PrintSession.getInstance().getCartItems()) {
                    if (cartItem.isZNTJ()) {
                        zntjItem = cartItem;
                    }
                }
                for (int i = 0; i < PrintSession.getInstance().getCartItems().size(); i++) {
                    CartPrintItem item = PrintSession.getInstance().getCartItems().get(i);
                    if (item.isZNTJ()) {
                        zntjItem = item;
                    }
                    if (TextUtils.equals(item.getCurrentBgColor(), bgColor) && !item.isZNTJ()) {
                        // same background color already in the cart: add to its print count
                        int newCount = item.getPrintCount() + printCount;
                        item.setPrintCount(newCount);
                        // The selection list is kept separately from the cart, so the new count is
                        // also written to the selected item of the same color, which initPrice
                        // reads.
                        for (int j = 0; j < cartRecyclerViewAdapter.getSelectedItems().size(); j++) {
                            CartPrintItem selectedItem = cartRecyclerViewAdapter.getSelectedItems().get(j);
                            if (TextUtils.equals(selectedItem.getCurrentBgColor(), bgColor)) {
                                selectedItem.setPrintCount(newCount);
                                break;
                            }
                        }
                        break;
                    }
                    // Runs only on the last item, after its color check, so a match on the last
                    // item breaks first. With an empty cart the loop never runs and nothing is
                    // added.
                    if (i == PrintSession.getInstance().getCartItems().size() - 1) {
                        // no match: add a new item copied from the first one with the chosen color
                        CartPrintItem firstItem = PrintSession.getInstance().getCartItems().get(0);
                        CartPrintItem newItem = new CartPrintItem();
                        newItem.setZZFW(firstItem.isZZFW());
                        newItem.setIdSize(firstItem.getIdSize());
                        newItem.setCurrentBgColor(bgColor);
                        newItem.setCurrentBgColorIndext(bgColorIndex);
                        newItem.setPrintCount(printCount);
                        newItem.setPdCount(firstItem.getPdCount());
                        newItem.setImages(firstItem.getImages());
                        newItem.setComposeImages(firstItem.getComposeImages());
                        newItem.setDressingImages(firstItem.getDressingImages());
                        newItem.setDressingComposeImages(firstItem.getDressingComposeImages());
                        PrintSession.getInstance().getCartItems().add(newItem);
                        cartRecyclerViewAdapter.getSelectedItems().add(newItem);
                        break;
                    }
                }
                // When there is no ZNTJ item, remove is passed the fresh item made above, which
                // was never added.
                PrintSession.getInstance().getCartItems().remove(zntjItem);
                cartRecyclerViewAdapter.clear();
                cartRecyclerViewAdapter.setHasZntjItem(false);
                cartRecyclerViewAdapter.add(new Object());
                for (CartPrintItem item : PrintSession.getInstance().getCartItems()) {
                    cartRecyclerViewAdapter.add(item);
                }
                cartRecyclerViewAdapter.add(new Object());
                cartRecyclerViewAdapter.notifyDataSetChanged();
                initPrice();
            }
        });
        showDialog(printSpecDialog, "dialog");
    }

    @Override
    public void onSubAddClick(int position, int count) {
        initPrice();
    }

    @Override
    public void zntj() {
        cartRecyclerViewAdapter.clear();
        cartRecyclerViewAdapter.setHasZntjItem(false);
        cartRecyclerViewAdapter.add(new Object());

        for (CartPrintItem item : PrintSession.getInstance().getCartItems()) {
            item.setZNTJ(false);
            cartRecyclerViewAdapter.add(item);
        }
        cartRecyclerViewAdapter.add(new Object());
        cartRecyclerViewAdapter.getSelectedItems().clear();
        for (int i = 0; i < PrintSession.getInstance().getCartItems().size(); i++) {
            CartPrintItem item = PrintSession.getInstance().getCartItems().get(i);
            if (!item.isZNTJ()) {
                cartRecyclerViewAdapter.getSelectedItems().add(item);
            }
        }
        cartRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    @Override
    public void pay() {
    }

    protected void setListener() {
        // The add-print tip text is also a button that opens the same spec dialog as the add-print
        // entry.
        getViewDataBinding().tvAddPrintTip.setOnClickListener((v) -> {
            addPrint();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().cbSelectAll.setOnCheckedChangeListener((compoundButton, b) -> {
            // User taps rebuild the selection: checked selects every non-ZNTJ cart item and
            // unchecked clears it. A change made by isAllSelect only resets the flag.
            if (!isFromAdapter) {
                if (b) {
                    cartRecyclerViewAdapter.getSelectedItems().clear();
                    for (int i = 0; i < PrintSession.getInstance().getCartItems().size(); i++) {
                        CartPrintItem item = PrintSession.getInstance().getCartItems().get(i);
                        if (!item.isZNTJ()) {
                            cartRecyclerViewAdapter.getSelectedItems().add(item);
                        }
                    }

                } else {
                    cartRecyclerViewAdapter.getSelectedItems().clear();
                }
                cartRecyclerViewAdapter.notifyDataSetChanged();
                initPrice();
            } else {
                isFromAdapter = false;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        });
        getViewDataBinding().addAddressLayout.setOnClickListener((v) -> {
            Router.get().goActivity(getActivity(), AddAddressActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().addressLayout.setOnClickListener((v) -> {
            Router.get().goActivity(getActivity(), EditAddressActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Checkout needs an address, which is tested by whether the add-address row is visible,
        // and at least one selected item. The dialog tag has the current time appended so each
        // dialog gets its own tag.
        getViewDataBinding().btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventTracker.trackCashierInfo("冲印照收银台", PrintSession.getInstance().getFirstItemTitle());
                if (getViewDataBinding().addAddressLayout.getVisibility() == View.VISIBLE) {
                    ToastUtil.show(getString(R.string.address_null_tips));
                } else {

                    if (cartRecyclerViewAdapter.getSelectedItems().isEmpty()) {
                        ToastUtil.show(getString(R.string.address_item_null_tips));
                    } else {
                        CheckoutDialog cartdialog = CheckoutDialog.newInstance(totalPrice, CartActivity.this);
                        showDialog(cartdialog, "checkout" + System.currentTimeMillis());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    //支付返回点击
    private void onPayCancel() {
        getViewModel().setLoadingAndTouchable(false);
        OrderHolder.getInstance().setAutoSave(false);
        trackPayment(false);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
        finish();
    }

    //支付失败
    private void onPayFailed() {
        getViewModel().setLoadingAndTouchable(false);
        OrderHolder.getInstance().setAutoSave(false);
        trackPayment(false);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
        finish();
    }

    //支付成功
    private void onPaySuccess() {
        ToastUtil.show("支付成功");
        getViewModel().setLoadingAndTouchable(false);
        OrderHolder.getInstance().setAutoSave(false);
        trackPayment(true);
        Router.get().goActivity(getActivity(), PrintOrderDetailActivity.class);
    }

    /**
     * The default tag and the name initial share the same place, so exactly one of them is
     * visible.
     */
    private void isDefaultAddress(boolean isDefault) {
        if (isDefault) {
            getViewDataBinding().tvNameInitial.setVisibility(View.GONE);
            getViewDataBinding().tvDefaultTag.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().tvDefaultTag.setVisibility(View.GONE);
            getViewDataBinding().tvNameInitial.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckout(boolean onClickSave, int printImageCount) {
        initPrice();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackView("冲印服务", "");
        initData();
        setListener();
    }

    @Override
    public void onCheckout(String payMethod, float price) {
        EventTracker.trackOrder2("单次", price, PrintSession.getInstance().getFirstItemTitle(), "冲印照收银台", "");
        PrintSession.getInstance().setPrintItems(cartRecyclerViewAdapter.getSelectedItems());
        mPayMethod = payMethod;
        mPrice = price;
        mPosition = PrintSession.getInstance().getCartItems().get(0).getCurrentBgColorIndext();
        if (isVivoAndNoLogin()) {
            return;
        }
        getViewModel().pay(mPayMethod, mPrice, mPosition);
    }

    @Override
    public void requestWeChatPay(AppOrderResp appOrderResp) {
        CameraApplicationBase.getInstance().initState = Constants.wechatpay_cart_pay;
        getViewModel().setPayMethod(100);

        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), appOrderResp)) {
            // Stored only on the launched path, so a later check in onResume uses this order.
            mAppOrderResp = appOrderResp;
            WeChatPayUtil.requestWeChatPay(getActivity(), appOrderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    @Override
    public void requestAliPay(AppOrderResp appOrderResp) {
        if (!WeChatPayUtil.isAlipayInstalled(this)) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }
        getViewModel().setPayMethod(101);
        mAppOrderResp = appOrderResp;
        // AliPayUtil returns its result map directly from the call, so it runs on a new thread and
        // the map is sent to mAliHandler to be handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AliPayUtil payUtil = new AliPayUtil();
                Map<String, String> map = payUtil.requestAliPay(getActivity(), appOrderResp);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = map;
                mAliHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    private class AlipayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Map<String, String> map = (Map<String, String>) msg.obj;
            AliPayResult aliPayResult = new AliPayResult(map);
            String resultStatus = aliPayResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } else if (TextUtils.equals(resultStatus, "6001")) {//用户取消
                onPayCancel();

            } else {
                onPayFailed();
            }
        }
    }


    /**
     * Relies on mAppOrderResp and mPayMethod being set by the time a payment result arrives; any
     * method other than "weixinpay" is reported as Alipay.
     */
    private void trackPayment(boolean success) {
        EventTracker.trackPaymentCny(
                mAppOrderResp.getOrderno(),
                (mPayMethod.equals("weixinpay") ? HdPaidPlatform.WeChatPay : HdPaidPlatform.Alipay),
                "单次", NumberFormatUtils.roundToFloat(mPrice), "9999", success);
    }

    /**
     * Receives messages posted through the PayJsBridge; a message with what equal to 6666 closes
     * the notice dialog if it is showing, and any other value is ignored.
     */
    private class DismissHandler extends Handler {
        private CartActivity activity;

        DismissHandler(CartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            if (Thread.currentThread().isInterrupted()) {//线程中断状态
                return;
            }

            switch (msg.what) {
                case 6666:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the notice URL in a centered WebView dialog that the user can cancel. It records the
     * host so the WebViewClient can keep other hosts out of this WebView, and exposes PayJsBridge
     * to the page under the name "android".
     */
    private void showNoticeDialog(String notice) {

        dialog = new Dialog(this, R.style.protocolDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.lay_webview, null);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // Saved before loading so shouldOverrideUrlLoading can compare each link's host with the
        // notice's host.
        noticeHost = Uri.parse(notice).getHost();

        WebSettings ws = webView.getSettings();
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setLoadsImagesAutomatically(true);
        ws.setJavaScriptEnabled(true);
        saveData(ws);
        PayJsBridge mPayJsBridge = new PayJsBridge(this, mHandler, webView);
        webView.addJavascriptInterface(mPayJsBridge, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(notice);
        // Each loadUrl on this WebView is followed by JSHookAop.loadUrl for the same URL;
        // shouldOverrideUrlLoading does the same.
        JSHookAop.loadUrl(webView, notice);
        Display display = getWindowManager().getDefaultDisplay();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 85% of the screen width, so a 1080-pixel display gives 918 pixels, and
        // its height follows the content.
        lp.width = (int) (display.getWidth() * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Turns on DOM storage, the database and the app cache for the notice page, with the cache
     * kept in the app's cache directory.
     */
    private void saveData(WebSettings ws) {
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }


    private String noticeHost;

    WebViewClient webViewClient = new WebViewClient() {
        // Always returns true, so the WebView never loads a link by itself. A link on the notice
        // host is loaded here, and any other link goes to an outside app; when no app can open it,
        // the exception is caught and the link is dropped.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.equals(Uri.parse(url).getHost(), noticeHost)) {
                // Pages of other hosts open in the browser, without the app's JavaScript bridge.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            view.loadUrl(url);
            JSHookAop.loadUrl(view, url);
            return true;
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        // Opens requests for a new window in this same WebView by handing it to the transport, so
        // pop-up pages replace the notice page.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Refuses location access for every origin and does not remember the answer.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };

}
