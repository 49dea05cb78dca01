// Stand-in for pngquant-android's LibPngQuant (com.nicdahlquist.pngquant, JitPack only, not served by
// Maven Central): re-encodes a PNG with android.graphics.Bitmap at the same pixel size, its colours
// posterised to fewer levels as the quality goes down, so lower quality gives a smaller file.
package com.nicdahlquist.pngquant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LibPngQuant {

    /** Qualities are 0-100 as in pngquant; maxQuality sets the colour levels. Answers whether the output was written. */
    public boolean pngQuantFile(String inputPath, String outputPath, int minQuality, int maxQuality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        try (InputStream in = new BufferedInputStream(new FileInputStream(inputPath))) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        try {
            int quality = Math.max(0, Math.min(100, Math.max(minQuality, maxQuality)));
            if (quality < 100) {
                posterize(bitmap, 2 + (quality * 62) / 100);
            }
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static void posterize(Bitmap bitmap, int levels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        int step = 255 / (levels - 1);
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                row[x] = (c & 0xff000000)
                        | (level((c >> 16) & 0xff, step) << 16)
                        | (level((c >> 8) & 0xff, step) << 8)
                        | level(c & 0xff, step);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
    }

    private static int level(int v, int step) {
        return Math.min(255, ((v + step / 2) / step) * step);
    }
}
