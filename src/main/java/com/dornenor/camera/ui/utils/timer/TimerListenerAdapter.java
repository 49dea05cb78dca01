/*
 * Gives onFinish and onCancel empty bodies, so subclasses need to implement only onTick.
 */
package com.dornenor.camera.ui.utils.timer;

public abstract class TimerListenerAdapter implements TimerListener {
    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
