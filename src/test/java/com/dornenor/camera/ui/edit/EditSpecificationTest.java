package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.edit.specification.SpecificationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 8: the spec tab lists the sizes, and choosing another one has the server resize the cut-out
 * to that spec's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSpecificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        EditFlow.startServer();
    }

    @Test
    public void choosingAnotherSpecResizesThePhoto() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        assertEquals(295, EditStateManager.getInstance().getWidth());

        SpecificationFragment spec = EditFlow.fragment(activity, SpecificationFragment.class);
        RecyclerView list = EditFlow.find(spec.getView(), RecyclerView.class);
        EditFlow.waitFor("the size list", () -> list.getAdapter().getItemCount() > 1);
        List<IDSize> sizes = ((BaseBindingAdapter<IDSize, ?>) list.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < sizes.size() && position < 0; i++) {
            if ("二寸".equals(sizes.get(i).getTitle())) {
                position = i;
            }
        }
        final int twoInch = position;
        list.scrollToPosition(twoInch);
        EditFlow.waitFor("the 二寸 row", () -> list.findViewHolderForAdapterPosition(twoInch) != null);
        list.findViewHolderForAdapterPosition(twoInch).itemView.performClick();

        EditFlow.waitFor("the resized photo", () -> EditStateManager.getInstance().getWidth() == 413
                && EditStateManager.getInstance().getHeight() == 579);
        assertEquals("二寸", EditStateManager.getInstance().getIdSize().getTitle());
    }
}
