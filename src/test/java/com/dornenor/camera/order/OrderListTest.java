package com.dornenor.camera.order;

import static com.dornenor.camera.AppSession.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.PhotoAlbumBinding;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.print.CartTest;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.order.OrderListAdapter;
import com.dornenor.camera.ui.order.OrderListFragment;
import com.dornenor.camera.ui.print.PrintSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: an e-photo order and a print order (made through the app's pay request, left unpaid)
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
        PhotoAlbumBinding b = (PhotoAlbumBinding) androidx.databinding.DataBindingUtil.getBinding(tab.getView());
        OrderListAdapter ePhotos = (OrderListAdapter) b.photoList.getAdapter();
        OrderListAdapter prints = (OrderListAdapter) b.folderList.getAdapter();
        waitFor("both lists", () -> has(ePhotos, ePhoto) && has(prints, print));
        assertFalse(has(ePhotos, print));
        assertFalse(has(prints, ePhoto));

        tab.getViewModel().cancelOrder(print, true);
        waitFor("the cancelled order to leave the list", () -> !has(prints, print));
        assertTrue(has(ePhotos, ePhoto));
    }

    private static boolean has(OrderListAdapter list, String orderNo) {
        for (OrderInfo.OrderlistBean o : list.getData()) {
            if (o.getOrderno().equals(orderNo)) {
                return o.getStatus() == 1;
            }
        }
        return false;
    }
}
