/*
 * Runs CameraActivity with native graphics so that real JPEG files can be written and decoded.
 * After putting a three-colour size into EditStateManager, it taps the shutter without camera
 * permission. It then answers two album picks through the shadow's receiveResult. The first is a
 * file that was never written, which must show a toast and start nothing. The second is a written
 * 300 by 400 JPEG, which must start EditActivity2 with the photo's path and a file source recorded
 * in EditStateManager.
 */
package com.dornenor.camera.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The camera screen takes a photo from the gallery (request 100) and hands it to the editor;
 * a photo that can't be read stays on the camera screen with the code's own message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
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
    public void pickedPhotoOpensTheEditorAndAnUnreadableOneIsRefused() throws Exception {
        IDSize size = new IDSize();
        size.setTitle("一寸");
        size.setIndex("1");
        size.setBgcolor(new ArrayList<>(Arrays.asList("蓝", "白", "红")));
        // The chain sets up the shared editor state that the camera screen reads: a size titled 一寸
        // with three colours.
        EditStateManager.getInstance().resetAll().setIdSize(size);

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Without camera permission no camera opens: the shutter takes no photo and leaves the
        // screen touchable.
        AppSession.tap(activity.getViewDataBinding().imageSixth);
        // A zero result for the flag bit means the window stays touchable after the shutter tap.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // album starts the gallery pick, and popping its intent lets receiveResult answer that
        // exact request.
        activity.album();
        Intent pick = shadow.getNextStartedActivity();
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg");
        // The URI points at a file in the cache that was never written.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("照片已损坏", ShadowToast.getTextOfLatestToast());
        // A null next intent means the unreadable photo never reached the editor.
        assertNull(shadow.getNextStartedActivity());

        // A real 300 by 400 JPEG of one colour that decodes, unlike the missing file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 140));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.album();
        pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling lets the result handling, including any posted work, run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadow.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditActivity2.class.getName(), next.getComponent().getClassName());
        // The editor state holds the file's path, not the URI string passed in the result.
        assertEquals(photo.getPath(), EditStateManager.getInstance().getPhotoPath());
        assertEquals(Constants.FileFromWhere.File, EditStateManager.getInstance().getFileFromWhere());
    }
}
