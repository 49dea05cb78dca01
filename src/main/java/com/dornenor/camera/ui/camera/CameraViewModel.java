package com.dornenor.camera.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the camera page: the page's buttons forward to the navigator (CameraActivity),
 * and savePic turns a captured JPEG into the photo file the editor opens.
 */
public class CameraViewModel extends BaseViewModel<CameraNavigator> {

    public BindingCommand back = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().back();
        }
    });

    public BindingCommand takePic = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().takePic();
        }
    });

    public BindingCommand switchFlash = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().switchF();
        }
    });

    public BindingCommand switchTimer = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().switchT();
        }
    });

    public BindingCommand switchCamera = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().switchC();
        }
    });

    public BindingCommand album = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().album();
        }
    });

    /**
     * Off the main thread: decodes the JPEG, turns it upright (the front camera is also mirrored),
     * scales it to width x height, keeps the top visibleHeight rows and writes it to the app's
     * files folder. onSaved then gets the file path on the main thread, or onError the failure.
     */
    public void savePic(Activity activity, int cameraId, byte[] data, int width, int height, int visibleHeight,
                        Consumer<String> onSaved, Consumer<Throwable> onError) {
        final File dir = activity.getFilesDir();
        addToCompositeDisposable(Observable.fromCallable(() -> {
                    Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (picture == null) {
                        throw new IllegalArgumentException("not a picture");
                    }
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, info);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(info.orientation);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        matrix.postScale(-1, 1);
                    }
                    Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
                    Bitmap scaled = Bitmap.createScaledBitmap(upright, width, height, true);
                    Bitmap cropped = Bitmap.createBitmap(scaled, 0, 0, width, Math.min(visibleHeight, height));
                    File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    return file.getAbsolutePath();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSaved, onError));
    }
}
