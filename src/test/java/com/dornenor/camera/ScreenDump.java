/*
 * Renders a window as text and as a picture for inspection without a device. tree walks the view
 * hierarchy depth first into indented lines. png paints an activity's decor view, optionally with
 * a dialog's decor centered over it, into a PNG file.
 */
package com.dornenor.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: prints a window's view tree (class, id name, text) and writes a PNG of it. */
public final class ScreenDump {
    private ScreenDump() {
    }

    public static String tree(View root) {
        StringBuilder out = new StringBuilder();
        append(out, root, 0);
        return out.toString();
    }

    private static void append(StringBuilder out, View view, int depth) {
        // Views that are not VISIBLE, both INVISIBLE and GONE, are left out together with all
        // their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids from resources print by entry name; an id with no resource entry falls back
                // to hex. A line then reads like: TextView #title "Hello".
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(out, group.getChildAt(i), depth + 1);
            }
        }
    }

    /** Draws the activity's window and, over it, the dialog's (if any) into one PNG. */
    public static void png(Activity activity, Dialog dialog, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a window not yet laid out still yields a 1x1
        // image.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            // Centers the dialog: a 1080 wide window and a 900 wide dialog give an x offset of 90.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            // drawColor fills the whole canvas whatever the translation, so this dims the activity
            // underneath before the dialog is drawn on top.
            canvas.drawColor(0x66000000);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
