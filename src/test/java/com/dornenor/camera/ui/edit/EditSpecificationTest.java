/*
 * Opens the editor, waits for the spec tab's size list, then taps row 1 and at once row 2. It
 * checks that only the first tap changed the chosen size and position and led to a resized
 * cut-out. After 300 ms a fresh tap on row 2 is accepted and triggers a second resize.
 */
package com.dornenor.camera.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.edit.specification.SpecificationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The spec tab lists the hot sizes, and a tap on another size has the server resize the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSpecificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void tapOnAnotherSizeResizesThePhoto() throws Exception {
        EditActivity2 activity = EditFlow.openEditor();
        SpecificationFragment spec = EditFlow.fragment(activity, SpecificationFragment.class);
        RecyclerView list = spec.getView().findViewById(R.id.recyclerView);
        // More than two rows are required because rows 1 and 2 are both tapped below.
        EditFlow.waitFor("the hot sizes", () -> list.getAdapter().getItemCount() > 2);
        int oldSource = EditStateManager.getInstance().getSourceId();
        // The mask path is captured before the taps, so a resize shows as that path changing.
        String oldMask = EditStateManager.getInstance().getLocalMaskUrl();

        AppSession.row(list, 1).performClick(); // the row is the binding's layoutRoot
        // Sent right after the previous tap, inside the 300 ms guard, so the position must stay 1.
        AppSession.row(list, 2).performClick(); // within 300 ms of the last tap: refused

        IDSize chosen = EditStateManager.getInstance().getIdSize();
        // The chosen size must no longer be "一寸", the size openEditor set.
        assertNotEquals("一寸", chosen.getTitle());
        assertEquals(1, EditStateManager.getInstance().getCurrentPosition());
        EditFlow.waitFor("the resized photo", () -> !oldMask.equals(EditStateManager.getInstance().getLocalMaskUrl()));
        // The stored width follows the chosen size once the resize has landed.
        assertEquals(chosen.getWidth(), EditStateManager.getInstance().getWidth());
        assertNotEquals(oldSource, 0);

        // The refused row takes a later tap.
        String resizedMask = EditStateManager.getInstance().getLocalMaskUrl();
        // Sleeping the full 300 ms clears the guard even without the time spent in the wait above;
        // otherwise the tap below would be refused and the position would stay 1.
        Thread.sleep(300);
        AppSession.row(list, 2).performClick();
        assertEquals(2, EditStateManager.getInstance().getCurrentPosition());
        EditFlow.waitFor("the second resize", () -> !resizedMask.equals(EditStateManager.getInstance().getLocalMaskUrl()));
    }
}
