/*
 * Runs the pay screen end to end for a non-VIP device account. The test fills EditStateManager
 * with a two-colour size and one photo and one sheet file per colour, then builds
 * AbTestPayActivity from an AbTestPayBean. It waits for the server's price to reach the labels and
 * clicks titleText to create an order whose payment gateway ends in the total; nothing is saved
 * yet. It then marks the order paid on the server and cycles pause and resume. The screen checks
 * the order, starts the album and writes one Photo row per colour.
 */
package com.dornenor.camera.ui.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.stubs.StubServer;
import com.dornenor.camera.ui.album.AlbumActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.repository.database.PhotoDatabaseHolder;
import com.dornenor.repository.database.photo.Photo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A non-VIP user saves the e-photo at the server's three-part price (base, beauty/dress set,
 * multi-background). The order stays unpaid and nothing is saved until the server reports it paid;
 * then every background colour is saved into the Photo table and the album opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestPayActivityTest {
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
     * Writes a 60 by 80 JPEG of one flat colour and returns its absolute path, so each colour has
     * its own file. try-with-resources closes the stream even if compress throws.
     */
    private static String jpg(File dir, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * blockingFirst returns the first list the DAO emits, which is the table's contents at the
     * moment of the call.
     */
    private static List<Photo> savedPhotos() {
        return PhotoDatabaseHolder.getInstance().getDatabase().photoDao().getAll().blockingFirst();
    }

    @Test
    public void paidOrderSavesEveryColourIntoTheAlbum() throws Exception {
        CameraApplicationBase app = CameraApplicationBase.getInstance();
        app.initSdkConfig();
        // The condition checks getUserInfo for null before reading its token, so polling never
        // throws while the login is still empty.
        AppSession.waitFor("the device account", () -> LoginManager.INSTANCE.getUserInfo() != null && LoginManager.INSTANCE.getUserInfo().getUsertoken() != null);
        assertTrue(!LoginManager.INSTANCE.isVip());

        // What the editor leaves behind: a two-colour size, one photo and one print sheet per colour.
        File dir = app.getCacheDir();
        // LinkedHashMap keeps insertion order, so white comes before blue wherever these maps are
        // iterated.
        LinkedHashMap<String, String> photos = new LinkedHashMap<>();
        photos.put("白", jpg(dir, "white.jpg", Color.WHITE));
        photos.put("蓝", jpg(dir, "blue.jpg", Color.BLUE));
        LinkedHashMap<String, String> sheets = new LinkedHashMap<>();
        sheets.put("白", jpg(dir, "white_sheet.jpg", Color.WHITE));
        sheets.put("蓝", jpg(dir, "blue_sheet.jpg", Color.BLUE));
        // The colour list matches the map keys. The title 一寸 and the pixel text 295*413 px come
        // back in the rows checked below.
        IDSize size = new IDSize(new ArrayList<>(Arrays.asList("白", "蓝")), "1", "8", "295*413 px", "",
                "25*35 mm", new ArrayList<>(), "一寸", "1");
        EditStateManager.getInstance().resetAll().setIdSize(size).setEntryKey("白").setCurrentColor("白")
                .setKeepOriginal(false).setPrimaryPaths(photos).setSecondaryPaths(sheets);

        // WeChat Pay is chosen; the phone has WeChat.
        AppSession.installWeChat(app);

        AbTestPayBean bean = new AbTestPayBean();
        bean.setBeautifulPath(photos.get("白"));
        bean.setNoBeautifulPath(photos.get("白"));
        bean.setCurrentBgColor("白");
        bean.setIdSize(size);
        ActivityController<AbTestPayActivity> controller = Robolectric.buildActivity(AbTestPayActivity.class,
                new Intent(app, AbTestPayActivity.class).putExtra(Router.EXTRA_PARCELABLE, bean)).setup();
        AbTestPayActivity activity = controller.get();

        // The stand-in prices package 9999 at 6.88 + 3 (beauty/dress set) + 3 (multi-background, ticked).
        AppSession.waitFor("the three-part price", () -> "￥9.88".equals(activity.getViewDataBinding().labelEighth.getText().toString()));
        // Together with the 6.88 base these two parts give 6.88 + 3 + 3 = 12.88 only if both were
        // added. The total waited for is 9.88, so these labels show part prices, not part of the
        // sum.
        assertEquals("￥3", activity.getViewDataBinding().labelFirst.getText().toString());
        assertEquals("￥3", activity.getViewDataBinding().labelFourth.getText().toString());
        // The size rows: each word beside the value it names.
        View nameRow = AppSession.row(activity.getViewDataBinding().listSecond, 0);
        assertEquals("证件照规格 一寸", ((TextView) nameRow.findViewById(R.id.tvFirst)).getText() + " " + ((TextView) nameRow.findViewById(R.id.tvSecond)).getText());
        View pixelRow = AppSession.row(activity.getViewDataBinding().listSecond, 1);
        assertEquals("像素尺寸 295*413 px", ((TextView) pixelRow.findViewById(R.id.tvFirst)).getText() + " " + ((TextView) pixelRow.findViewById(R.id.tvSecond)).getText());

        // The wait needs both an order in the editor state and a hidden progress bar, so the order
        // request has finished before its fields are read.
        activity.getViewDataBinding().titleText.performClick();
        AppSession.waitFor("the order", () -> EditStateManager.getInstance().getAppOrder() != null
                && !activity.getViewDataBinding().progressBar.isShown());
        String orderNo = EditStateManager.getInstance().getAppOrder().getOrderno();
        assertNotNull(orderNo);
        // The gateway's trailing total ties the order to the 9.88 price shown on screen.
        assertTrue(EditStateManager.getInstance().getAppOrder().getPaygateway().endsWith("total_amount=9.88"));
        // An empty Photo table here is the rule that nothing is saved while the order is unpaid.
        assertTrue(savedPhotos().isEmpty());

        // Back from WeChat after the payment went through: the order check finds it paid.
        server.markPaid(orderNo);
        // pause and then resume act as the return from the payment app, which makes the screen
        // check the order that the server now reports as paid.
        controller.pause().resume();
        List<String> started = new ArrayList<>();
        AppSession.waitFor("the album", () -> {
            // Each poll drains every started intent, because the album may not be the first one
            // started; started keeps the names across polls.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(AlbumActivity.class.getName());
        });
        List<Photo> saved = savedPhotos();
        // Two rows means one per background colour, and the first row carries the size title.
        assertEquals(2, saved.size());
        assertEquals("一寸", saved.get(0).title);
    }
}
