package com.dornenor.camera.ui.edit;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dornenor.camera.AppSession;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.model.idsize.IDSize;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the edit-screen tests share beside AppSession: a wait that moves the clock, a photo on disk
 * and the edit screen opened on it as the camera screen leaves it.
 */
public final class EditFlow {
    private EditFlow() {
    }

    /** Runs posted work and lets background work finish, until the condition holds (~10 s). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Boolean ok;
            try {
                ok = condition.call();
            } catch (NullPointerException e) {
                ok = false;
            }
            if (Boolean.TRUE.equals(ok)) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static IDSize oneInch() {
        IDSize size = new IDSize();
        size.setTitle("一寸");
        size.setIndex("1");
        size.setType("1");
        size.setWidth(295);
        size.setHeight(413);
        size.setWidth_mm(25);
        size.setHeight_mm(35);
        size.setBgcolor(new ArrayList<>(Arrays.asList("蓝", "白", "红")));
        return size;
    }

    /** A portrait-like JPEG: a face-coloured oval on grey. */
    public static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(224, 180, 150));
        new Canvas(bitmap).drawOval(90, 80, 210, 240, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the edit screen on a picked photo and waits for the server's cut-out. */
    public static EditActivity2 openEditor() throws Exception {
        AppSession.signIn();
        EditStateManager.getInstance().resetAll().setIdSize(oneInch());
        EditStateManager.getInstance().setCurrentColor("");
        EditStateManager.getInstance().setFileFromWhere(Constants.FileFromWhere.File);
        EditStateManager.getInstance().setPhotoPath(photo().getPath());
        ActivityController<EditActivity2> controller = Robolectric.buildActivity(EditActivity2.class).create();
        // the preview area as a phone lays it out (the stand-in screen leaves it without a size)
        controller.get().getViewDataBinding().bottomPanel.getLayoutParams().height = 400;
        EditActivity2 activity = controller.start().postCreate(null).resume().visible().get();
        waitFor("the cut-out", () -> new File(EditStateManager.getInstance().getLocalMaskUrl()).isFile()
                && activity.getSupportFragmentManager().findFragmentById(2131296679) != null);
        return activity;
    }

    /** The first view of the given type under root (depth first), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        fail("no " + type.getSimpleName());
        return null;
    }
}
