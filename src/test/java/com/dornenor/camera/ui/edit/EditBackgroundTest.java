package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.edit.background.EditBackgroundFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job 7: the server cuts the person out of the photo, and the background tab changes the colour
 * put behind it (twice).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBackgroundTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void cutOutThenTwoBackgroundColours() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        assertEquals("蓝", EditStateManager.getInstance().getCurrentColor());

        // the preview area as a phone lays it out (the stand-in screen leaves it without a size)
        activity.getViewDataBinding().fragmentContainer.getLayoutParams().width = 300;
        activity.getViewDataBinding().fragmentContainer.getLayoutParams().height = 400;
        activity.getViewDataBinding().fragmentContainer.requestLayout();
        EditFlow.waitFor("the preview size", () -> activity.getViewDataBinding().fragmentContainer.getHeight() > 0);
        activity.getViewDataBinding().radioFirst.performClick();
        EditFlow.waitFor("the background tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 3);
        EditBackgroundFragment background = EditFlow.fragment(activity, EditBackgroundFragment.class);

        background.getView().findViewById(R.id.tvVersion).performClick();
        EditFlow.waitFor("red", () -> "红".equals(EditStateManager.getInstance().getCurrentColor()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(600); // the swatches ignore a second tap within 500 ms
        background.getView().findViewById(R.id.ivRecordQuery).performClick();
        EditFlow.waitFor("white", () -> "白".equals(EditStateManager.getInstance().getCurrentColor()));
    }
}
