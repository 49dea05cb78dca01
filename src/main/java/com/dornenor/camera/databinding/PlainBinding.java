/*
 * Base binding for a layout that keeps no view references; it only forwards its arguments to
 * ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
