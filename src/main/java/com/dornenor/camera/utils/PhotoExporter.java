/*
 * Copies finished photos into the gallery save folder and asks the media scanner to index them. A
 * lazily built singleton is set up with the application context. It records a photos folder under
 * external files (or internal files) and takes its save folder from AppConfig2. saveImage chooses
 * JPG or PNG output from the EditStateManager auto-save flag and, while editing, compresses to the
 * task step. If compression fails, it posts a toast and copies the file instead. copyToPhotos
 * copies without any conversion.
 */
package com.dornenor.camera.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.utils.FileUtil;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.utils.ImageFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Singleton, set up on the application when first asked for (init may set it up again on another
 * Context).
 */
public class PhotoExporter {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully set-up instance.
     */
    private static volatile PhotoExporter instance;
    private String baseDir;//文档存储的根目录
    private String photosDir;//文档缓存的的根目录
    /**
     * Held weakly so the exporter doesn't keep a Context alive. Broadcasts are skipped once the
     * reference is cleared.
     */
    private WeakReference<Context> contextRef;

    @SuppressLint("HandlerLeak")
    private final Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message shows the same processing-failed toast. The message content is
            // ignored, and the text is read from the application context.
            ToastUtil.show(CameraApplicationBase.getInstance().getBaseContext().getString(R.string.kMsgImageProcessFailed));
        }
    };

    private PhotoExporter() {
    }

    //获取不带后缀的文件名
    private String getNameWithoutExtension(String path) {
        // Returns the text between the last '/' and the last '.', so /a/b/IMG_1.jpg gives IMG_1.
        // The path needs a '.' after its last '/' or substring throws.
        int lastDot = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");
        return path.substring(lastDot + 1, end);
    }

    //获取带后缀的文件名
    private String getFileName(String path) {
        // If there is no '/', lastIndexOf gives -1 and the whole path is returned.
        int lastDot = path.lastIndexOf('/');
        return path.substring(lastDot + 1);
    }

    public static PhotoExporter getInstance() {
        if (instance == null) {
            synchronized (PhotoExporter.class) {
                if (instance == null) {
                    PhotoExporter exporter = new PhotoExporter();
                    // Set up on the application at once, so the folders are known before any save.
                    exporter.init(CameraApplicationBase.getInstance());
                    // The instance is assigned only after init, so other threads never see it with
                    // its folders unset.
                    instance = exporter;
                }
            }
        }
        return instance;
    }

    /**
     * 将JPG转换成PNG图
     *
     * @param jpgPath 原jpg文件路径
     * @param pngPath 生成png图存储的路径
     * @return true表示成功，false表示失败
     */
    private boolean convertToPng(String jpgPath, String pngPath) {
        // Decodes the JPEG in full and writes it as PNG, where the quality argument has no effect
        // because PNG is lossless. Returns compress's result, or false if decoding fails or an
        // IOException occurs.
        Bitmap bitmap = null;
        boolean result = false;
        try {
            FileInputStream fis = new FileInputStream(new File(jpgPath));
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                fis.close();
            }
            if (bitmap == null) {
                return false;
            }
            File pngFile = new File(pngPath);
            if (!pngFile.exists()) {
                Log.e("yl", "" + pngFile.createNewFile());
            }
            FileOutputStream fos = new FileOutputStream(pngFile);
            try {
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将图片保存到相册目录，按设置保存为 JPG 或 PNG
     */
    public void saveImage(String jpgPath) {
        if (jpgPath == null) {
            return;
        }
        int taskStep = EditStateManager.getInstance().getTaskStep();
        boolean autoSave = EditStateManager.getInstance().isAutoSave();
        boolean result = true;
        String outputPath;
        
        // autoSave chooses the format: true keeps JPG and false writes PNG. Both write to baseDir
        // using the source's file name.
        if (autoSave) {
            // autoSave == true: 保存为 JPG
            outputPath = PhotoExporter.getInstance().getBaseDir().concat("/").concat(getFileName(jpgPath));
            if (EditStateManager.getInstance().isEditing()) {
                // If compression fails, the toast is posted and the uncompressed source is copied
                // instead, so result then reports the copy.
                result = ImageFileUtils.compressJpgToSize(jpgPath, outputPath, taskStep);
                if (!result) {
                    Log.e("yl", "jpg压缩失败，已保存原图");
                    toastHandler.sendEmptyMessage(0); // 压缩失败提示
                    result = FileUtil.copy(new File(jpgPath), outputPath);
                }
            } else {
                // 普通保存：直接复制原文件
                result = FileUtil.copy(new File(jpgPath), outputPath);
            }
        } else {
            // autoSave == false: 保存为 PNG
            outputPath = PhotoExporter.getInstance().getBaseDir().concat("/").concat(getNameWithoutExtension(jpgPath)).concat(".png");
            // The PNG is first written into photosDir under the final name, then compressed or
            // copied into baseDir. If the conversion fails, nothing is copied.
            String tempPngPath = PhotoExporter.getInstance().getPhotosDir().concat("/") + getFileName(outputPath);
            
            // 先转换为 PNG
            result = convertToPng(jpgPath, tempPngPath);
            
            if (result && EditStateManager.getInstance().isEditing()) {
                result = ImageFileUtils.compressPngToSize(tempPngPath, outputPath, taskStep);
                if (!result) {
                    Log.e("yl", "png压缩失败，已保存原图");
                    toastHandler.sendEmptyMessage(0); // 压缩失败提示
                    result = FileUtil.copy(new File(tempPngPath), outputPath);
                }
            } else if (result) {
                // 普通保存：直接复制转换后的 PNG
                result = FileUtil.copy(new File(tempPngPath), outputPath);
            }
        }
        
        // The scan is broadcast only when result is true and the Context is still reachable.
        if (result && contextRef != null && contextRef.get() != null) {
            contextRef.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
        }
    }

    /**
     * @param jpgPath 照片路径
     * @return true表示保存成功，false表示失败
     */
    public boolean copyToPhotos(String jpgPath) {
        if (jpgPath == null) {
            return false;
        }
        File originFile = new File(jpgPath);
        
        // 拷贝到相册目录
        String fileName = getFileName(jpgPath);
        String outputPath = PhotoExporter.getInstance().getBaseDir().concat("/").concat(fileName);
        // The file name is kept, so the copy lands at baseDir/<original name>.
        boolean result = FileUtil.copy(originFile, outputPath);
        if (result && contextRef != null && contextRef.get() != null) {
            contextRef.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
        }

        return result;
    }

    /**
     * Must run before any save, and getInstance calls it with the application. Calling it again
     * replaces the Context and both folders.
     */
    public void init(Context ctx) {
        contextRef = new WeakReference<>(ctx);
        File photoRoot = ctx.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and internal
        // files are used then.
        photosDir = ((photoRoot != null ? photoRoot.getAbsolutePath() : ctx.getFilesDir().getAbsolutePath())) + "/photos";
        new File(photosDir).mkdirs();
        baseDir = AppConfig2.saveDir;
    }

    public String getPhotosDir() {
        return photosDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

}
