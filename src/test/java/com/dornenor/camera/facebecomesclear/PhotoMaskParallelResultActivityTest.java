/*
 * Drives the face-clarify screen from start to finish against the local AI server, which is
 * started once for the class and stopped after it. A JPEG written to the cache is handed to the
 * activity by path, and the test idles until the processed picture and the save control appear. It
 * then checks the AI request's timestamp and the returned bitmap's size and proportions. The save
 * control is tapped on both sides of becomeVip: first it must route to the payment screen, then it
 * must write exactly one PNG into the works folder.
 */
package com.dornenor.camera.facebecomesclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.ui.facebecomesclear.PhotoMaskParallelResultActivity;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Blurry face to HD through the AI server (signed with the server's time); before/after; save is VIP only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMaskParallelResultActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Class-scoped, so every test here shares one server; AppSession.server is read later for
        // the last AI timestamp.
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void showsServerResultBesideOriginalAndSavesForVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so no runtime permission request stands between
        // the test and the load or the save.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = AppSession.photo(new File(app.getCacheDir(), "in/face.jpg"), Bitmap.CompressFormat.JPEG);
        AppSession.signIn();
        // The activity receives the input file through the "imagePath" extra; setup() carries it
        // through create, start and resume.
        Intent intent = new Intent(app, PhotoMaskParallelResultActivity.class).putExtra("imagePath", photo.getPath());
        PhotoMaskParallelResultActivity activity = Robolectric.buildActivity(PhotoMaskParallelResultActivity.class, intent).setup().get();

        // The save button shows once the server's picture has loaded beside the original.
        assertTrue(AppSession.idleUntil(() -> activity.getViewDataBinding().titleText.getVisibility() == View.VISIBLE
                && !activity.getLoadingDialog().isShowing()));
        // The module set its clock by api/ai/getutctime: the request's timestamp is Unix time.
        assertTrue(Math.abs(Long.parseLong(AppSession.server.lastAiTimestamp()) - System.currentTimeMillis() / 1000) < 60);
        // The stand-in server answers the photo it received at twice its size.
        assertTrue(activity.newBitmap.getWidth() > activity.originalBitmap.getWidth());
        // The aspect ratios must agree within 0.05: a 400×300 original (1.333) and an 800×600
        // result (1.333) pass, while an 800×800 result (1.0) would fail.
        assertEquals(activity.originalBitmap.getWidth() * 1f / activity.originalBitmap.getHeight(),
                activity.newBitmap.getWidth() * 1f / activity.newBitmap.getHeight(), 0.05f);

        // This tap comes before becomeVip, so a non-VIP user is sent to VipPaymentActivity instead
        // of saving; getNextStartedActivity also takes that intent off the queue.
        activity.getViewDataBinding().titleText.performClick();
        assertEquals(VipPaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppSession.becomeVip();
        // The same button after becomeVip saves instead; isSaved is polled because the save does
        // not complete within performClick.
        activity.getViewDataBinding().titleText.performClick();
        assertTrue(AppSession.idleUntil(() -> activity.isSaved()));
        File[] works = new File(activity.getSAVE_WORKS_PATH()).listFiles();
        // Exactly one file in the works folder shows the save ran once; listFiles gives null for a
        // missing folder, which would fail here with a NullPointerException.
        assertEquals(1, works.length);
        assertTrue(works[0].getName().endsWith(".png"));
    }
}
