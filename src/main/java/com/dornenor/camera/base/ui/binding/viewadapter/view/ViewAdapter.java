package com.dornenor.camera.base.ui.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.dornenor.camera.base.ui.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * Default window of the throttle when no delay is given.
     */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * Runs the command on each click. With isThrottleFirst, clicks that come within delay ms
     * (CLICK_INTERVAL when delay is 0) after an accepted one are dropped. A null command clears
     * the listener.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst, int delay) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        final long window = delay > 0 ? delay : CLICK_INTERVAL;
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && last >= 0 && now - last < window) {
                    return;
                }
                last = now;
                clickCommand.execute();
            }
        });
    }
}
