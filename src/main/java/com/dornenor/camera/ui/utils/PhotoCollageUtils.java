/*
 * Tiles one photo on a white 1200 by 1800 or 1800 by 1200 canvas with a fixed gap.
 * getMaxGridCountForSize and makeCollage compute the grid the same way, so the count returned
 * matches the number of copies drawn. The grid is centered on the chosen canvas.
 */
package com.dornenor.camera.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * 证件照排版工具
 *
 * 在白色画布上按固定间隙平铺同一张证件照：
 *   竖向画布：宽1200 高1800
 *   横向画布：宽1800 高1200
 * 分别计算两种方向可放下的张数，横向不少于竖向时使用横向画布。
 */
public class PhotoCollageUtils {

    /** 画布短边、长边（px） */
    private static final int CANVAS_SHORT_SIDE = 1200;
    /**
     * Each photo takes its own size plus one gap; one extra leading gap is taken off each canvas
     * side before dividing.
     */
    private static final int CANVAS_LONG_SIDE = 1800;

    /** 照片之间以及照片与画布边缘的间隙（px） */
    private static final int GAP = 36;

    /**
     * 计算给定证件照的最大拼图数量
     * 与 makeCollage() 选取的布局一致。
     */
    public static int getMaxGridCount(Bitmap photo) {
        return getMaxGridCountForSize(photo.getWidth(), photo.getHeight());
    }

    /**
     * 按证件照宽高计算最大拼图数量（与 makeCollage 竖向/横向比较一致）。
     */
    public static int getMaxGridCountForSize(int photoW, int photoH) {
        // Example: a 295×413 photo gives padded 331×449; portrait fits 1164/331=3 columns by
        // 1764/449=3 rows, 9 in all; landscape fits 1764/331=5 by 1164/449=2, 10 in all, so 10 is
        // returned.
        int paddedW = photoW + GAP;
        int paddedH = photoH + GAP;
        int colsPortrait = (CANVAS_SHORT_SIDE - GAP) / paddedW;
        int rowsPortrait = (CANVAS_LONG_SIDE - GAP) / paddedH;
        int colsLandscape = (CANVAS_LONG_SIDE - GAP) / paddedW;
        int rowsLandscape = (CANVAS_SHORT_SIDE - GAP) / paddedH;
        int totalPortrait = colsPortrait * rowsPortrait;
        int totalLandscape = colsLandscape * rowsLandscape;
        // A tie picks landscape; a photo too big for either canvas gives 0 on both.
        if (totalPortrait <= totalLandscape) {
            return totalLandscape;
        }
        return totalPortrait;
    }

    /**
     * 生成拼图 Bitmap
     *
     * @param single 原始证件照
     * @return 拼图结果 Bitmap（1200 × 1800 或 1800 × 1200）
     */
    public static Bitmap makeCollage(Bitmap single) {
        int photoW = single.getWidth();
        int photoH = single.getHeight();

        int paddedW = photoW + GAP;
        int paddedH = photoH + GAP;

        // 竖向画布（宽1200 高1800）可放的列数、行数
        int colsPortrait = (CANVAS_SHORT_SIDE - GAP) / paddedW;
        int rowsPortrait = (CANVAS_LONG_SIDE - GAP) / paddedH;

        // 横向画布（宽1800 高1200）可放的列数、行数
        int colsLandscape = (CANVAS_LONG_SIDE - GAP) / paddedW;
        int rowsLandscape = (CANVAS_SHORT_SIDE - GAP) / paddedH;

        int totalPortrait = colsPortrait * rowsPortrait;
        int totalLandscape = colsLandscape * rowsLandscape;

        // 横向张数不少于竖向时使用横向画布
        int rows, cols;
        // With 0 rows or columns, nothing is drawn and a plain white canvas is returned.
        boolean useLandscape = (totalPortrait <= totalLandscape);
        if (useLandscape) {
            rows = rowsLandscape;
            cols = colsLandscape;
        } else {
            rows = rowsPortrait;
            cols = colsPortrait;
        }

        int canvasW = useLandscape ? CANVAS_LONG_SIDE : CANVAS_SHORT_SIDE;
        int canvasH = useLandscape ? CANVAS_SHORT_SIDE : CANVAS_LONG_SIDE;
        Bitmap collage = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.parseColor("#ffffff"));

        // 内容整体在画布中水平、垂直居中
        int contentH = rows * photoH + GAP * (rows + 1);
        int startY = (canvasH - contentH) / 2 + GAP;

        for (int r = 0; r < rows; r++) {
            // For the example: contentW = 5*295+36*6 = 1691, startX = (1800-1691)/2+36 = 90; this
            // is recomputed each row, so every row starts at the same x.
            int contentW = cols * photoW + GAP * (cols + 1);
            int startX = (canvasW - contentW) / 2 + GAP;
            for (int c = 0; c < cols; c++) {
                canvas.drawBitmap(single, startX, startY, null);
                startX += single.getWidth() + GAP;
            }
            startY += single.getHeight() + GAP;
        }
        return collage;
    }
}
