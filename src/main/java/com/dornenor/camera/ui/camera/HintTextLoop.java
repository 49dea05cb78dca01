/*
 * Cycles the tutorial hint text on its own thread until the activity sets isHintStop. Each pass
 * rebuilds the five hint strings, posts a HintTextUpdater to the UI thread, then sleeps two
 * seconds. hintIndex is shared with the updater, which advances it and wraps it after the last
 * hint.
 */
package com.dornenor.camera.ui.camera;

import com.dornenor.camera.R;

import java.util.ArrayList;
import java.util.List;

class HintTextLoop implements Runnable {
    final CameraActivity activity;
    int hintIndex = 0;

    HintTextLoop(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void run() {
        while (!this.activity.isHintStop) {
            try {
                List arrayList = new ArrayList();
                arrayList.add(this.activity.getString(R.string.hint_text1));
                arrayList.add(this.activity.getString(R.string.hint_text2));
                arrayList.add(this.activity.getString(R.string.hint_text3));
                arrayList.add(this.activity.getString(R.string.hint_text4));
                arrayList.add(this.activity.getString(R.string.hint_text5));
                this.activity.runOnUiThread(new HintTextUpdater(this, arrayList));
                Thread.sleep(2000L);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
