/*
 * Callbacks a PausableCountdownTimer posts: each tick's remaining milliseconds, natural completion
 * and cancellation.
 */
package com.dornenor.camera.ui.utils.timer;

public interface TimerListener {
    void onTick(long remaining);

    void onFinish();

    void onCancel();
}
