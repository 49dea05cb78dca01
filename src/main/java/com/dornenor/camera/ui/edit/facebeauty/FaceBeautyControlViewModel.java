/*
 * Holds the selected beauty tab index as LiveData, written by the tabs and read by the slider.
 */
package com.dornenor.camera.ui.edit.facebeauty;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.ui.BaseViewModel;

public class FaceBeautyControlViewModel extends BaseViewModel {

    public MutableLiveData<Integer> selectIndex=new MutableLiveData<>();

}
