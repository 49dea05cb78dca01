package com.dornenor.camera.ui.camera;

import android.hardware.Camera;

import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;

import io.reactivex.functions.Consumer;

/**
 * Runs when a capture is saved: unlocks capture, hands the photo and the camera it came from to
 * the editor, and opens it.
 */
class CaptureEditListener implements Consumer<String> {
    final CameraActivity activity;
    CaptureEditListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void accept(String path) throws Exception {
        this.activity.isCapture = false;
        EditStateManager manager = EditStateManager.getInstance();
        manager.setFileFromWhere(this.activity.mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Constants.FileFromWhere.FontCamera : Constants.FileFromWhere.BackCamera);
        manager.setPhotoPath(path);
        Router.get().goActivity(this.activity, EditActivity2.class);
    }
}
