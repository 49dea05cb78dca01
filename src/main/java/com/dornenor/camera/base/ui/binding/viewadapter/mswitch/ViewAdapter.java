/*
 * Binding adapters for a Switch. One forwards checked-state changes to a command as a Boolean and
 * reports them as clicks to the analytics helper; the other sets the checked state directly.
 */
package com.dornenor.camera.base.ui.binding.viewadapter.mswitch;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;

public class ViewAdapter {
    public static void onCheckedChangeCommand(Switch s_, final BindingCommand<Boolean> changeListener) {
        // With a null command no listener is set, which leaves any existing one in place.
        if (changeListener != null) {
            s_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    changeListener.execute(b);
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
        }
    }
    public static void setSwitchState(Switch s_, boolean b) {
        // setChecked fires the change listener only when the state actually changes, so a command
        // bound through onCheckedChangeCommand runs for this too.
        s_.setChecked(b);
    }
}
