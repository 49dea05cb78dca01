/*
 * Checks first launch from the launcher intent. The agreement dialog shows on SplashActivity.
 * Accepting it stores the first-start flag, lets startup create a device account on the stub
 * server and starts MainActivity. Declining twice finishes the splash screen instead. launch and
 * settle are package-visible and reused by AnalyticsTest to reach the same started state.
 */
package com.dornenor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app starts from its launcher: the agreement shows, accepting it moves on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Uses the same launcher intent as StartApp and runs create, start and resume through setup().
     */
    static ActivityController<SplashActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Runs posted work and lets background calls to the stub server finish, for at most ten seconds. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idles the main looper every 50 ms for millis of wall time; settle(3000) gives about 60
        // passes while background threads reach the server.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Then advances the looper clock by two seconds to run posts delayed on it, which wall
        // time alone does not advance.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
    }

    @Test
    public void acceptingTheAgreementGoesOnToTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows", agreement);
        assertTrue(agreement.isShowing());

        View accept = agreement.findViewById(R.id.dialog_aip_perm_agree_btn);
        accept.performClick();
        assertFalse(agreement.isShowing());
        // Accepting is expected to store false under IsFirstIn_0711, the key read here with a
        // default of true.
        assertFalse(Sp.getBoolean("IsFirstIn_0711", true));

        settle(3000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the app moves on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the device account was created on the server", server.accountCount() > 0);
    }

    @Test
    public void decliningTwiceQuicklyEndsTheApp() {
        ActivityController<SplashActivity> splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        View decline = agreement.findViewById(R.id.dialog_aip_perm_disagree_btn);
        decline.performClick();
        // One decline leaves the splash screen open; a second decline right after it finishes the
        // screen.
        assertFalse(splash.get().isFinishing());
        decline.performClick();
        assertTrue(splash.get().isFinishing());
    }
}
