package com.dornenor.camera.ui.camera;

import android.widget.Toast;

import com.dornenor.camera.R;

import io.reactivex.functions.Consumer;

/**
 * Runs when saving a capture fails: unlocks capture, shows the failure toast, restarts the
 * preview and re-enables touch.
 */
class CaptureErrorListener implements Consumer<Throwable> {
    final CameraActivity activity;
    CaptureErrorListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        this.activity.isCapture = false;
        Toast.makeText(this.activity, this.activity.getString(R.string.tip_recog_fail), Toast.LENGTH_SHORT).show();
        this.activity.startPreview();
        this.activity.setCanTouchable(true);
    }
}
