/*
 * Shows two collapsible order lists, electronic-photo orders and print orders, each with its own
 * adapter that the view model fills page by page, and drives payment for a chosen order. A tap in
 * either list copies the order number, price and flags into shared fields, then opens an action
 * sheet or heads to checkout. There the checkout dialog picks the pay type and startPay asks the
 * view model to create the payment. The fragment is the view model's navigator, and its
 * PaymentCallback methods start an Alipay or WeChat payment from a server order. Alipay results
 * are posted from a worker thread to a Handler and WeChat results arrive over RxBus; successful
 * ones go to verifyPayResult, whose answer is observed as payErrorCode. The application-wide
 * initState flag is set before paying and reset to -1 after success, failure or cancel, so WeChat
 * events are acted on only while it holds this screen's value.
 */
package com.dornenor.camera.ui.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.PhotoAlbumBinding;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.EPhotoDetailActivity;
import com.dornenor.camera.ui.PaymentCallback;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.dialog.AlertDialog;
import com.dornenor.camera.ui.dialog.LoadingDialogHelper;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.print.PrintOrderDetailActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.camera.utils.NumberFormatUtils;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment<PhotoAlbumBinding, OrderViewModel> implements PaymentCallback {

    /**
     * One adapter per list: ePhotoAdapter feeds photoList and printAdapter feeds folderList; both
     * get the same empty layout, the same first-size button listener and the same size list.
     */
    private OrderListAdapter ePhotoAdapter, printAdapter;
    /**
     * Merged rows of every page loaded so far for each list, replaced on a page-1 response and
     * grown on later pages. Null until the first response arrives, which the toggle methods treat
     * as a count of 0.
     */
    private OrderInfo ePhotoOrderInfo, printOrderInfo;
    /**
     * Which list the pending payment came from; set by every adapter listener and read by the
     * cashier-label choice and by the VIP zero-price path in toGallery.
     */
    private boolean isEPhotoSelected = true;
    private Dialog loadingDialog;
    /**
     * Pending payment state shared by the list listeners, the checkout dialog and the pay
     * callbacks: price and payType are overwritten by the checkout dialog, and orderNo is replaced
     * by the server order's number once requestAliPay or requestWeChatPay runs.
     */
    private float price;
    private String orderNo;
    private String payType;
    /**
     * Set together by the listeners; startPay checks isCopyOrder before isPrintVersion to choose
     * which view-model request creates the payment.
     */
    private boolean isPrintVersion;
    private boolean isCopyOrder;

    /**
     * Next page to request for one list. It starts at 1, refreshData resets it to 1, and each
     * response sets it to the page it answered and then advances it by one.
     */
    private static class PageState {
        private int page = 1;

        public void nextPage() {
            page++;
        }

        public void reset() {
            page = 1;
        }

        public boolean isFirstPage() {
            return page == 1;
        }
    }

    private final PageState ePhotoPage = new PageState();
    private final PageState printPage = new PageState();

    /**
     * Reports the outcome to analytics: a payType of exactly weixinpay maps to WeChat Pay and any
     * other value to Alipay. The cashier label uses the same four-way choice as startPay and
     * toGallery, and the three copies must match for the labels to agree.
     */
    private void reportPayResult(boolean isSuccess) {
        HdPaidPlatform hdPaidPlatform;
        if (payType.equals("weixinpay")) {
            hdPaidPlatform = HdPaidPlatform.WeChatPay;
        } else {
            hdPaidPlatform = HdPaidPlatform.Alipay;
        }
        String cashierName;
        // The else-if order gives each pair of flags exactly one label: electronic list with or
        // without print version, then print list with or without it.
        if (isEPhotoSelected && !isPrintVersion){
            cashierName = "订单中心_电子版订单_去支付";
        }else if (isEPhotoSelected){
            cashierName = "订单中心_电子版订单_重新下单";
        }else if (isPrintVersion){
            cashierName = "订单中心_冲印版订单_重新下单";
        }else {
            cashierName = "订单中心_冲印版订单_去支付";
        }
        EventTracker.setCashierName(cashierName);
        // The price is rounded through NumberFormatUtils before it is reported.
        EventTracker.trackPaymentCny(
                orderNo,
                hdPaidPlatform,
                "单次",
                NumberFormatUtils.roundToFloat(price),
                "9999",
                isSuccess);
    }

    /**
     * Builds both lists and their listeners. It must run before observeViewModel, whose observers
     * write into the adapters, and before any setCanTouchable call, which uses loadingDialog.
     */
    private void initViews() {
        loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "");
        getViewModel().setNavigator(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        getViewDataBinding().photoList.setLayoutManager(layoutManager);
        ePhotoAdapter = new OrderListAdapter(requireContext());
        getViewDataBinding().photoList.setAdapter(ePhotoAdapter);
        ePhotoAdapter.setEmptyView(R.layout.order_list_empty);
        // Both empty-state buttons take the first size; before the sizes have loaded, or when none
        // came, the tap does nothing.
        View.OnClickListener makeWithFirstSize = v -> {
            List<IDSize> sizes = getViewModel().mIDSizes.getValue();
            if (sizes != null && !sizes.isEmpty()) {
                checkToMakePhotos(sizes.get(0));
            }
        };
        ePhotoAdapter.getEmptyLayout().findViewById(R.id.empty_btn).setOnClickListener(makeWithFirstSize);
        // Load-more asks for the page held in ePhotoPage with a page size of 99; the counter moves
        // on only when a response reaches the observer.
        ePhotoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getViewModel().getEPhotoOrderList(ePhotoPage.page, 99);
            }
        });
        // Each listener copies the order into the shared pay fields before acting and marks the
        // electronic list as the source; onPay opens the delete-or-continue sheet, onRepay goes
        // straight on to checkToGallery.
        ePhotoAdapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onPay(OrderInfo.OrderlistBean bean, boolean isPrintVersion, float totalFee, boolean isCopyOrder) {
                isEPhotoSelected = true;
                orderNo = bean.getOrderno();
                OrderListFragment.this.isPrintVersion = isPrintVersion;
                price = totalFee;
                OrderListFragment.this.isCopyOrder = isCopyOrder;
                showOrderActionDialog(bean);
            }

            @Override
            public void onOrderDetail(int position) {
                // OrderHolder receives the auto-save flag and the row position, next to the merged
                // list the observer stores there, before the detail screen opens.
                OrderHolder.getInstance().setAutoSave(true);
                OrderHolder.getInstance().setPageIndex(position);
                Router.get().goActivity(OrderListFragment.this.getActivity(), EPhotoDetailActivity.class);
            }

            @Override
            public void onRepay(String orderNo, boolean isPrintVersion, float totalFee, boolean isCopyOrder) {
                isEPhotoSelected = true;
                OrderListFragment.this.orderNo = orderNo;
                OrderListFragment.this.isPrintVersion = isPrintVersion;
                price = totalFee;
                OrderListFragment.this.isCopyOrder = isCopyOrder;
                checkToGallery();
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        getViewDataBinding().folderList.setLayoutManager(layoutManager1);
        printAdapter = new OrderListAdapter(requireContext());
        getViewDataBinding().folderList.setAdapter(printAdapter);
        printAdapter.setEmptyView(R.layout.order_list_empty);
        printAdapter.getEmptyLayout().findViewById(R.id.empty_btn).setOnClickListener(makeWithFirstSize);
        printAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getViewModel().getPrintOrderList(printPage.page, 99);
            }
        });
        // Same as the electronic-list listeners, but marks the print list as the source and opens
        // PrintOrderDetailActivity for details.
        printAdapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onPay(OrderInfo.OrderlistBean bean, boolean isPrintVersion, float totalFee, boolean isCopyOrder) {
                isEPhotoSelected = false;
                orderNo = bean.getOrderno();
                OrderListFragment.this.isPrintVersion = isPrintVersion;
                price = totalFee;
                OrderListFragment.this.isCopyOrder = isCopyOrder;
                showOrderActionDialog(bean);
            }

            @Override
            public void onOrderDetail(int position) {
                OrderHolder.getInstance().setAutoSave(true);
                OrderHolder.getInstance().setPageIndex(position);
                Router.get().goActivity(OrderListFragment.this.getActivity(), PrintOrderDetailActivity.class);
            }

            @Override
            public void onRepay(String orderNo, boolean isPrintVersion, float totalFee, boolean isCopyOrder) {
                isEPhotoSelected = false;
                OrderListFragment.this.orderNo = orderNo;
                OrderListFragment.this.isPrintVersion = isPrintVersion;
                price = totalFee;
                OrderListFragment.this.isCopyOrder = isCopyOrder;
                checkToGallery();
            }
        });
        // A header tap shows its list if hidden or hides it if shown, and always collapses the
        // other list, so after either tap at most one list is open.
        getViewDataBinding().headerLayout.setOnClickListener(view -> {
            togglePhotoList(getViewDataBinding().photoList.getVisibility() == View.GONE);
            togglePrintList(false);
        });
        getViewDataBinding().footerLayout.setOnClickListener(view -> {
            togglePrintList(getViewDataBinding().folderList.getVisibility() == View.GONE);
            togglePhotoList(false);
        });
    }

    /**
     * Expanding logs a click, flips the handle image and shows folderList; collapsing hides it.
     * The count is read the same way on both paths, but updatePrintCount only shows it while
     * expanded.
     */
    private void togglePrintList(boolean expand) {
        boolean navigationBarShown = false;
        int count = 0;
        if (expand) {
            EventTracker.trackClick("","订单","","","冲印版订单");
            getViewDataBinding().backImage.setImageResource(R.drawable.photo_panel_handler_down);
            getViewDataBinding().folderList.requestLayout();
            getViewDataBinding().folderList.setVisibility(View.VISIBLE);
            navigationBarShown = true;
            count = printOrderInfo == null ? 0 : printOrderInfo.getOrdercount();
        } else {
            getViewDataBinding().backImage.setImageResource(R.drawable.photo_panel_handler_up);
            getViewDataBinding().folderList.setVisibility(View.GONE);
            count = printOrderInfo == null ? 0 : printOrderInfo.getOrdercount();
        }
        updatePrintCount(count, navigationBarShown);
    }

    /**
     * Shows the total only when the list is open and the count is positive: 12 orders on an open
     * list sets countText to 共12单, while 0 orders or a closed list hides both countText and
     * emptyText.
     */
    private void updatePrintCount(int count, boolean navigationBarShown) {
        if (count > 0 && navigationBarShown) {
            getViewDataBinding().countText.setText(String.format("共%s单", count));
            getViewDataBinding().countText.setVisibility(View.VISIBLE);
            getViewDataBinding().emptyText.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().countText.setVisibility(View.GONE);
            getViewDataBinding().emptyText.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        // Order matters here. The count label is updated from this response first. The page
        // counter then takes the page the answer was asked for, so two page-1 answers don't add
        // up: page 1 replaces ePhotoOrderInfo, while later pages append into the list it already
        // holds, so a non-first page needs an earlier page-1 response. The merged list goes to
        // both the adapter and OrderHolder.
        getViewModel().mEPhotoListData.observe(getViewLifecycleOwner(), orderInfo -> {
            // The label uses ordercount from this response, not the number of rows merged so far.
            updateEPhotoCount(orderInfo.getOrdercount(), getViewDataBinding().photoList.getVisibility() == View.VISIBLE);
            ePhotoPage.page = orderInfo.getPage();
            if (ePhotoPage.isFirstPage()) {
                ePhotoOrderInfo = orderInfo;
            }else {
                ePhotoOrderInfo.getOrderlist().addAll(orderInfo.getOrderlist());
            }
            ePhotoAdapter.setList(ePhotoOrderInfo.getOrderlist());
            OrderHolder.getInstance().setEPhotoInfo(ePhotoOrderInfo);
            // A page shorter than 99 rows ends loading. Example: page 1 with 99 rows completes and
            // moves the counter to 2; the load-more for page 2 returns 40 rows, the list grows to
            // 139, loading ends and the counter sits at 3.
            if (orderInfo.getOrderlist().size() < 99) {
                ePhotoAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ePhotoAdapter.getLoadMoreModule().loadMoreComplete();
            }
            ePhotoPage.nextPage();
        });
        // Mirrors the electronic-list observer for the print list, with the same 99-row rule and
        // the same need for a page-1 response before later pages.
        getViewModel().mPrintListData.observe(getViewLifecycleOwner(), orderInfo -> {
            updatePrintCount(orderInfo.getOrdercount(), getViewDataBinding().folderList.getVisibility() == View.VISIBLE);
            printPage.page = orderInfo.getPage();
            if (printPage.isFirstPage()) {
                OrderListFragment.this.printOrderInfo = orderInfo;
            }else {
                OrderListFragment.this.printOrderInfo.getOrderlist().addAll(orderInfo.getOrderlist());
            }
            printAdapter.setList(OrderListFragment.this.printOrderInfo.getOrderlist());
            OrderHolder.getInstance().setPrintInfo(OrderListFragment.this.printOrderInfo);
            if (orderInfo.getOrderlist().size() < 99) {
                printAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                printAdapter.getLoadMoreModule().loadMoreComplete();
            }
            printPage.nextPage();
        });
        // The sizes feed both adapters; the empty-view buttons read mIDSizes directly when tapped.
        getViewModel().mIDSizes.observe(getViewLifecycleOwner(), idSizes -> {
            ePhotoAdapter.addSizes(idSizes);
            printAdapter.addSizes(idSizes);
        });
        // The verification answer: 1 runs the success path and -1 the failure path; any other
        // value does nothing here.
        getViewModel().payErrorCode.observe(getViewLifecycleOwner(), errCode -> {
            switch (errCode) {
                case 1:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                default:
                    break;
            }
        });
        // Any value posted to mIsRefresh reloads both lists from page 1.
        getViewModel().mIsRefresh.observe(getViewLifecycleOwner(), refresh -> {
            refreshData();
        });

        // 微信支付结果通知
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult weChatResult) {
                // Handled only while initState holds the value startPay sets and only for result
                // type 5; any other flag value ignores the event. Code 0 goes on to server
                // verification, -1 to the failure path, -2 to the cancel path.
                if (CameraApplicationBase.getInstance().initState == com.dornenor.camera.base.Constants.wechatpay_orderviewpagefragmentpay) {
                    if (weChatResult.getType() == 5) {
                        int errCode = weChatResult.getErrCode();
                        switch (errCode) {
                            case 0:
                                getViewModel().verifyPayResult(orderNo);
                                break;
                            case -1:
                                onPayFail();
                                break;
                            case -2:
                                onPayCancel();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the Alipay result map from the worker thread. The no-argument Handler constructor
     * binds it to the looper of the thread that builds the fragment, so handleMessage runs there.
     * Status 9000 goes to server verification, 6001 to the cancel path, and every other status,
     * null included, to the failure path.
     */
    @SuppressLint("HandlerLeak")
    private class PayResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 支付宝支付结果信息
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(orderNo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFail();
            }
        }
    }

    private final PayResultHandler payHandler = new PayResultHandler();

    @Override
    public void pay() {

    }

    @Override
    public void requestAliPay(AppOrderResp orderResp) {
        if (!WeChatPayUtil.isAlipayInstalled(getActivity())) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }
        // orderNo now holds the server order's number, which the handler later passes to
        // verifyPayResult.
        orderNo = orderResp.getOrderno();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AliPayUtil aliPayUtil = new AliPayUtil();
                // 在子线程中调用支付宝支付
                Map<String, String> result = aliPayUtil.requestAliPay(getActivity(), orderResp);
                // 交给主线程处理支付结果
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each of the three outcome paths reports to analytics, clears loading and resets initState to
     * -1 so WeChat events are ignored until the next startPay; only success also asks the view
     * model to save the electronic photo for orderNo.
     */
    private void onPayFail() {
        reportPayResult(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("支付失败");
        CameraApplicationBase.getInstance().initState = -1;
    }

    private void onPayCancel() {
        reportPayResult(false);
        getViewModel().setLoadingAndTouchable(false);
        ToastUtil.show("取消支付");
        CameraApplicationBase.getInstance().initState = -1;
    }

    private void onPaySuccess() {
        reportPayResult(true);
        getViewModel().setLoadingAndTouchable(false);
        getViewModel().saveEphoto(orderNo);
        ToastUtil.show("支付成功");
        CameraApplicationBase.getInstance().initState = -1;
    }

    /**
     * Logs the order event and sets initState so the RxBus listener accepts the WeChat result. A
     * copy order uses copyPayOrder even when it is also a print version, a print version uses
     * reorderPay, and anything else pays the existing order with payWithOrderNO.
     */
    private void startPay() {
        String cashierName;
        if (isEPhotoSelected && !isPrintVersion){
            cashierName = "订单中心_电子版订单_去支付";
        }else if (isEPhotoSelected){
            cashierName = "订单中心_电子版订单_重新下单";
        }else if (isPrintVersion){
            cashierName = "订单中心_冲印版订单_重新下单";
        }else {
            cashierName = "订单中心_冲印版订单_去支付";
        }
        EventTracker.trackOrder2("单次", price,
                cashierName, "页面收银台", "");
        CameraApplicationBase.getInstance().initState = com.dornenor.camera.base.Constants.wechatpay_orderviewpagefragmentpay;
        if (isCopyOrder) {
            getViewModel().copyPayOrder(orderNo, payType, price);
        } else if (isPrintVersion) {
            getViewModel().reorderPay(orderNo, payType, price);
        } else {
            getViewModel().payWithOrderNO(orderNo, payType, price);
        }

    }

    @Override
    public void requestWeChatPay(AppOrderResp orderResp) {
        orderNo = orderResp.getOrderno();
        // 调用微信sdk支付
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), orderResp)) {
            WeChatPayUtil.requestWeChatPay(getActivity(), orderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        getViewModel().setLoadingAndTouchable(false);
    }

    @Override
    public void save() {
        ToastUtil.show("已保存至相册");
    }

    @Override
    public void saveAll() {

    }

    @Override
    public void setCanTouchable(boolean canTouchable) {
        setCanTouchableImpl(canTouchable);
        if (canTouchable) {
            loadingDialog.dismiss();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * A full-width sheet at the bottom of the screen: delete opens the confirmation and then
     * closes the sheet, continue only closes it, and a tap outside also closes it.
     */
    private void showOrderActionDialog(OrderInfo.OrderlistBean bean) {
        View actionView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_list_action, null);
        Dialog dialog = new Dialog(getContext(), R.style.AlertDialogNew);
        View btnDelete = actionView.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(v -> {
            showDeleteConfirm(bean);
            dialog.dismiss();
        });
        actionView.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(actionView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order2;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams layoutParams = getViewDataBinding().dateText.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        getViewDataBinding().dateText.setLayoutParams(layoutParams);
        initViews();
        observeViewModel();
        getViewModel().getAllIDSize();
    }

    private void showDeleteConfirm(OrderInfo.OrderlistBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder();
        builder.setTitle("删除订单操作不可逆您的照片将无法找回");
        builder.setFirstText("确认删除");
        builder.setSecondText("继续支付");
        builder.setFirstTextColor(getResources().getColor(R.color.orange_text_color));
        builder.setSecondTextColor(getResources().getColor(R.color.white));
        // One-button mode is set unless the order is overdue (is_overdue 1) or has status 1; in
        // those two cases both buttons are offered.
        builder.setSingleButton(bean.getIs_overdue() != 1 && bean.getStatus() != 1);
        // Delete uses the shared orderNo rather than bean, so it relies on onPay having stored
        // this order's number; the second button returns to the checkout path.
        builder.setFirstListener(v -> getViewModel().cancelOrder(orderNo, true));
        builder.setSecondListener(v -> checkToGallery());
        builder.build().show(getChildFragmentManager(), "dialog");
    }

    /**
     * Same rule as updatePrintCount, applied to titleText and divider for the electronic list.
     */
    private void updateEPhotoCount(int count, boolean navigationBarShown) {
        if (count > 0 && navigationBarShown) {
            getViewDataBinding().titleText.setText(String.format("共%s单", count));
            getViewDataBinding().titleText.setVisibility(View.VISIBLE);
            getViewDataBinding().divider.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().titleText.setVisibility(View.GONE);
            getViewDataBinding().divider.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of togglePrintList for photoList, with coverImage as the handle.
     */
    private void togglePhotoList(boolean expand) {
        boolean navigationBarShown = false;
        int count = 0;
        if (expand) {
            EventTracker.trackClick("","订单","","","电子照订单");
            getViewDataBinding().coverImage.setImageResource(R.drawable.photo_panel_handler_down);
            getViewDataBinding().photoList.requestLayout();
            getViewDataBinding().photoList.setVisibility(View.VISIBLE);
            navigationBarShown = true;
            count = ePhotoOrderInfo == null ? 0 : ePhotoOrderInfo.getOrdercount();
        } else {
            getViewDataBinding().coverImage.setImageResource(R.drawable.photo_panel_handler_up);
            getViewDataBinding().photoList.setVisibility(View.GONE);
            count = ePhotoOrderInfo == null ? 0 : ePhotoOrderInfo.getOrdercount();
        }
        updateEPhotoCount(count, navigationBarShown);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackView("订单","");
            refreshData();
        }
    }

    @Override
    public void toGallery() {
        String cashierName;
        if (isEPhotoSelected && !isPrintVersion){
            cashierName = "订单中心_电子版订单_去支付";
        }else if (isEPhotoSelected){
            cashierName = "订单中心_电子版订单_重新下单";
        }else if (isPrintVersion){
            cashierName = "订单中心_冲印版订单_重新下单";
        }else {
            cashierName = "订单中心_冲印版订单_去支付";
        }
        EventTracker.trackCashierInfo("", cashierName);
        // vip用户使用电子版，去支付为0.0元
        if (LoginManager.INSTANCE.isVip() && isEPhotoSelected) {
            // 支付
            getViewModel().payWithZeroVip(orderNo);
        } else {
            CheckoutDialog.newInstance(price, new CheckoutDialog.OnCheckoutListener() {
                @Override
                public void onCheckout(String type, float orderPrice) {
                    payType = type;
                    price = orderPrice;
                    // When isVivoAndNoLogin returns true, the pay type and price are already
                    // stored but no payment starts.
                    if (isVivoAndNoLogin()) {
                        return;
                    }
                    startPay();
                }
            }).show(getFragmentManager(), "checkout" + System.currentTimeMillis());
        }
    }

    /**
     * Both page counters go back to 1, but only refreshUserInfo is called, with page 1 and size
     * 99; each list is rebuilt only when a page-1 response reaches its observer.
     */
    private void refreshData() {
        Log.e("yl", "refreshData");
        ePhotoPage.reset();
        printPage.reset();
        getViewModel().refreshUserInfo(ePhotoPage.page, 99);
    }

    @Override
    public void toMakePhotos(IDSize idSize) {
        if (CameraHelper.isCameraAvailable()) {
            try {
                EditStateManager stateManager = EditStateManager.getInstance();
                stateManager.resetAll();
                stateManager.setIdSize(idSize);
                stateManager.setType(1);
                stateManager.setCurrentPosition(0);
                Router.get().goActivity(getActivity(), CameraActivity.class);
                //跳转到摄像
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("需要设置读取内存卡、读取设备状态以及相机的权限");
        }
    }
}
