/*
 * Launches ShortcutsVipPayActivity four times against the local server, with pageId 0, 1, 2 and 3,
 * and checks which screens each one starts or which dialog it shows. Started intents are drained
 * from the activity's shadow by started(), which uses idleUntil to run the main looper until every
 * expected screen class has appeared. Permissions and the Sp flag are set once at the start and
 * hold for all four launches.
 */
package com.dornenor.camera.ui.shortcuts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import androidx.fragment.app.Fragment;

import com.bravotra.loginandpaylib.ui.activity.PhoneLoginActivity;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.album2.ui.AlbumActivityV2;
import com.dornenor.camera.ui.dialog.SizeInputDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Launcher shortcuts: after the domain check pageIds 0 to 3 lead to their screens (page 1
 * finds the 1-inch size in the "常规尺寸" list, then asks a device account to log in before the camera).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsVipPayActivityTest {
    /**
     * The server handle returned by AppSession.startServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    /**
     * Stops the server after all tests in the class have run.
     */
    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Polls up to 200 times. Each round advances the main looper 100 ms, checks the condition,
     * then sleeps 50 ms of real time for background threads: at most 20 s of looper time and about
     * 10 s of wall time. It returns false on timeout or interruption instead of failing.
     */
    static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** Screens started until all the expected ones are among them (a size list may emit again). */
    private static List<String> started(ShortcutsVipPayActivity shortcut, Class<?>... expected) {
        // names persists across polling rounds, so intents drained in an early round still count
        // when a later round checks.
        List<String> names = new ArrayList<>();
        idleUntil(() -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so this loop empties the
            // shadow's queue.
            while ((next = shadowOf(shortcut).getNextStartedActivity()) != null) {
                names.add(next.getComponent().getClassName());
            }
            for (Class<?> c : expected) if (!names.contains(c.getName())) return false;
            return true;
        });
        // The list is returned even if idleUntil timed out, leaving the assertion to the caller.
        return names;
    }

    @Test
    public void eachPageIdRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application shadow before any launch, so every activity below sees them
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // The first-run flag is stored as false before any shortcut activity is built.
        Sp.putBoolean("IsFirstIn_0711", false);

        ShortcutsVipPayActivity page0 = Robolectric.buildActivity(ShortcutsVipPayActivity.class,
                new Intent().putExtra("pageId", 0)).setup().get();
        // Page 0 must start MainActivity alone and then finish.
        assertEquals(List.of(MainActivity.class.getName()), started(page0, MainActivity.class));
        assertTrue(page0.isFinishing());

        // A camera at index 0 is registered before page 1, whose route leads to the camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<ShortcutsVipPayActivity> page1Controller = Robolectric.buildActivity(
                ShortcutsVipPayActivity.class, new Intent().putExtra("pageId", 1)).setup();
        ShortcutsVipPayActivity page1 = page1Controller.get();
        // the 1-inch size found, a device account (not logged in) is sent to the login before the camera
        List<String> page1Started = started(page1, MainActivity.class, PhoneLoginActivity.class);
        // Both screens must appear. Extra entries are allowed, since the size list may emit more
        // than once.
        assertTrue(page1Started.toString(), page1Started.contains(MainActivity.class.getName()));
        assertTrue(page1Started.toString(), page1Started.contains(PhoneLoginActivity.class.getName()));
        assertTrue(page1.isFinishing());
        // finished, it goes as the system would take it down, so a later size emission starts nothing
        page1Controller.pause().stop().destroy();
        // With no expected classes, the loop over expected is empty, so started drains whatever is
        // queued in one round and returns.
        started(page1); // drops the screens a second emission started before that

        ShortcutsVipPayActivity page2 = Robolectric.buildActivity(ShortcutsVipPayActivity.class,
                new Intent().putExtra("pageId", 2)).setup().get();
        // Page 2 starts no screen; it shows a SizeInputDialog under the tag "dialog", polled
        // because it appears only after posted work.
        assertTrue("size dialog", idleUntil(() -> {
            Fragment f = page2.getSupportFragmentManager().findFragmentByTag("dialog");
            return f instanceof SizeInputDialog;
        }));

        ShortcutsVipPayActivity page3 = Robolectric.buildActivity(ShortcutsVipPayActivity.class,
                new Intent().putExtra("pageId", 3)).setup().get();
        // Page 3 must reach both the main screen and the album screen.
        List<String> names = started(page3, MainActivity.class, AlbumActivityV2.class);
        assertTrue(names.toString(), names.contains(MainActivity.class.getName()));
        assertTrue(names.toString(), names.contains(AlbumActivityV2.class.getName()));
    }
}
