/*
 * Creates a JPG and a PNG test photo in the cache directory, signs in and hands both paths to
 * CompressActivity under checkList. The first titleText tap sends a non-VIP user to
 * VipPaymentActivity. Once the stub server has made the user VIP, the same tap runs the
 * compression and opens CompressSucActivity. The output files are then checked for size and
 * format.
 */
package com.dornenor.camera.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.ui.compress.CompressActivity;
import com.dornenor.camera.ui.compress.CompressSucActivity;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.PhotoExporter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Compress a JPG and a PNG to a target size (VIP only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void compressesJpgAndPngOnlyForVip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File jpg = AppSession.photo(new File(app.getCacheDir(), "in/a.jpg"), Bitmap.CompressFormat.JPEG);
        File png = AppSession.photo(new File(app.getCacheDir(), "in/b.png"), Bitmap.CompressFormat.PNG);
        AppSession.signIn();
        Intent intent = new Intent(app, CompressActivity.class)
                .putStringArrayListExtra("checkList", new ArrayList<>(Arrays.asList(jpg.getPath(), png.getPath())));
        CompressActivity activity = Robolectric.buildActivity(CompressActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // A non-VIP is sent to the VIP page.
        activity.getViewDataBinding().titleText.performClick();
        // getNextStartedActivity consumes the intent, so the later check sees only the intent from
        // the second tap.
        assertEquals(VipPaymentActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        AppSession.becomeVip();
        // The click guard reads the wall clock and blocks taps within 800 ms, so the sleep must
        // exceed that.
        Thread.sleep(900); // the button's double-tap guard
        activity.getViewDataBinding().titleText.performClick();
        // peekNextStartedActivity leaves the intent in place for the assertion below.
        assertTrue(AppSession.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        assertEquals(CompressSucActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The default setting keeps half of each file's size.
        for (File source : new File[]{jpg, png}) {
            File out = new File(PhotoExporter.getInstance().getPhotosDir(), "com_" + source.getName());
            assertTrue(out.getPath(), out.isFile());
            // Source size is rounded down to whole KB before halving: a 200,000 byte source is 195
            // KB, so the output must stay under 97.5 KB.
            assertTrue(out.length() + " of " + source.length(), out.length() / 1024f < source.length() / 1024 * 0.5f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, which is enough to read the MIME type and confirm each
            // file kept its format.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(out.getPath(), options);
            assertNotNull(options.outMimeType);
            assertEquals(source.getName().endsWith(".png") ? "image/png" : "image/jpeg", options.outMimeType);
        }
    }
}
