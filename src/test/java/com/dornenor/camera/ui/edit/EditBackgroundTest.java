/*
 * Drives the edit screen in Robolectric with native graphics against the local server. It opens
 * the editor on EditFlow's photo, switches to the background tab and taps two swatches in turn.
 * Each choice is checked both in the shared edit state and in the drawn preview. It then taps
 * "next" and decodes every saved photo to check its size, its background pixel and its face pixel.
 */
package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.edit.background.EditBackgroundFragment;
import com.dornenor.camera.utils.BackgroundNameUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The server cuts the person out of the photo, and the background tab changes the colour
 * put behind it (twice); "next" makes each colour's photo: the colour behind, the person in front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBackgroundTest {

    /**
     * Runs once before the test so the editor's cut-out and photo requests have a server to reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void cutOutThenTwoBackgroundColours() throws Exception {
        // openEditor clears the current colour, so this checks that opening the editor set it to
        // "蓝", the first entry in oneInch's colour list.
        EditActivity2 activity = EditFlow.openEditor();
        assertEquals("蓝", EditStateManager.getInstance().getCurrentColor());

        // The tab switch is confirmed by pager index rather than assumed, because the fragment
        // lookup on the next lines needs that page in place.
        activity.getViewDataBinding().radioFirst.performClick();
        EditFlow.waitFor("the background tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 3);
        EditBackgroundFragment background = EditFlow.fragment(activity, EditBackgroundFragment.class);

        // The first swatch tap is expected to set "红", and the later tap on ivRecordQuery to set
        // "白".
        background.getView().findViewById(R.id.tvVersion).performClick();
        EditFlow.waitFor("red", () -> "红".equals(EditStateManager.getInstance().getCurrentColor()));
        View preview = activity.findViewById(R.id.virtual_video);
        // The state change and the repaint are awaited separately. near() passes a summed channel
        // distance under 24: a pixel (250, 8, 6) is 5+8+6=19 from pure red and passes.
        EditFlow.waitFor("red in the preview", () -> near(pixel(preview), 255, 0, 0));
        // Advancing the main looper and sleeping 600 ms of wall time lets the 500 ms swatch guard
        // lapse; a sooner tap would be ignored and the white wait would time out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(600); // the swatches ignore a second tap within 500 ms
        background.getView().findViewById(R.id.ivRecordQuery).performClick();
        EditFlow.waitFor("white", () -> "白".equals(EditStateManager.getInstance().getCurrentColor()));
        EditFlow.waitFor("white in the preview", () -> near(pixel(preview), 255, 255, 255));

        // rightText is "next". The started activity is taken as the sign that the photos have been
        // written.
        activity.rightText.performClick();
        EditFlow.waitFor("the photos", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Each key is a colour name and each value a file path. The colour's RGB comes from
        // BackgroundNameUtil and is checked at (147, 10), the top middle of a 295×413 photo. (147,
        // 206) is the centre (295/2, 413/2), where EditFlow's oval face lies.
        for (Map.Entry<String, String> made : EditStateManager.getInstance().getPrimaryPaths().entrySet()) {
            Bitmap photo = BitmapFactory.decodeFile(made.getValue());
            assertEquals(295, photo.getWidth());
            assertEquals(413, photo.getHeight());
            int color = BackgroundNameUtil.toColorArray(made.getKey())[0];
            assertTrue(made.getKey(), near(photo.getPixel(147, 10), Color.red(color), Color.green(color), Color.blue(color)));
            assertTrue(made.getKey(), near(photo.getPixel(147, 206), 224, 180, 150)); // EditFlow.photo's face
        }
    }

    /** The preview's pixel near the top middle of the photo, over the wall. */
    private static int pixel(View preview) {
        // Draws the preview into an offscreen bitmap of its own size. The sample point at half
        // width and a tenth of the height, e.g. (200, 40) for a 400×400 view, lies above the face.
        Bitmap shot = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shot));
        return shot.getPixel(preview.getWidth() / 2, preview.getHeight() / 10);
    }

    /**
     * Sum of absolute red, green and blue differences, with alpha ignored; the limit of 24
     * tolerates small channel drift, so exact colours are not required.
     */
    private static boolean near(int pixel, int r, int g, int b) {
        return Math.abs(Color.red(pixel) - r) + Math.abs(Color.green(pixel) - g) + Math.abs(Color.blue(pixel) - b) < 24;
    }
}
