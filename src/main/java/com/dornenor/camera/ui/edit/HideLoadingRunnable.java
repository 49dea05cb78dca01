/*
 * Ends EditActivity2's loading state: it hides scrollContainer, cancels the animation and
 * re-enables rightText, so it must run on the main thread.
 */
package com.dornenor.camera.ui.edit;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final EditActivity2 activity;

    HideLoadingRunnable(EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getViewDataBinding().scrollContainer.setVisibility(View.GONE);
        activity.getViewDataBinding().animationView.cancelAnimation();
        activity.rightText.setEnabled(true);
    }
}
