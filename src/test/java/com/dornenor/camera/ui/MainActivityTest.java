package com.dornenor.camera.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.profile.ProfileFragment;
import com.dornenor.camera.ui.splash.SplashActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Issue 7: launcher, agreement, the main screen's four tabs, the profile tab and the automatic VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void launcherAgreementMainTabsProfileAndVipPage() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("agreement dialog", agreement);
        agreement.findViewById(R.id.dialog_aip_perm_agree_btn).performClick();

        // Domain check, then MainActivity 1.5 s later; the services sign in a device account.
        Intent[] main = new Intent[1];
        assertTrue("MainActivity started", AppSession.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            main[0] = shadowOf(splash).getNextStartedActivity();
            return main[0] != null;
        }));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue("device account", AppSession.idleUntil(() -> LoginManager.INSTANCE.getUserInfo() != null
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsertoken())));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.getViewDataBinding().pager;
        assertEquals(4, pager.getAdapter().getCount());

        activity.getViewDataBinding().topLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.getViewDataBinding().topLayout.isSelected());
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().orElse(null);
        assertNotNull(profile);
        TextView name = profile.requireView().findViewById(R.id.buttonTest);
        TextView vip = profile.requireView().findViewById(R.id.textRotate);
        // The device account is anonymous and not VIP.
        assertEquals("点击登录", name.getText().toString());
        assertEquals(activity.getString(R.string.membership_fee), vip.getText().toString());

        // A non-VIP user gets the cashier 500 ms after start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("VIP page opened", next);
        assertEquals(VipPaymentActivity.class.getName(), next.getComponent().getClassName());
    }
}
