/*
 * Checks that a category list fragment for type 3 loads four sizes from the server, writes the
 * same four to Room under tab 3, and opens the camera when the second row is tapped. The fragment
 * runs in a bare AppCompatActivity. List and database are polled separately because the adapter
 * and the Room write can finish at different times. After the tap, EditStateManager must hold the
 * tapped size, the type and the row position.
 */
package com.dornenor.camera.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.databinding.RecyclerBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.main.SizeAdapter;
import com.dornenor.camera.ui.main.SizeListFragment;
import com.dornenor.repository.database.PhotoDatabaseHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A category list (type 3, 护照签证) comes from the server's catalogue, is cached in Room and opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class SizeListFragmentTest {
    @BeforeClass
    public static void startServer() {
        AppSession.startServer();
    }

    @Test
    public void passportListOpensCameraWithTheSize() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The 3 passed here is also the tab key in the Room query and the type checked at the end.
        SizeListFragment fragment = SizeListFragment.newInstance(3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = ((RecyclerBinding) DataBindingUtil.getBinding(fragment.requireView())).recyclerView;

        // Polls until the adapter holds exactly four rows, the size of this category in the
        // server's catalogue.
        assertTrue("list loaded", AppSession.idleUntil(() -> list.getAdapter().getItemCount() == 4));
        // blockingFirst takes the first emission of the Room query for tab 3.
        assertTrue("cached in Room", AppSession.idleUntil(() -> PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao().getSizesByTab(3).blockingFirst().size() == 4));
        // Index 1 is the second row; the same index is tapped below and expected back as
        // currentPosition.
        IDSize visa = ((SizeAdapter) list.getAdapter()).getItem(1);
        assertEquals("美国签证", visa.getTitle());

        // Real-time sleep past the app's double-tap guard, so the tap is not dropped.
        Thread.sleep(900); // the app's double-tap guard
        AppSession.row(list, 1).performClick();
        // Idling processes the click's work so the camera start is recorded before it is read.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("camera opened", started);
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("美国签证", EditStateManager.getInstance().getIdSize().getTitle());
        // Type 3 and position 1 must match the fragment's argument and the tapped row.
        assertEquals(3, EditStateManager.getInstance().getType());
        assertEquals(1, EditStateManager.getInstance().getCurrentPosition());
    }
}
