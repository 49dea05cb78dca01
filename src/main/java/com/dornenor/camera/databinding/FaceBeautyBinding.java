/*
 * Holds final references to a face beauty panel's views: a FaceBeautySeekBar, a TextView for the
 * bar's label, and a TabLayout.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.dornenor.camera.ui.edit.facebeauty.FaceBeautySeekBar;

public abstract class FaceBeautyBinding extends ViewDataBinding {

    public final TextView tvSeekBarText;
    public final FaceBeautySeekBar seekBar;
    public final TabLayout tabLayout;

    /**
     * The views are stored once in final fields; localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected FaceBeautyBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvSeekBarText, FaceBeautySeekBar seekBar, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tvSeekBarText = tvSeekBarText;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
    }
}
