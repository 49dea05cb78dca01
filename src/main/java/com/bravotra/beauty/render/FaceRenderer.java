/*
 * Acts in the library's extra draw pass: the frame's texture is returned untouched while a copy of
 * it is sampled for face detection. On the first frame onDrawFrame fixes the orientation and a
 * downscaled target size, then sets up a canvas, render target and pixel buffer once; whenever the
 * frame key changes it calls detectFaces. detectFaces draws the texture into the target, reads it
 * back as a Bitmap and runs the detector on a pool thread, appending faces with unseen ids to the
 * shared faces list. The detecting flag allows one pass at a time, and a pass starts only while a
 * callback is set.
 */
package com.bravotra.beauty.render;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.bravotra.beauty.face2.FaceDetectorManager;
import com.bravotra.beauty.face.FaceInfo2;
import com.vecore.base.lib.utils.ThreadPoolUtils;
import com.vecore.gles.ExtTexture;
import com.vecore.gles.GLES20Canvas;
import com.vecore.gles.RawTexture;
import com.vecore.listener.ExtraDrawFrameListener;
import com.vecore.models.ExtraDrawFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class FaceRenderer implements ExtraDrawFrameListener {

    private RawTexture renderTarget;
    private int targetWidth;
    private int targetHeight;
    private GLES20Canvas canvas;
    private ByteBuffer pixelBuffer;
    private ExtTexture inputTexture;
    private int viewWidth;
    private int viewHeight;
    private int rotation;
    private FaceCallback callback;
    private long lastFrameKey;
    /**
     * Set before the background task is queued and cleared in onEnd after the callback, so frames
     * that arrive in between skip detection.
     */
    private boolean detecting = false;
    private Bitmap currentBitmap;
    private final ArrayList<FaceInfo2> faces = new ArrayList<>();

    public FaceRenderer() {
    }

    private void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    private Bitmap readBitmap(float[] texMatrix, int width, int height) {
        Bitmap bmp;
        // Draws the frame into renderTarget at width×height, so the readback sees the rotated,
        // downscaled image rather than the full frame.
        canvas.beginRenderTarget(renderTarget);
        GLES20Canvas.rotateTextureMatrix(texMatrix, rotation);
        canvas.drawTexture(inputTexture, texMatrix, 0, 0, width, height);
        pixelBuffer.clear();

        // Reads width*height RGBA pixels; the buffer is sized for the full view, which is never
        // smaller than the target.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        GLES20.glFinish();
        pixelBuffer.rewind();
        int[] pixels = new int[width * height];
        pixelBuffer.asIntBuffer().get(pixels);

        for (int i = 0; i < pixels.length; ++i) {
            // Swaps the red and blue bytes: RGBA bytes 11 22 33 44 read little-endian give
            // 0x44332211, which becomes 0x44112233, the ARGB int that ARGB_8888 expects.
            pixels[i] = (pixels[i] & 0xff0000) >> 16 | (pixels[i] & 0xff00ff00 | (pixels[i] & 0xff) << 16);
        }
        bmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

        canvas.endRenderTarget();
        canvas.deleteRecycledResources();
        pixelBuffer.clear();
        return bmp;
    }

    private void detectFaces(float[] texMatrix) {
        if (detecting) {
            return;
        }
        if (callback == null) {
            return;
        }
        this.currentBitmap = readBitmap(texMatrix, targetWidth, targetHeight);
        // Detection uses this bitmap, while currentBitmap is reset to null by onDrawFrame on every
        // frame.
        Bitmap bitmap = Bitmap.createBitmap(currentBitmap);
        detecting = true;
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            @Override
            public void onBackground() {
                FaceDetectionReport[] reports = FaceDetectorManager.getInstance().detect(bitmap);
                if (reports!= null && reports.length > 0) {
                    for (FaceDetectionReport report : reports) {
                        boolean contain = false;
                        // Linear search for report.faceID; setting i to the list size ends the
                        // loop once a match is found.
                        for (int i = 0; i < faces.size(); i++) {
                            if (faces.get(i).getFaceId() == report.faceID) {
                                i = faces.size();
                                contain = true;
                            }
                        }
                        // Only faces with a new id are added
                        if (!contain) {
                            PointF[] pointFs = FaceDetectorManager.getInstance().getScaledKeyPoints(report, bitmap.getWidth(), bitmap.getHeight());
                            // A face whose key points come back null is dropped. The rect is
                            // stored as fractions of the bitmap size, so left 160 in a 640-wide
                            // bitmap gives 0.25, and the ratio is width over height, e.g. 640/1137
                            // ≈ 0.563.
                            if (pointFs != null)
                                faces.add(new FaceInfo2(report.faceID,
                                        bitmap.getWidth() * 1.0f / bitmap.getHeight(),
                                        new RectF(report.rect.left * 1.0f / bitmap.getWidth(),
                                                report.rect.top * 1.0f / bitmap.getHeight(),
                                                report.rect.right * 1.0f / bitmap.getWidth(),
                                                report.rect.bottom * 1.0f / bitmap.getHeight()), pointFs));
                        }
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // detecting is still true while the callback runs, so no new pass can start from
                // onDrawFrame before it returns.
                callback.onDetectionDone();
                detecting = false;
            }
        });


    }

    /**
     * The key set here is what the next onDrawFrame compares against; a matching key skips
     * detection for that frame.
     */
    public void setLastFrameKey(long key) {
        lastFrameKey = key;
    }

    public void setCallback(FaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public long onDrawFrame(ExtraDrawFrame extraDrawFrame, long lastFrameKey, Object inputData) {
        if (extraDrawFrame == null) {

            // A null frame yields 0 and does no setup or detection.
            return 0;
        }
        // Sizing runs only while no positive target size exists, i.e. on the first frame that
        // reaches this point.
        if (targetWidth <= 0 || targetHeight <= 0) {
            // A frame turned by 90 or 270 degrees swaps width and height; 90 gives rotation 270,
            // and 270 gives 90.
            if (extraDrawFrame.degress % 180 == 90) {
                setViewSize(extraDrawFrame.height, extraDrawFrame.width);
                rotation = (extraDrawFrame.degress + 180) % 360;
            } else {
                setViewSize(extraDrawFrame.width, extraDrawFrame.height);
                rotation = extraDrawFrame.degress;
            }
            // Scale the shorter side to 640, but never above the view size
            if (viewWidth > viewHeight) {
                // A 1920x1080 view gives 1137x640, and a 720x1280 view gives 640x1137.
                targetHeight = 640;
                targetWidth = (int) (640 * viewWidth * 1.0f / viewHeight);
            } else {
                targetWidth = 640;
                targetHeight = (int) (640 * viewHeight * 1.0f / viewWidth);
            }
            // A 480x640 view would give 640x853, wider than the view, so the view size is used;
            // because the aspect ratio is kept, a target no wider than the view is also no taller.
            if (viewWidth < targetWidth) {
                targetWidth = viewWidth;
                targetHeight = viewHeight;
            }
        }

        // The canvas and render target are sized to the full view and created only once.
        if (canvas == null) {
            canvas = new GLES20Canvas();
            canvas.setSize(viewWidth, viewHeight);
            renderTarget = new RawTexture(viewWidth, viewHeight, false);
        }
        if (pixelBuffer == null) {
            // Four bytes per pixel; little-endian order makes asIntBuffer in readBitmap pack each
            // pixel as 0xAABBGGRR.
            pixelBuffer = ByteBuffer.allocateDirect(viewWidth * 4 * viewHeight).order(ByteOrder.LITTLE_ENDIAN);
        }

        // Wraps the texture again whenever the frame's texture id changes; flags equal to 1 select
        // an external OES texture, any other value a 2D texture.
        if (inputTexture == null || inputTexture.getId() != extraDrawFrame.textureId) {
            inputTexture = new ExtTexture(canvas, (extraDrawFrame.flags == 1 ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                    : GLES20.GL_TEXTURE_2D), extraDrawFrame.textureId);
            GLES20.glFinish();
            inputTexture.setOpaque(false);
            inputTexture.setFlipperVertically(false);
        }
        currentBitmap = null;
        // Only a new frame key starts detection, so redrawing the same frame does not run it
        // again.
        if (this.lastFrameKey != lastFrameKey) {
            detectFaces(extraDrawFrame.transforms);
        }

        this.lastFrameKey = lastFrameKey;

        // The input texture id is returned as is, so this listener never changes what is
        // displayed.
        return extraDrawFrame.textureId;
    }

    /**
     * Returns the live list that background detection appends to.
     */
    public ArrayList<FaceInfo2> getFaces() {
        return faces;
    }
}
