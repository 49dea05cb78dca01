package com.dornenor.camera.ui;

import com.dornenor.camera.base.ui.BaseViewModel;

public class ProfileViewModel extends BaseViewModel<Object> {
    public ProfileViewModel() {
    }
}
