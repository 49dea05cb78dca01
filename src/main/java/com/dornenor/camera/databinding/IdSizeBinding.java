/*
 * Abstract base for a binding that shows an ID size through four text views: width, height, unit
 * and description.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.model.idsize.IDSize;

/**
 * ID尺寸布局绑定类
 */
public abstract class IdSizeBinding extends ViewDataBinding {
    protected IDSize idSize;
    
    /**
     * Subclasses decide how a new size is stored and applied; idSize is the field they share with
     * this base.
     */
    public abstract void setIdSize(IDSize idSize);
    
    public final TextView tvWidth;
    public final TextView tvHeight;
    public final TextView tvUnit;
    public final TextView tvDescription;
    
    protected IdSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvWidth, TextView tvHeight, TextView tvUnit, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWidth = tvWidth;
        this.tvHeight = tvHeight;
        this.tvUnit = tvUnit;
        this.tvDescription = tvDescription;
    }
}
