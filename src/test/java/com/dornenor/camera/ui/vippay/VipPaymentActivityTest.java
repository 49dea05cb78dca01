/*
 * Walks the VIP purchase page end to end against the local server. It initialises the SDK, waits
 * for a device account and installs WeChat. It then checks the coupon dialog, the exclusive price
 * cards, the retain dialog on back, and an order whose WeChat success callback does not count
 * until the server marks it paid. Finally a new MainActivity must show an expiry date one year
 * from now in its profile text.
 */
package com.dornenor.camera.ui.vippay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bravotra.loginandpaylib.PayVipEntry;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.HomeBinding2;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The VIP page. Accept the flip coupon, switch cards, the retain dialog on the first back,
 * a WeChat order of the year card through payorderparm/payapporder that the server reports unpaid,
 * and the page closing once the server reports the order paid; the profile then shows the year's VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPaymentActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void buyVipEndsUnpaidUntilTheServerSaysPaid() throws Exception {
        // initSdkConfig is called by hand, and the device account it leads to is awaited before
        // the VIP page opens.
        CameraApplicationBase app = (CameraApplicationBase) RuntimeEnvironment.getApplication();
        app.initSdkConfig();
        AppSession.waitFor("the device account", () -> LoginManager.INSTANCE.getUserLiveData2().getValue() != null
                && LoginManager.INSTANCE.haveUserData());
        // WeChat is installed before the page is built, because the order below is paid through
        // WeChat.
        AppSession.installWeChat(app);

        VipPaymentActivity activity = Robolectric.buildActivity(VipPaymentActivity.class).setup().get();
        HomeBinding2 binding = activity.getViewDataBinding();
        // Idling runs the posted work that adds the coupon dialog under its "coupon" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment coupon = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("coupon");
        assertNotNull(coupon);
        // Tapping the animation view accepts the coupon, which must tick checkBox and leave
        // vipPriceOne selected.
        coupon.requireView().findViewById(R.id.animationView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.checkBox.isChecked());
        assertTrue(binding.vipPriceOne.isChecked());

        // The price cards are exclusive: choosing vipPriceTwo clears vipPriceOne and makes
        // contentLayout INVISIBLE, not GONE.
        binding.vipPriceTwo.performClick();
        assertTrue(binding.vipPriceTwo.isChecked());
        assertFalse(binding.vipPriceOne.isChecked());
        assertEquals(View.INVISIBLE, binding.contentLayout.getVisibility());
        // The order below is placed with vipPriceThree selected, the year card.
        binding.vipPriceThree.performClick();

        // The first back press must show RetainDialog and leave the page open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RetainDialog"));
        assertFalse(activity.isFinishing());

        // The username keys the server's order record, so it is read before noteText places the
        // order.
        String user = LoginManager.INSTANCE.getUserInfo().getUsername();
        binding.noteText.performClick();
        AppSession.waitFor("the order", () -> server.lastOrderNo(user) != null);
        String orderNo = server.lastOrderNo(user);

        // WeChat reports the payment done; only the server's order state counts.
        PayVipEntry.getInstance().payWechatCallback(0);
        AppSession.waitFor("the unpaid toast", () -> activity.getString(R.string.pay_result_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.isPaid(orderNo));
        assertFalse(activity.isFinishing());
        assertFalse(LoginManager.INSTANCE.isVip());

        // Once the server marks the order paid, the same callback is enough to close the page.
        server.markPaid(orderNo);
        PayVipEntry.getInstance().payWechatCallback(0);
        AppSession.waitFor("the page closing", activity::isFinishing);

        // Back on the main screen, the profile tab shows the membership a year on.
        String until = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(System.currentTimeMillis() + 365 * 86400_000L));
        // The VIP flag is awaited before a fresh MainActivity is built, so its profile text can
        // read the new membership.
        AppSession.waitFor("the VIP status", LoginManager.INSTANCE::isVip);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // topLayout opens the profile tab, whose textRotate view holds the membership line.
        main.getViewDataBinding().topLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView vip = main.findViewById(R.id.textRotate);
        // until is 365 × 86,400,000 = 31,536,000,000 ms ahead, which is why it is computed in
        // long, past the int maximum of 2,147,483,647. It is formatted as yyyy.MM.dd after the
        // fixed prefix.
        assertEquals("会员有效期至 " + until, vip.getText().toString());
    }
}
