/*
 * View model for the settings screen, adding a mutable login-out flag to PublicViewModel.
 */
package com.dornenor.camera.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.ui.PublicViewModel;

public class SettingViewModel extends PublicViewModel {
    public MutableLiveData<Boolean> mLoginOut = new MutableLiveData<>();
}
