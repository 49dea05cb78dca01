/*
 * Holds two text views for a layout binding; a subclass locates both and passes them in
 * first-then-second order, and the fields stay fixed for the binding's life.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView tvFirst;
    public final android.widget.TextView tvSecond;
    
    protected TwoLabelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvFirst, android.widget.TextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
