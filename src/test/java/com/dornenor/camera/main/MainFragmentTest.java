/*
 * Checks that tapping the first hot-size cell on the home fragment opens the camera with that size
 * selected, and that re-attaching the fragment does not open it again. Permissions and one camera
 * are set up first, and the test waits for the device account before hosting the fragment in a
 * bare AppCompatActivity. After the tap it idles until CameraActivity is started and reads the
 * chosen size from the EditStateManager singleton. The pending start is drained before the
 * detach/attach cycle, so the final null check only sees starts caused by the rebuild.
 */
package com.dornenor.camera.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.MainFragmentBinding;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.main.MainFragment;
import com.dornenor.camera.ui.utils.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The home page's hot-size grid; tapping 一寸 opens the camera with that size from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void hotSizeOpensCameraWithTheSize() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a camera under id 0 so the device reports at least one camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Starts SDK setup; the wait below polls until it has produced a device account with a
        // non-empty username.
        CameraApplicationBase.getInstance().initSdkConfig();
        assertTrue("device account", AppSession.idleUntil(() -> LoginManager.INSTANCE.getUserInfo() != null
                && !TextUtils.isEmpty(LoginManager.INSTANCE.getUserInfo().getUsername())));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFragment home = new MainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The binding is recovered from the fragment's view to reach its recyclerView.
        MainFragmentBinding binding = (MainFragmentBinding) DataBindingUtil.getBinding(home.requireView());

        // 900 ms of real time passes the double-tap guard; a shorter wait risks the tap being
        // dropped as a repeat.
        Thread.sleep(900); // the app's double-tap guard
        // Row 0 of the grid is expected to be 一寸 as the catalogue orders it.
        AppSession.row(binding.recyclerView, 0).performClick();
        assertTrue("camera opened", AppSession.idleUntil(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && CameraActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals("一寸", EditStateManager.getInstance().getIdSize().getTitle());
        // 25 mm is the width the catalogue gives for 一寸.
        assertEquals(25, EditStateManager.getInstance().getIdSize().getWidth_mm());

        // A rebuilt home view (the user coming back to the tab) does not open the camera again.
        shadowOf(host).getNextStartedActivity();
        // Detach then attach destroys and recreates the fragment's view without removing the
        // fragment.
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(getMainLooper()).idle();
        // The earlier start was already drained, so any intent here could only come from the view
        // rebuild.
        assertNull("no camera without a tap", shadowOf(host).getNextStartedActivity());
    }
}
