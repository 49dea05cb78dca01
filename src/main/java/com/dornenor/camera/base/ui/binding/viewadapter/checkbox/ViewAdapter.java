/*
 * Binding adapter that forwards each checked-state change of a CheckBox to a command as a Boolean,
 * then reports the change to the analytics helper as a click.
 */
package com.dornenor.camera.base.ui.binding.viewadapter.checkbox;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * @param bindingCommand 是否选中
     */
    public static void setCheckedChanged(CheckBox checkBox, BindingCommand<Boolean> bindingCommand) {
        // Replaces any listener already on the box. The command is used without a null check, so a
        // null command throws on the first change rather than at bind time.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This also runs for programmatic setChecked calls that change the state, not only
                // for user taps.
                bindingCommand.execute(b);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

    }
}
