/*
 * Replaces MediaStore with a content provider that serves the test's photo files. It opens the
 * album picker through MediaPicker from a plain host activity and drives it by clicks. openPicker
 * takes the picker intent from the host, builds the picker from it, and lets the callback write
 * the delivered list into a one-slot array. Four pickers run in turn: pick two and import, close
 * without a result, preview one photo and import it, and single mode, where the preview holds only
 * the tapped photo.
 */
package com.dornenor.camera.ui.album2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.album2.ui.AlbumActivityV2;
import com.dornenor.camera.ui.album2.ui.ImagePreViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery picker: three photos in MediaStore; pick two, cancel once, preview one.
 * The import button counts the picks and is disabled with none.
 * In single mode the preview shows the tapped photo and imports it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {
    private static StubServer server;
    /**
     * Media.query reads this list on every query; the test fills it before registering the
     * provider.
     */
    static final List<File> PHOTOS = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    /** The device's MediaStore holding the test's three photos. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < PHOTOS.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        case MediaStore.Images.Media._ID: row[k] = i + 1L; break;
                        case MediaStore.Images.Media.DATA: row[k] = PHOTOS.get(i).getAbsolutePath(); break;
                        case MediaStore.Images.Media.MIME_TYPE: row[k] = "image/jpeg"; break;
                        case MediaStore.Images.Media.SIZE: row[k] = PHOTOS.get(i).length(); break;
                        case MediaStore.Images.Media.BUCKET_ID: row[k] = "7"; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[k] = "Camera"; break;
                        default: row[k] = 0;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @SuppressWarnings("unchecked")
    private AlbumActivityV2 openPicker(Activity host, boolean single, ArrayList<String>[] result) {
        MediaPicker.INSTANCE.startPicker(single ? 1 : 9, host, new ArrayList<>(), 1, true, single, null, null, 0, (a, list) -> {
            result[0] = list;
            return null;
        });
        // The intent is popped from the host's shadow, so each call reads the picker it has just
        // started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivityV2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlbumActivityV2.class, intent).setup().get();
    }

    /**
     * Idles until the grid's adapter holds the three photos. idleUntil's result is not asserted
     * here, so a caller that needs the count checks it itself, as the first test step does.
     */
    private static RecyclerView grid(AlbumActivityV2 picker) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        AppSession.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        return grid;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickTwoCancelAndPreview() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            File f = new File(host.getCacheDir(), "photo" + i + ".jpg");
            // Each file gets three bytes ending in its own index, so the three files differ from
            // one another.
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i}); }
            PHOTOS.add(f);
        }
        // Registering under MediaStore.AUTHORITY routes the picker's MediaStore queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        // Pick two of the three and import them.
        ArrayList<String>[] result = new ArrayList[1];
        AlbumActivityV2 picker = openPicker(host, false, result);
        RecyclerView grid = grid(picker);
        assertEquals(3, grid.getAdapter().getItemCount());
        TextView importButton = picker.findViewById(R.id.btn_import);
        // With nothing picked the label reads 0 of the limit 9 and the button is disabled.
        assertEquals("导入(0/9)", importButton.getText().toString());
        assertFalse(importButton.isEnabled());
        AppSession.row(grid, 0).findViewById(R.id.frameContainer).performClick();
        AppSession.row(grid, 2).findViewById(R.id.frameContainer).performClick();
        // Idling lets the two picks reach the button's label and enabled state before they are
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("导入(2/9)", importButton.getText().toString());
        assertTrue(importButton.isEnabled());
        AppSession.tap(importButton);
        // Delivery goes through the looper, so the test idles until the callback has filled
        // result[0].
        assertTrue("paths delivered", AppSession.idleUntil(() -> result[0] != null));
        assertEquals(2, result[0].size());
        // contains is used instead of index checks, so the test does not fix the order of the
        // delivered paths.
        assertTrue(result[0].contains(PHOTOS.get(0).getAbsolutePath()));
        assertTrue(result[0].contains(PHOTOS.get(2).getAbsolutePath()));

        // Cancel: the close button ends the picker without a result.
        ArrayList<String>[] cancelled = new ArrayList[1];
        AlbumActivityV2 second = openPicker(host, false, cancelled);
        grid(second);
        AppSession.tap(second.findViewById(R.id.closeImage));
        assertTrue(second.isFinishing());
        // The callback never ran, so its slot is still null.
        assertNull(cancelled[0]);

        // Preview: tapping a photo opens the preview on it, "2/3".
        ArrayList<String>[] previewed = new ArrayList[1];
        AlbumActivityV2 third = openPicker(host, false, previewed);
        RecyclerView grid3 = grid(third);
        // Clicking the row itself rather than its frameContainer opens the preview instead of
        // toggling a pick.
        AppSession.row(grid3, 1).performClick();
        Intent preview = shadowOf(third).getNextStartedActivity();
        assertNotNull("preview opened", preview);
        assertEquals(ImagePreViewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreViewActivity screen = Robolectric.buildActivity(ImagePreViewActivity.class, preview).setup().get();
        // 2/3 because the tapped row is index 1 of three photos.
        assertEquals("2/3", ((TextView) screen.findViewById(R.id.statsTV1)).getText().toString());
        // Nothing checked: 导入 stays on and imports the photo on screen.
        TextView importShown = screen.findViewById(R.id.fBtn);
        assertTrue(importShown.isEnabled());
        AppSession.tap(importShown);
        assertTrue("shown path delivered", AppSession.idleUntil(() -> previewed[0] != null));
        // The delivered list holds only the photo on screen, file index 1.
        assertEquals(List.of(PHOTOS.get(1).getAbsolutePath()), previewed[0]);

        // Single mode (the HD tool's picker), right after: the preview shows only the tapped photo,
        // and 选择 then 导入 hand that photo back.
        ArrayList<String>[] single = new ArrayList[1];
        AlbumActivityV2 fourth = openPicker(host, true, single);
        // The same row 1 is tapped, but single mode gives a preview of just that photo, hence 1/1.
        AppSession.row(grid(fourth), 1).performClick();
        ImagePreViewActivity one = Robolectric.buildActivity(ImagePreViewActivity.class, shadowOf(fourth).getNextStartedActivity()).setup().get();
        assertEquals("1/1", ((TextView) one.findViewById(R.id.statsTV1)).getText().toString());
        // statsTV5 is the 选择 control; after tapping it, the import button counts one pick against
        // a limit of one.
        one.findViewById(R.id.statsTV5).performClick();
        TextView importOne = one.findViewById(R.id.fBtn);
        assertEquals("导入(1/1)", importOne.getText().toString());
        AppSession.tap(importOne);
        assertTrue("path delivered", AppSession.idleUntil(() -> single[0] != null));
        assertEquals(List.of(PHOTOS.get(1).getAbsolutePath()), single[0]);
    }
}
