package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.beauty.BeautyFragment;
import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.model.facebeauty.BeautyParams;
import com.dornenor.camera.ui.edit.dressing.DressingFragment;
import com.dornenor.camera.ui.edit.facebeauty.FaceBeautyFragment;
import com.dornenor.camera.ui.edit.specification.SpecificationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The beauty levels show in the picture the beauty preview renders: the default levels once
 * the preview has looked for a face, a whitening slider move at once, and again on the preview
 * rebuilt for another size or for clothes; "next" saves the beauty photo lighter than the plain one
 * at the face and like it at the background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBeautyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    /** The blue value of a picture's centre pixel (the face of EditFlow's photo). */
    private static int centreBlue(Bitmap b) {
        return Color.blue(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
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
        return centreBlue(shot.get());
    }

    private static BeautyFragment preview(EditActivity2 activity) {
        return (BeautyFragment) activity.getSupportFragmentManager().findFragmentById(2131296679);
    }

    /** Waits for a preview other than old whose face is lighter than the picture's own pixels. */
    private static BeautyFragment whitened(EditActivity2 activity, BeautyFragment old, Callable<String> picture)
            throws Exception {
        EditFlow.waitFor("the whitening on the preview", () -> preview(activity) != old
                && centreBlue(preview(activity)) > centreBlue(BitmapFactory.decodeFile(picture.call())));
        return preview(activity);
    }

    @Test
    public void beautyShowsInThePreviewThroughRebuildsAndInTheSavedPhotos() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        EditStateManager editor = EditStateManager.getInstance();
        // the default levels, without a slider move
        BeautyFragment preview = whitened(activity, null, editor::getLocalMaskUrl);

        activity.getViewDataBinding().radioSecond.performClick();
        EditFlow.waitFor("the beauty tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 1);
        int before = centreBlue(preview);
        FaceBeautyFragment sliders = EditFlow.fragment(activity, FaceBeautyFragment.class);
        sliders.getViewModel().selectIndex.setValue(1);
        SeekBar bar = EditFlow.find(sliders.getView(), SeekBar.class);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        EditFlow.waitFor("the slider value", () -> BeautyParams.getInstance().getColorLevel() == 1f);
        assertEquals(1f, editor.getColorLevel2(), 0f);
        int after = centreBlue(preview);
        assertTrue("whitening should brighten the picture: " + before + " -> " + after, after > before);

        // another size: the preview is rebuilt on the resized photo
        SpecificationFragment spec = EditFlow.fragment(activity, SpecificationFragment.class);
        RecyclerView sizes = spec.getView().findViewById(R.id.recyclerView);
        EditFlow.waitFor("the hot sizes", () -> sizes.getAdapter().getItemCount() > 1);
        String oldMask = editor.getLocalMaskUrl();
        AppSession.row(sizes, 1).performClick();
        EditFlow.waitFor("the resized photo", () -> !oldMask.equals(editor.getLocalMaskUrl()));
        preview = whitened(activity, preview, editor::getLocalMaskUrl);

        // clothes: the preview is rebuilt on the dressed photo
        EditFlow.waitFor("the clothes list", () -> !editor.getClothesBean().getMan().isEmpty());
        activity.getViewDataBinding().radioThird.performClick();
        EditFlow.waitFor("the clothes tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 2);
        RecyclerView clothes = EditFlow.fragment(activity, DressingFragment.class).getView().findViewById(R.id.dressingList);
        EditFlow.waitFor("the clothes rows", () -> clothes.getAdapter().getItemCount() > 0);
        AppSession.row(clothes, 0).performClick();
        EditFlow.waitFor("the dressed photo", editor::isDressing);
        whitened(activity, preview, editor::getLocalMaskUrlWithClothes);

        // "next" saves each background colour plain and with the beauty
        ShadowActivity shadow = shadowOf(activity);
        AppSession.tap(activity.rightText); // past the 800 ms guard that the clothes tap set
        EditFlow.waitFor("the preview screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(editor.getPrimaryPaths().keySet(), editor.getCropPaths().keySet());
        for (Map.Entry<String, String> plain : editor.getPrimaryPaths().entrySet()) {
            Bitmap p = BitmapFactory.decodeFile(plain.getValue());
            Bitmap b = BitmapFactory.decodeFile(editor.getCropPaths().get(plain.getKey()));
            assertTrue(plain.getKey() + ": the face is lighter", centreBlue(b) > centreBlue(p));
            assertEquals(plain.getKey() + ": the background", p.getPixel(2, 2), b.getPixel(2, 2));
        }
    }
}
