/*
 * Shows the current hint in textFirst on the UI thread and advances the index shared with
 * HintTextLoop.
 */
package com.dornenor.camera.ui.camera;

import java.util.List;

class HintTextUpdater implements Runnable {
    final HintTextLoop loop;
    final List texts;

    HintTextUpdater(HintTextLoop loopVar, List list) {
        this.loop = loopVar;
        this.texts = list;
    }

    @Override
    public void run() {
        this.loop.activity.getViewDataBinding().textFirst.setText((CharSequence) this.texts.get(this.loop.hintIndex));
        // At the last index the value is set to -1, so the increment below lands on 0. With five
        // hints the order runs 0 through 4 and then returns to 0.
        if (this.loop.hintIndex == this.texts.size() - 1) {
            this.loop.hintIndex = -1;
        }
        this.loop.hintIndex++;

    }
}
