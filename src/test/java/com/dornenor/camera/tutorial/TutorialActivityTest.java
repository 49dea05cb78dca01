/*
 * Opens the tutorial activity, checks its title and that opening it clears the first-visit flag,
 * then shows the banner dialog over it and closes it again.
 */
package com.dornenor.camera.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.ui.dialog.BannerDialogFragment;
import com.dornenor.camera.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shooting tutorial page and the tutorial carousel shown on first camera use. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Returns the first direct child that is a ViewPager, or null; deeper levels are not searched.
     */
    private static ViewPager pager(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void opensTutorialAndCarousel() {
        // IsFirstInTutorial reads true by default, and building the activity sets it to false.
        assertTrue(Sp.getBoolean("IsFirstInTutorial", true));
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals("拍照教程", activity.getmTitle().getText().toString());
        assertFalse(Sp.getBoolean("IsFirstInTutorial", true));

        BannerDialogFragment dialog = new BannerDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "tutorial");
        // idleUntil only waits here; its result is not asserted.
        AppSession.idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        ViewPager pages = pager(dialog.requireView().findViewById(R.id.bannerView));
        assertEquals(2, pages.getAdapter().getCount());
        // Clicking alipayIcon is expected to close the dialog; the final check accepts either a
        // removed dialog or one that is no longer showing.
        dialog.requireView().findViewById(R.id.alipayIcon).performClick();
        AppSession.idleUntil(() -> dialog.getDialog() == null);
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
