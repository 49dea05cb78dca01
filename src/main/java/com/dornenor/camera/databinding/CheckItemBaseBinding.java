/*
 * Abstract binding base that passes its first three arguments to ViewDataBinding and stores a
 * CheckBox and a TextView from a subclass constructor in final public fields.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.CheckBox checkBox;
    public final android.widget.TextView label;

    protected CheckItemBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }
}
