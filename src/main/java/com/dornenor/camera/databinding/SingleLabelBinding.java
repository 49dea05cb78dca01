/*
 * Holds one label for a layout binding; a subclass finds the TextView and passes it to the
 * constructor, which keeps it in a final public field.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLabelBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView tvLabel;
    
    protected SingleLabelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLabel = tvLabel;
    }
}
