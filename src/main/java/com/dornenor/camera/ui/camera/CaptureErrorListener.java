/*
 * Handles a failed save from savePic. It clears isCapture so another shot is allowed, shows a
 * short failure toast, restarts the preview and turns touch back on.
 */
package com.dornenor.camera.ui.camera;

import android.widget.Toast;

import com.dornenor.camera.R;

import io.reactivex.functions.Consumer;

class CaptureErrorListener implements Consumer<Throwable> {
    final CameraActivity activity;
    CaptureErrorListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.activity.isCapture = false;
        Toast.makeText(this.activity, this.activity.getString(R.string.tip_recog_fail), 0).show();
        this.activity.startPreview();
        this.activity.setCanTouchable(true);
    }
}
