package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.bravotra.beauty.BeautyFragment;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.model.facebeauty.BeautyParams;
import com.dornenor.camera.ui.edit.facebeauty.FaceBeautyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 9: moving the whitening slider on the beauty tab changes the beauty settings and the picture
 * the beauty preview renders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBeautyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    /** The blue value of the preview's centre pixel, from the preview's own snapshot. */
    private static int centreBlue(BeautyFragment preview) throws Exception {
        AtomicReference<Bitmap> shot = new AtomicReference<>();
        EditFlow.waitFor("a snapshot", () -> {
            if (shot.get() == null) {
                preview.generateSnapshot(null, new BeautyFragment.SnapshotCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        shot.set(bitmap);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
            }
            Thread.sleep(100);
            return shot.get() != null;
        });
        Bitmap b = shot.get();
        return Color.blue(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void whiteningSliderBrightensThePreview() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        activity.getViewDataBinding().radioSecond.performClick();
        EditFlow.waitFor("the beauty tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 1);
        BeautyFragment preview = (BeautyFragment) activity.getSupportFragmentManager().findFragmentById(2131296679);
        int before = centreBlue(preview);

        FaceBeautyFragment sliders = EditFlow.fragment(activity, FaceBeautyFragment.class);
        sliders.getViewModel().selectIndex.setValue(1);
        SeekBar bar = EditFlow.find(sliders.getView(), SeekBar.class);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        EditFlow.waitFor("the slider value", () -> BeautyParams.getInstance().getColorLevel() == 1f);

        assertEquals(1f, EditStateManager.getInstance().getColorLevel2(), 0f);
        int after = centreBlue(preview);
        assertTrue("whitening should brighten the picture: " + before + " -> " + after, after > before);
    }
}
