/*
 * Seeds the Photo table with two rows and registers the matching size in SIZERepository, then
 * opens the album and waits for its counter to read two. Deleting goes through the confirm dialog
 * tagged dialog, after which both the table and the counter must drop to one. Re-editing the
 * remaining photo goes through the same dialog and must start EditActivity2. EditStateManager must
 * then hold that row's colour and origin path and the size's title.
 */
package com.dornenor.camera.ui.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.databinding.DialogButtonsBinding;
import com.dornenor.camera.model.http.bean.Size;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The album lists the saved photos (on the first, only the arrow to the next), deletes one
 * of two, and re-edits the other in the editor with that photo's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Builds a Photo with the given colour and path. All other fields are the same for both rows,
     * and originPath is the value the editor state is later checked against.
     */
    private static Photo photo(String color, String path) {
        Photo photo = new Photo();
        photo.title = "一寸";
        photo.bgColor = color;
        photo.path = path;
        photo.originPath = "/sdcard/origin.jpg";
        photo.resPath = "/sdcard/mask.png";
        photo.sourceId = 7;
        photo.width = 295;
        photo.height = 413;
        photo.createTime = System.currentTimeMillis();
        return photo;
    }

    private static List<Photo> savedPhotos() {
        return PhotoDatabaseHolder.getInstance().getDatabase().photoDao().getAll().blockingFirst();
    }

    /**
     * Idles the main looper so the dialog fragment is attached before the lookup, then clicks
     * confirm through the data binding of the dialog's root view. Without the idle the tag lookup
     * could run before the dialog exists.
     */
    private static void confirmDialog(AlbumActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        DialogButtonsBinding buttons = DataBindingUtil.getBinding(dialog.requireView());
        buttons.btnConfirm.performClick();
    }

    @Test
    public void deletesOneOfTwoPhotosAndReEditsTheOther() throws Exception {
        CameraApplicationBase app = CameraApplicationBase.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The insert runs on its own thread, and join makes both rows present before the album
        // queries the table.
        Thread writer = new Thread(() -> {
            PhotoDatabaseHolder.getInstance().getDatabase().photoDao()
                    .insertAll(Arrays.asList(photo("白", "/sdcard/white.jpg"), photo("蓝", "/sdcard/blue.jpg")));
        });
        writer.start();
        writer.join();
        Size size = new Size();
        size.name = "一寸";
        size.tab = 2;
        size.spec = 1;
        size.width = 295;
        size.height = 413;
        size.colors = new ArrayList<>(Arrays.asList("白", "蓝"));
        size.hex_colors = new ArrayList<>(Arrays.asList("#FFFFFF", "#438EDB"));
        // blockingGet waits for the size insert to finish, so the re-edit can look up 一寸 with its
        // two colours.
        SIZERepository.getInstance().insert(size).blockingGet();

        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // The counter shows /2张 only after both rows have loaded.
        AppSession.waitFor("the two photos", () -> "/2张".equals(activity.getViewDataBinding().statsTV2.getText().toString()));
        // On the first photo only 下一张 shows.
        assertEquals(View.INVISIBLE, activity.getViewDataBinding().backBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.getViewDataBinding().fBtn.getVisibility());

        // dBtn opens the delete dialog, and confirmDialog presses its confirm button.
        activity.getViewDataBinding().dBtn.performClick();
        confirmDialog(activity);
        AppSession.waitFor("one photo left", () -> savedPhotos().size() == 1
                && "/1张".equals(activity.getViewDataBinding().statsTV2.getText().toString()));
        // The remaining row is read back from the table, so the checks below hold whichever of the
        // two rows was deleted.
        Photo kept = savedPhotos().get(0);

        // btnConfirm opens the second dialog; confirming it starts the editor with this row
        // loaded.
        activity.getViewDataBinding().btnConfirm.performClick();
        confirmDialog(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(kept.bgColor, EditStateManager.getInstance().getCurrentColor());
        assertEquals(kept.originPath, EditStateManager.getInstance().getPhotoPath());
        assertEquals("一寸", EditStateManager.getInstance().getIdSize().getTitle());
    }
}
