package com.dornenor.camera.order;

import static com.dornenor.camera.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.rxbus.RxBus;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.CheckoutBinding;
import com.dornenor.camera.databinding.PhotoAlbumBinding;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.print.CartTest;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.edit.EditFlow;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.order.OrderListAdapter;
import com.dornenor.camera.ui.order.OrderListFragment;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.wxapi.WXPayEntryActivity;
import com.dornenor.camera.wxapi.WXPayEntryActivityTest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An e-photo order and a print order (made through the app's pay request, left unpaid)
 * show in the order tab's two lists; cancelling the print order takes it off its list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @BeforeClass
    public static void startServer() {
        AppSession.startServer();
    }

    /** An unpaid order as the save screen (e-photo) or the cart (print) leaves it; its number. */
    static String placeOrder(boolean print) throws Exception {
        CartTest.putPhotoInCart();
        EditStateManager editor = EditStateManager.getInstance();
        editor.setPrimaryPaths(PrintSession.getInstance().getCartItems().get(0).getImages());
        CameraApplicationBase.getInstance().setInitialized(print);
        if (print) {
            PrintSession.getInstance().setPrintItems(PrintSession.getInstance().getCartItems());
            for (AddressBaseBean.AddressBean a : AddressRepository.getInstance().getAddressList().blockingFirst().getAddress()) {
                if (a.getIs_default() == 1) {
                    PrintSession.getInstance().setSelectedPosition(a.getId());
                }
            }
        }
        LoginAndPayRepository.getInstance().payNew(AppendForOrder.getInstance(editor.getIdSize(), 295, 413, "", 0), "alipay", 20f).blockingFirst();
        return print ? PrintSession.getInstance().getOrderResp().getOrderno() : editor.getAppOrder().getOrderno();
    }

    @Test
    public void bothListsAndCancel() throws Exception {
        AppSession.signIn();
        AddressRepository.getInstance().saveNewAddress("赵六", "13600000000", "浙江,杭州,西湖区", "湖滨路4号", 1).blockingFirst();
        String ePhoto = placeOrder(false);
        String print = placeOrder(true);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment tab = new OrderListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The main screen's pager shows the tab before the resume's answer is in: page 1 is asked for twice.
        tab.setUserVisibleHint(true);
        PhotoAlbumBinding b = (PhotoAlbumBinding) androidx.databinding.DataBindingUtil.getBinding(tab.getView());
        OrderListAdapter ePhotos = (OrderListAdapter) b.photoList.getAdapter();
        OrderListAdapter prints = (OrderListAdapter) b.folderList.getAdapter();
        // Before the sizes have loaded, the empty list's button does nothing.
        ePhotos.getEmptyLayout().findViewById(R.id.empty_btn).performClick();
        waitFor("both lists", () -> has(ePhotos, ePhoto) && has(prints, print));
        // With both answers in, each order is listed once.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, ePhotos.getData().stream().filter(o -> ePhoto.equals(o.getOrderno())).count());
        assertEquals(1, prints.getData().stream().filter(o -> print.equals(o.getOrderno())).count());
        assertFalse(has(ePhotos, print));
        assertFalse(has(prints, ePhoto));

        tab.getViewModel().cancelOrder(print, true);
        waitFor("the cancelled order to leave the list", () -> !has(prints, print));
        assertTrue(has(ePhotos, ePhoto));
    }

    /**
     * Once the order list's own WeChat pay is answered, a later save-page pay's answer reaches only
     * the save page: the order list neither cancels nor saves its old order again.
     */
    @Test
    public void laterPayAnswerReachesOnlyTheSavePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.signIn();
        AppSession.installWeChat(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String old = placeOrder(false);
        // The 订单 tab of the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("isShowVipPage", false)).setup().get();
        main.getViewDataBinding().pager.setCurrentItem(2, false);
        PhotoAlbumBinding b = (PhotoAlbumBinding) androidx.databinding.DataBindingUtil.getBinding(
                EditFlow.fragment(main, OrderListFragment.class).getView());
        OrderListAdapter ePhotos = (OrderListAdapter) b.photoList.getAdapter();
        waitFor("the order", () -> has(ePhotos, old));

        // 去支付 on the old order, then WeChat Pay in the checkout; WeChat answers paid.
        AppSession.tap(AppSession.row(b.photoList, ePhotos.getData().indexOf(find(ePhotos, old))).findViewById(R.id.item_order_confirm_pay));
        CheckoutDialog checkout = EditFlow.fragment(main, CheckoutDialog.class);
        AppSession.tap(((CheckoutBinding) androidx.databinding.DataBindingUtil.getBinding(checkout.getView())).payButton);
        waitFor("the order list's pay", () -> ShadowToast.showedToast("微信未安装或支付版本不支持!"));
        // The test's WeChat fails the SDK's signature check, so the order list stops at its toast; the request
        // that it hands to a WeChat that passes is sent as such.
        WeChatPayUtil.requestWeChatPay(app, weChatOrder(old));
        AppSession.server.markPaid(old);
        payAnswer(app, 0);
        waitFor("支付成功", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // The save page pays a new order through the app's own request; WeChat answers cancelled.
        Object savePage = new Object();
        int[] got = {0};
        RxBus.getDefault().subscribe(savePage, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult result) {
                got[0] = result.getErrCode();
            }
        });
        WeChatPayUtil.requestWeChatPay(app, weChatOrder(placeOrder(false)));
        ShadowToast.reset();
        payAnswer(app, -2);
        waitFor("the save page's answer", () -> got[0] == -2);
        assertFalse(ShadowToast.showedToast("取消支付"));
        RxBus.getDefault().unregister(savePage);
    }

    /** The server's answer to a WeChat pay request for the order. */
    private static AppOrderResp weChatOrder(String orderNo) {
        return new Gson().fromJson("{\"orderno\":\"" + orderNo + "\",\"payappurl\":{\"appid\":\"wx-app\"}}", AppOrderResp.class);
    }

    /** WeChat's pay answer, delivered to WXPayEntryActivity as the SDK delivers it. */
    private static void payAnswer(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivityTest.answer(app, resp, "WXPayEntryActivity");
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static OrderInfo.OrderlistBean find(OrderListAdapter list, String orderNo) {
        for (OrderInfo.OrderlistBean o : list.getData()) {
            if (o.getOrderno().equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private static boolean has(OrderListAdapter list, String orderNo) {
        OrderInfo.OrderlistBean o = find(list, orderNo);
        return o != null && o.getStatus() == 1;
    }
}
