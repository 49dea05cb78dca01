/*
 * A view model with no state beyond what BaseViewModel provides.
 */
package com.dornenor.camera.ui.preview;

import com.dornenor.camera.base.ui.BaseViewModel;

public class CancelOrderViewModel extends BaseViewModel<Object> {
    public CancelOrderViewModel() {
    }
}
