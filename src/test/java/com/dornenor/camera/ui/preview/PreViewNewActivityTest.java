/*
 * Opens the editor, taps "next" and checks that the started intent targets PreViewNewActivity and
 * that a file exists for each background colour. It then launches the preview screen from that
 * same intent and runs its save command. Finally it checks the started pay screen, its extras and
 * the ab-test answer stored in Sp.
 */
package com.dornenor.camera.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.ui.abtest.AbTestPayActivity;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditFlow;
import com.dornenor.camera.ui.edit.EditStateManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * "next" on the edit screen makes the photo in every background colour of the spec and opens
 * the preview; saving there asks the server's ab_test which pay page to open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreViewNewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @Test
    public void nextMakesThePhotosAndSaveOpensThePayPageTheServerChose() throws Exception {
        EditActivity2 edit = EditFlow.openEditor();
        ShadowActivity editShadow = shadowOf(edit);
        // rightText is "next". Its intent is only recorded here, so the preview activity is built
        // by hand below.
        edit.rightText.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can take it.
        EditFlow.waitFor("the preview", () -> editShadow.peekNextStartedActivity() != null);
        Intent preview = editShadow.getNextStartedActivity();
        assertEquals(PreViewNewActivity.class.getName(), preview.getComponent().getClassName());
        EditStateManager editor = EditStateManager.getInstance();
        // Three paths, matching the three background colours oneInch lists; each path must already
        // be a file on disk.
        assertEquals(3, editor.getPrimaryPaths().size());
        for (String path : editor.getPrimaryPaths().values()) {
            assertTrue(path, new File(path).isFile());
        }

        // Built from the captured intent, so the preview receives the same extras the editor sent.
        PreViewNewActivity activity = Robolectric.buildActivity(PreViewNewActivity.class, preview).setup().get();
        // save is executed directly on the view model rather than through a button.
        activity.getViewModel().save.execute();
        ShadowActivity shadow = shadowOf(activity);
        EditFlow.waitFor("the pay page", () -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(AbTestPayActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras());
        // The ab-test answer must have been cached in Sp under "abTestBean" by the time the pay
        // page opens.
        assertTrue(!TextUtils.isEmpty(Sp.getString("abTestBean")));
    }
}
