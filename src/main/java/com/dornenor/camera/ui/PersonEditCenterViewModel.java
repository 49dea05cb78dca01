/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.dornenor.camera.ui;

import com.dornenor.camera.base.ui.BaseViewModel;

public class PersonEditCenterViewModel extends BaseViewModel<Object> {

    public PersonEditCenterViewModel() {
    }


}
