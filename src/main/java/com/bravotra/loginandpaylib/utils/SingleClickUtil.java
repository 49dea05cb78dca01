/*
 * Wraps a click listener so that clicks within 500 ms of the last accepted one are dropped;
 * tracking still runs on every click.
 */
package com.bravotra.loginandpaylib.utils;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SingleClickUtil {

    public static void setSingleClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // The timer starts when the listener is set, so a click within 500 ms of that is
            // dropped too. With clicks at 600, 900 and 1200 ms after that, the first and third
            // run.
            long time = System.currentTimeMillis();

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (Math.abs(now - time) > 500) {
                    listener.onClick(v);
                    time = now;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
