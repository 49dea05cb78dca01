/*
 * Holds the checkout dialog's chosen pay method as LiveData, starting at weixinpay; the wx and ali
 * commands each overwrite it with their own value.
 */
package com.dornenor.camera.ui.preview;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;

public class CheckoutViewModel extends BaseViewModel<Object> {

    /**
     * Package-private so CheckoutDialog can observe it and read its value.
     */
    MutableLiveData<String> payMethod = new MutableLiveData<>();
    public BindingCommand wx = new BindingCommand<Void>(new BindingAction() {
        @Override
        public void call() {
            payMethod.setValue("weixinpay");
        }
    });

    public BindingCommand ali = new BindingCommand<Void>(new BindingAction() {
        @Override
        public void call() {
            payMethod.setValue("alipay");
        }
    });

    public CheckoutViewModel() {
        payMethod.setValue("weixinpay");
    }
}
