/*
 * Hosts ToolsFragment in a plain AppCompatActivity, clicks its cells and reads the intents the
 * host's shadow records. Each test signs in through AppSession first. The first test taps the
 * tutorial image and the VIP cell. The second grants camera and storage permissions and registers
 * one camera, then taps the size cell. It rebuilds the fragment's view by detaching and
 * reattaching it and checks that no second camera start follows.
 */
package com.dornenor.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import androidx.appcompat.app.AppCompatActivity;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.tutorial.TutorialActivity;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The tools tab leads to the tutorial and, for a non-VIP, to the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void opensTutorialAndVipPage() {
        AppSession.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolsFragment tools = new ToolsFragment();
        // commitNow adds the fragment synchronously, so requireView already has a view on the next
        // line; a plain commit would leave it unset until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        ShadowActivity shadow = shadowOf(host);

        tools.requireView().findViewById(R.id.image5).performClick();
        // Each getNextStartedActivity pops its intent, so the next assertion sees only what the
        // cell5 click started.
        assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        tools.requireView().findViewById(R.id.cell5).performClick();
        assertEquals(VipPaymentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** The marriage-photo cell opens the camera once; a rebuilt tab view does not open it again. */
    @Test
    public void marriageSizeOpensCameraOnlyOnTap() {
        // The camera path needs both of these: the granted permissions, and one CameraInfo with id
        // 0 so that Camera queries see a single camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        AppSession.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolsFragment tools = new ToolsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        ShadowActivity shadow = shadowOf(host);

        tools.requireView().findViewById(R.id.cell3).performClick();
        // The camera may start only after posted work runs, so the looper idles until peek shows
        // CameraActivity; peek leaves the intent in place.
        assertTrue("camera opened", AppSession.idleUntil(() -> {
            Intent next = shadow.peekNextStartedActivity();
            return next != null && CameraActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // Popping the camera intent here means the null check at the end sees only what the
        // rebuild starts.
        shadow.getNextStartedActivity();

        // Detaching and then attaching destroys and recreates the fragment's view without any
        // click, which is the rebuilt tab view the test comment names.
        host.getSupportFragmentManager().beginTransaction().detach(tools).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tools).commitNow();
        shadowOf(getMainLooper()).idle();
        assertNull("no camera without a tap", shadow.getNextStartedActivity());
    }
}
