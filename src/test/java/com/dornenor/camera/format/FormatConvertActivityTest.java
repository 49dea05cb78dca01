/*
 * Checks the format-conversion screen in both directions for a signed-in user. A non-VIP tap on
 * the convert control must open the payment screen. After becomeVip, the convert helper opens a
 * fresh screen, taps, waits for ConvertSucActivity and returns that intent's bundle. The test
 * reads the bundle's targetFormat and targetPath and confirms the real encoding by decoding only
 * the file header.
 */
package com.dornenor.camera.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.format.ConvertSucActivity;
import com.dornenor.camera.ui.format.FormatConvertActivity;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Convert a JPG to PNG and back (VIP only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormatConvertActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Decodes bounds only, so no pixel buffer is allocated; outMimeType comes from the file's
     * content rather than its extension, and stays null if the file cannot be decoded.
     */
    private static String mimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /** Opens the screen as the picker does, converts, and answers the result page's bundle. */
    private static Bundle convert(String path) {
        Context app = RuntimeEnvironment.getApplication();
        // Router.EXTRA_STRING carries the source path, the same key the picker uses to open this
        // screen.
        Intent intent = new Intent(app, FormatConvertActivity.class).putExtra(Router.EXTRA_STRING, path);
        FormatConvertActivity activity = Robolectric.buildActivity(FormatConvertActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.getViewDataBinding().titleText.performClick();
        // Conversion finishes after the click returns, so the test idles until a started activity
        // is recorded; peek leaves that intent queued for getNextStartedActivity below.
        assertTrue(AppSession.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ConvertSucActivity.class.getName(), next.getComponent().getClassName());
        // The result page's data travels as a Bundle parcelled under Router.EXTRA_PARCELABLE;
        // targetFormat and targetPath are read from it by the caller.
        return next.getParcelableExtra(Router.EXTRA_PARCELABLE);
    }

    @Test
    public void convertsJpgToPngAndBackForVip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File jpg = AppSession.photo(new File(app.getCacheDir(), "in/photo.jpg"), Bitmap.CompressFormat.JPEG);
        AppSession.signIn();

        Intent intent = new Intent(app, FormatConvertActivity.class).putExtra(Router.EXTRA_STRING, jpg.getPath());
        FormatConvertActivity activity = Robolectric.buildActivity(FormatConvertActivity.class, intent).setup().get();
        activity.getViewDataBinding().titleText.performClick();
        // Not VIP yet, so the convert tap must go to the payment screen rather than converting.
        assertEquals(VipPaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppSession.becomeVip();
        Bundle toPng = convert(jpg.getPath());
        assertEquals("PNG", toPng.getString("targetFormat"));
        String png = toPng.getString("targetPath");
        assertEquals("image/png", mimeType(png));

        // Deleting the source first means the path and JPEG-type checks below can pass only if the
        // back conversion wrote a new file at that path.
        jpg.delete();
        Bundle toJpg = convert(png);
        assertEquals("JPG", toJpg.getString("targetFormat"));
        // Converting the PNG back must target the original JPEG path, not a new name.
        assertEquals(jpg.getPath(), toJpg.getString("targetPath"));
        assertEquals("image/jpeg", mimeType(jpg.getPath()));
    }
}
