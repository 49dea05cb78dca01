/*
 * Countdown lifecycle states; FINISH is both the initial state and the one after a reset.
 */
package com.dornenor.camera.ui.utils.timer;

public enum TimerState {
    START, PAUSE, FINISH
}
