package com.dornenor.camera.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.profile.ProfileFragment;
import com.dornenor.camera.ui.splash.SplashActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.to.aboomy.banner.Banner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher, agreement, the main screen's four tabs, the profile tab and the automatic VIP page.
 * On each tab, every view a finger can tap is on screen at 8x8 px or more and has a word.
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

        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            List<String> bad = new ArrayList<>();
            unreachableOrWordless(activity.getWindow().getDecorView(), bad);
            assertTrue("tab " + tab + ": " + bad, bad.isEmpty());
        }
    }

    /** Adds each visible view with a click listener that is under 8x8 px on screen or shows no word. */
    private static void unreachableOrWordless(View v, List<String> bad) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        View parent = v.getParent() instanceof View ? (View) v.getParent() : v;
        // banner pages and hot sizes show the word drawn in the picture the code loads into them
        boolean picture = parent.getParent() instanceof Banner || parent.getId() == R.id.recyclerView3;
        Rect r = new Rect();
        if (v.hasOnClickListeners() && (!v.getGlobalVisibleRect(r) || r.width() < 8 || r.height() < 8
                || !picture && !hasWord(v))) {
            bad.add(v.getClass().getSimpleName() + " 0x" + Integer.toHexString(v.getId()) + " " + r);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager, only the page in view
                if (!(g instanceof ViewPager) || g.getChildAt(i).getLeft() == g.getScrollX()) {
                    unreachableOrWordless(g.getChildAt(i), bad);
                }
            }
        }
    }

    /** A text on the view or inside it, or the description of a picture that carries its word. */
    private static boolean hasWord(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0
                || !TextUtils.isEmpty(v.getContentDescription())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasWord(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
