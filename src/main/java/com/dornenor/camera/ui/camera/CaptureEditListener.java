package com.dornenor.camera.ui.camera;

import android.hardware.Camera;

import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;

import io.reactivex.functions.Consumer;

/**
 * Runs when a capture is saved: unlocks capture, hands the saved file to the editor (marked as
 * taken with the front or back camera) and opens the edit screen.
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
