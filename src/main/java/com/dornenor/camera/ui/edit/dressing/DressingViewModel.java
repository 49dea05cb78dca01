/*
 * Exposes a bound clear command. When ClickThrottle allows the click, it calls clear on the
 * navigator, which DressingFragment registers as itself.
 */
package com.dornenor.camera.ui.edit.dressing;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.utils.ClickThrottle;

public class DressingViewModel extends BaseViewModel<DressingNavigator> {


    public BindingCommand clear = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (ClickThrottle.isClickAllowed()) {
                getNavigator().clear();
            }
        }
    });
}
