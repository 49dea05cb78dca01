/*
 * Opens order detail screens against the server, using orders built by OrderListTest.placeOrder:
 * an unpaid e-photo order by number, a VIP's zero-price payment of one, a print order with its
 * default address, and a shipped print order whose receipt is confirmed. Print details read their
 * order from the OrderHolder singleton. For that reason each print test loads the server's print
 * list into it and selects page index 0 before building the screen. AppSession.server is used
 * directly to mark orders paid or shipped and to read payment state.
 */
package com.dornenor.camera.order;

import static com.dornenor.camera.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.databinding.PrintOrderDetailBinding2;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.OrderRepository;
import com.dornenor.camera.ui.EPhotoDetailActivity;
import com.dornenor.camera.ui.EPhotoDetailViewModel;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.print.PrintOrderDetailActivity;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An unpaid e-photo order opens in its detail screen by order number (as the save
 * screen opens it), and a print order opens in its detail screen from the order list's holder with
 * its delivery address.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @BeforeClass
    public static void startServer() {
        AppSession.startServer();
    }

    @Test
    public void ePhotoOrderDetail() throws Exception {
        // Signing in first gives placeOrder and the repository calls a current user to act for.
        AppSession.signIn();
        // false makes placeOrder build an e-photo order rather than a print order.
        String orderNo = OrderListTest.placeOrder(false);

        EPhotoDetailActivity detail = Robolectric.buildActivity(EPhotoDetailActivity.class,
                new Intent().putExtra("intent", orderNo)).setup().get();
        EPhotoDetailViewModel vm = (EPhotoDetailViewModel) detail.getViewModel();
        // Waits until the view model's LiveData holds the fetched order before reading it.
        waitFor("the order", () -> vm.orderInfoSingleMutableLiveData.getValue() != null);
        assertEquals(orderNo, vm.orderInfoSingleMutableLiveData.getValue().getOrder().getOrderno());
        // Status 1 is the same value OrderListTest's has() requires of a listed unpaid order.
        assertEquals(1, vm.orderInfoSingleMutableLiveData.getValue().getOrder().getStatus());
        assertFalse(detail.isFinishing());
        // Opening the detail screen must not pay the order.
        assertFalse(AppSession.server.isPaid(orderNo));
    }

    /** A VIP's tap on the unpaid order's pay button takes the zero-price path once storage is granted. */
    @Test
    public void vipPaysAnEPhotoOrderAtZeroPrice() throws Exception {
        AppSession.signIn();
        // VIP status is what sends the pay tap down the zero-price path.
        AppSession.becomeVip();
        String orderNo = OrderListTest.placeOrder(false);
        // Loads page 1 of the e-photo orders, up to 99 of them, into OrderHolder before the screen
        // is built.
        OrderHolder.getInstance().setEPhotoInfo(OrderRepository.getInstance().getEPhotoOrderList(1, 99).blockingFirst());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        EPhotoDetailActivity detail = Robolectric.buildActivity(EPhotoDetailActivity.class,
                new Intent().putExtra("intent", orderNo)).setup().get();
        EPhotoDetailViewModel vm = (EPhotoDetailViewModel) detail.getViewModel();
        waitFor("the order", () -> vm.orderInfoSingleMutableLiveData.getValue() != null);
        // headerText is the pay control on this screen.
        AppSession.tap(detail.getViewDataBinding().headerText);
        String user = LoginManager.INSTANCE.getUserInfo().getUsername();
        // The zero-price path creates a new order, so the wait ends when the user's latest order
        // number differs from the one placed above.
        waitFor("the zero-price order", () -> !orderNo.equals(AppSession.server.lastOrderNo(user)));
        assertTrue(AppSession.server.isPaid(AppSession.server.lastOrderNo(user)));
    }

    @Test
    public void printOrderDetail() throws Exception {
        AppSession.signIn();
        // The last argument 1 marks the address as default, which placeOrder's scan (is_default ==
        // 1) needs in order to select it for the print order.
        AddressRepository.getInstance().saveNewAddress("孙七", "13500000000", "江苏,南京,玄武区", "中山路5号", 1).blockingFirst();
        // true makes placeOrder build a print order.
        String orderNo = OrderListTest.placeOrder(true);
        OrderHolder.getInstance().setPrintInfo(OrderRepository.getInstance().getPrintOrderList(1, 99).blockingFirst());
        // With page index 0, the screen shows the first listed order; the assertion below confirms
        // that this is the order just placed.
        OrderHolder.getInstance().setPageIndex(0);
        OrderHolder.getInstance().setAutoSave(true);
        assertEquals(orderNo, OrderHolder.getInstance().getPrintInfo().getOrderlist().get(0).getOrderno());

        PrintOrderDetailActivity detail = Robolectric.buildActivity(PrintOrderDetailActivity.class).setup().get();
        PrintOrderDetailBinding2 b = (PrintOrderDetailBinding2) detail.getViewDataBinding();
        // A condition that is already true makes this wait only run the pending work once, so the
        // address fields are filled.
        AppSession.waitFor("idle", () -> true);
        // Name and phone are joined by two spaces, while the region string and the street are
        // joined with nothing between them.
        assertEquals("孙七  13500000000", b.priceText.getText().toString());
        assertEquals("江苏,南京,玄武区中山路5号", b.titleText.getText().toString());
    }

    /** A paid, shipped print order: its logistics page opens, and confirming receipt is sent once. */
    @Test
    public void shippedPrintOrderIsConfirmedReceived() throws Exception {
        AppSession.signIn();
        AddressRepository.getInstance().saveNewAddress("周八", "13400000000", "广东,广州,天河区", "体育西路6号", 1).blockingFirst();
        String orderNo = OrderListTest.placeOrder(true);
        // Marked paid and then shipped on the server before the list is fetched, so the fetched
        // order carries its shipment.
        AppSession.server.markPaid(orderNo);
        AppSession.server.markShipped(orderNo);
        OrderHolder.getInstance().setPrintInfo(OrderRepository.getInstance().getPrintOrderList(1, 99).blockingFirst());
        OrderHolder.getInstance().setPageIndex(0);
        OrderHolder.getInstance().setAutoSave(true);

        PrintOrderDetailActivity detail = Robolectric.buildActivity(PrintOrderDetailActivity.class).setup().get();
        PrintOrderDetailBinding2 b = (PrintOrderDetailBinding2) detail.getViewDataBinding();
        // The tracking number is expected as "YD" followed by the order number.
        assertEquals("YD" + orderNo, b.noteText.getText().toString());
        b.shippingText.performClick();
        // Tapping the shipping line opens the logistics page in WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        assertTrue(b.payButton.isEnabled());
        // For a shipped order, the pay button acts as the confirm-receipt control.
        b.payButton.performClick();
        // The button turns disabled once the receipt goes through, so it cannot be tapped a second
        // time.
        waitFor("the receipt", () -> !b.payButton.isEnabled());
        assertEquals(detail.getString(R.string.pay_ok), b.payButton.getText().toString());
        // Express status 2 is what the server's record must show after the receipt is confirmed.
        assertEquals(2, OrderRepository.getInstance().getOrderDetailFromOrderNo(orderNo).blockingFirst()
                .getOrder().getExpress().getExpress_status());
    }
}
