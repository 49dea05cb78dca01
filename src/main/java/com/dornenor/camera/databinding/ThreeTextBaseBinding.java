/*
 * Base binding that holds three TextView references, set once by a subclass constructor. The
 * component, root and local field count go unchanged to ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;

    protected ThreeTextBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
