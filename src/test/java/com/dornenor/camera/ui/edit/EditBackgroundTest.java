package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;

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
        EditFlow.startServer();
    }

    @Test
    public void cutOutThenTwoBackgroundColours() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        assertEquals("蓝", EditStateManager.getInstance().getCurrentColor());

        activity.findViewById(R.id.radioFirst).performClick();
        EditFlow.waitFor("the background tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 3);
        EditBackgroundFragment background = EditFlow.fragment(activity, EditBackgroundFragment.class);

        background.getView().findViewById(R.id.tvVersion).performClick();
        EditFlow.waitFor("red", () -> "红".equals(EditStateManager.getInstance().getCurrentColor()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        background.getView().findViewById(R.id.ivRecordQuery).performClick();
        EditFlow.waitFor("white", () -> "白".equals(EditStateManager.getInstance().getCurrentColor()));
    }
}
