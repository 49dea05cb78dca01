/*
 * Drives the print cart end to end under Robolectric against the stub server, which is started
 * once per class. putPhotoInCart seeds the edit state and a single cart item that points at two
 * image files. The test then raises that item's print count, adds a second item through the spec
 * dialog and pays from the checkout dialog. State is shared through singletons: PrintSession holds
 * the cart and the order reply, and EditStateManager holds the size, so the test calls
 * putPhotoInCart before building the activity. The result is checked by reading the print order
 * list back from the server.
 */
package com.dornenor.camera.print;

import static com.dornenor.camera.AppSession.tap;
import static com.dornenor.camera.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.CartBaseBinding;
import com.dornenor.camera.databinding.CheckoutBinding;
import com.dornenor.camera.databinding.FilterPanelBinding;
import com.dornenor.camera.databinding.ItemCardBinding;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.OrderRepository;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.ui.dialog.PrintSpecDialog;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.preview.CheckoutDialog;
import com.dornenor.camera.ui.print.CartActivity;
import com.dornenor.camera.ui.print.PrintSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

/**
 * A photo in the print cart, one more copy, a second background through the spec dialog,
 * check out: the print order is on the server with both photos and the cart's address (the user's
 * only one, not the default), and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void startServer() {
        AppSession.startServer();
    }

    /** What the save/preview screens leave behind: the edit state and one cart item. */
    public static void putPhotoInCart() throws Exception {
        // The size is built in place with fixed values; 295 and 413 recur below as the image
        // files' pixel size and as the edit state's width and height.
        IDSize size = new IDSize(new ArrayList<>(Arrays.asList("白", "蓝", "红")), "1", "8", "295x413", "",
                "25x35", new ArrayList<>(), "一寸", "1");
        File dir = CameraApplicationBase.getInstance().getFilesDir();
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        for (String colour : new String[]{"白", "蓝"}) {
            // Each colour gets its own file named from its hashCode, so the two PNGs stay apart
            // and the file name holds only digits and possibly a minus sign rather than the colour
            // text; a new TYPE_INT_RGB image is all black.
            File png = new File(dir, "cart_" + colour.hashCode() + ".png");
            ImageIO.write(new BufferedImage(295, 413, BufferedImage.TYPE_INT_RGB), "png", png);
            images.put(colour, png.getAbsolutePath());
        }
        // The edit state gets the same size object as the cart item and the same 295x413 pixel
        // size as the files.
        EditStateManager.getInstance().setIdSize(size).setWidth(295).setHeight(413);
        CartPrintItem item = new CartPrintItem();
        item.setIdSize(size);
        item.setCurrentBgColor("白");
        item.setCurrentBgColorIndext(0);
        // One map instance serves as all four image sets, so both colours appear in each; the item
        // starts on 白 at index 0 with a print count of 1, which the test later expects to become
        // 2.
        item.setImages(images);
        item.setComposeImages(images);
        item.setDressingImages(images);
        item.setDressingComposeImages(images);
        item.setPrintCount(1);
        item.setPdCount(8);
        // Clearing first leaves exactly one item, so get(0) below is this item and one more added
        // item makes the size 2.
        PrintSession.getInstance().getCartItems().clear();
        PrintSession.getInstance().getCartItems().add(item);
        CameraApplicationBase.getInstance().setInitialized(true);
    }

    @Test
    public void checkoutLeavesAnUnpaidPrintOrder() throws Exception {
        AppSession.signIn();
        // blockingFirst waits until the address is stored, so the cart can load it when the
        // activity starts.
        AddressRepository.getInstance().saveNewAddress("王五", "13700000000", "广东,广州,天河区", "体育西路3号", 0).blockingFirst();
        putPhotoInCart();

        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent().putExtra("open_activity_int", 1)).setup().get();
        CartBaseBinding b = (CartBaseBinding) cart.getViewDataBinding();
        // The activity fills in the address asynchronously; waiting until addressLayout is visible
        // keeps the taps below from running before the cart has its address.
        waitFor("the address", () -> b.addressLayout.getVisibility() == View.VISIBLE);

        // one more copy of the photo
        RecyclerView.Adapter adapter = b.recyclerView.getAdapter();
        // Creating and binding the holder directly yields the row at adapter position 1 without
        // scrolling; tapping its ivIcon raises the first cart item's count from 1 to 2.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(b.recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        ItemCardBinding row = DataBindingUtil.getBinding(holder.itemView);
        tap(row.ivIcon);
        assertEquals(2, PrintSession.getInstance().getCartItems().get(0).getPrintCount());

        // a second background, blue, through the spec dialog
        cart.addPrint();
        // find returns null until a fragment is added under the tag, and null is no
        // PrintSpecDialog, so the wait keeps polling.
        waitFor("spec dialog", () -> find(cart, "dialog") instanceof PrintSpecDialog);
        FilterPanelBinding spec = DataBindingUtil.getBinding(find(cart, "dialog").getView());
        // Checking optionFour and confirming appends a second cart item whose current background
        // is 蓝, as the two assertions below check.
        spec.optionFour.setChecked(true);
        tap(spec.confirmButton);
        assertEquals(2, PrintSession.getInstance().getCartItems().size());
        assertEquals("蓝", PrintSession.getInstance().getCartItems().get(1).getCurrentBgColor());

        tap(b.btnCheckout);
        CheckoutDialog checkout = null;
        // The checkout dialog is found by type among the activity's fragments; if more than one
        // matched, the last one would be kept.
        for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckoutDialog) {
                checkout = (CheckoutDialog) f;
            }
        }
        assertNotNull(checkout);
        tap(((CheckoutBinding) DataBindingUtil.getBinding(checkout.getView())).payButton);
        // the order is kept before its photos go up: wait until the cart has handed it to payment
        waitFor("the print order", () -> PrintSession.getInstance().getOrderResp() != null
                && !cart.getViewModel().getIsLoading().get());
        // orderNo ties the cart's reply to the server's record that is looked up below.
        String orderNo = PrintSession.getInstance().getOrderResp().getOrderno();

        // The server's print order list is scanned for the same order number; that order must
        // carry both cart photos, the saved contact and status 1, and the stub server must not
        // have it marked paid.
        OrderInfo prints = OrderRepository.getInstance().getPrintOrderList(1, 99).blockingFirst();
        OrderInfo.OrderlistBean order = null;
        for (OrderInfo.OrderlistBean o : prints.getOrderlist()) {
            if (o.getOrderno().equals(orderNo)) {
                order = o;
            }
        }
        assertNotNull(order);
        assertEquals(2, order.getPhotos().size());
        assertEquals("王五", order.getAddress().getContact_name());
        assertEquals(1, order.getStatus());
        assertFalse(AppSession.server.isPaid(orderNo));
    }

    /**
     * Returns null when no fragment has the tag.
     */
    private static Fragment find(CartActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
