package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.ui.edit.dressing.DressingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The clothes tab lists the server's clothes, and choosing one has the server dress the
 * photo; the dressed picture is kept on the phone, and the "no clothes" box takes them off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditDressingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void choosingClothesDressesThePhoto() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        EditFlow.waitFor("the clothes list", () -> !EditStateManager.getInstance().getClothesBean().getMan().isEmpty());
        activity.getViewDataBinding().radioThird.performClick();
        EditFlow.waitFor("the clothes tab", () -> activity.getViewDataBinding().pager.getCurrentItem() == 2);

        DressingFragment dressing = EditFlow.fragment(activity, DressingFragment.class);
        RecyclerView men = dressing.getView().findViewById(R.id.dressingList);
        EditFlow.waitFor("the clothes rows", () -> men.getAdapter().getItemCount() > 0);
        AppSession.row(men, 0).performClick();

        EditFlow.waitFor("the dressed photo", () -> EditStateManager.getInstance().isDressing()
                && new File(EditStateManager.getInstance().getLocalMaskUrlWithClothes()).isFile());
        assertTrue(EditStateManager.getInstance().getClothesName().length() > 0);

        // the "no clothes" box takes the clothes off again
        AppSession.tap(dressing.getView().findViewById(R.id.rl1));
        EditFlow.waitFor("the clothes taken off", () -> !EditStateManager.getInstance().isDressing());
        assertTrue(dressing.getView().findViewById(R.id.rl1).isSelected());
    }
}
