/*
 * Holds the selected swatch index that the fragment's clicks and restore code write and its
 * observer reads.
 */
package com.dornenor.camera.ui.edit.background;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;

public class EditBackgroundViewModel extends BaseViewModel {
    MutableLiveData<Integer> currentIndex = new MutableLiveData<>();

}
