package com.dornenor.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.dornenor.camera.model.idsize.IDSizeBg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Background colours of ID photos: the server's colour keys (photo_bk, e.g. "blue"), their
 * Chinese names (IDSizeBg, e.g. "蓝"), their RGB values, and putting a cut-out person (a bitmap
 * with a transparent background) in front of one.
 */
public final class BackgroundNameUtil {
    private BackgroundNameUtil() {
    }

    /**
     * The Chinese name of a server colour key (the reverse of IDSizeType.getColorParam); a
     * Chinese name is returned as is, anything unknown as 白.
     */
    public static String getBackgroundName(String key) {
        if (key == null) {
            return IDSizeBg.WHITE;
        }
        switch (key) {
            case "blue":
                return IDSizeBg.BLUE;
            case "red":
                return IDSizeBg.RED;
            case "dark_green":
                return IDSizeBg.DARK_GREEN;
            case "navy_blue":
                return IDSizeBg.NAVY_BLUE;
            case "blue_gradual":
                return IDSizeBg.BLUE_GARDUAL;
            case "gray_gradual":
                return IDSizeBg.GRAY_GRADUAL;
            case "red_gradual":
                return IDSizeBg.RED_GRADUAL;
            case "red_vermilion":
                return IDSizeBg.RED_VERMILION;
            case "champagne":
                return IDSizeBg.CHAMPAGNE;
            case "fog_haze_blue":
                return IDSizeBg.FOG_HAZE_BLUE;
            case "white":
                return IDSizeBg.WHITE;
            default:
                return toColorArray(key) == null ? IDSizeBg.WHITE : key;
        }
    }

    /**
     * Display name of a server colour key: one-character names get 色 (蓝 gives 蓝色).
     */
    public static String getName(String key) {
        String name = getBackgroundName(key);
        return name.length() == 1 ? name + "色" : name;
    }

    /**
     * Top and bottom colour of a background, by Chinese name or server key; the two are equal for
     * a plain colour. Null for an unknown name.
     */
    public static int[] toColorArray(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case IDSizeBg.WHITE:
            case "white":
                return solid("#FFFFFF");
            case IDSizeBg.BLUE:
            case "blue":
                return solid("#438EDB");
            case IDSizeBg.RED:
            case "red":
                return solid("#FF0000");
            case IDSizeBg.DARK_GREEN:
            case "dark_green":
                return solid("#2E4F3E");
            case IDSizeBg.FOG_HAZE_BLUE:
            case "fog_haze_blue":
                return solid("#7D93AC");
            case IDSizeBg.NAVY_BLUE:
            case "navy_blue":
                return solid("#1F3A6B");
            case IDSizeBg.CHAMPAGNE:
            case "champagne":
                return solid("#F1E1C4");
            case IDSizeBg.RED_VERMILION:
            case "red_vermilion":
                return solid("#E34234");
            case IDSizeBg.GRADUAL_BLUE:
            case IDSizeBg.BLUE_GARDUAL:
            case "blue_gradual":
                return new int[]{Color.parseColor("#3C7BC8"), Color.parseColor("#D8E7F7")};
            case IDSizeBg.RED_GRADUAL:
            case "red_gradual":
                return new int[]{Color.parseColor("#C81E1E"), Color.parseColor("#F7D4D4")};
            case IDSizeBg.GRAY_GRADUAL:
            case "gray_gradual":
                return new int[]{Color.parseColor("#5F5F5F"), Color.parseColor("#E8E8E8")};
            default:
                return null;
        }
    }

    private static int[] solid(String color) {
        int c = Color.parseColor(color);
        return new int[]{c, c};
    }

    /**
     * A new bitmap: the background named by color (white when unknown), the cut-out drawn over it.
     */
    public static Bitmap applyColor(Bitmap cutout, String color) {
        int[] colors = toColorArray(color);
        if (colors == null) {
            colors = solid("#FFFFFF");
        }
        Bitmap result = Bitmap.createBitmap(cutout.getWidth(), cutout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (colors[0] == colors[1]) {
            paint.setColor(colors[0]);
        } else {
            paint.setShader(new LinearGradient(0, 0, 0, result.getHeight(), colors[0], colors[1], Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
        canvas.drawBitmap(cutout, 0, 0, null);
        return result;
    }

    public static Bitmap applyBackground(Bitmap cutout, String color) {
        return applyColor(cutout, color);
    }

    public static Bitmap addBackground(Bitmap cutout, String color) {
        return applyColor(cutout, color);
    }

    /**
     * Decodes a cut-out and scales it to width x height; null when the file cannot be decoded.
     */
    public static Bitmap loadMaskBitmap(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Saves the bitmap in dir as "title_name" ("name" for an empty title), PNG when name ends in
     * .png, else JPEG; returns the path, or "" on failure.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name, String title) {
        if (bitmap == null || dir == null || name == null) {
            return "";
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        String prefix = TextUtils.isEmpty(title) ? "" : title.replaceAll("[\\\\/:*?\"<>|\\s]", "") + "_";
        File file = new File(folder, prefix + name);
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
