/*
 * Abstract binding that exposes one LinearLayout container as a final field and passes the rest of
 * its setup straight to ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding extends ViewDataBinding {

    public final LinearLayout container;


    protected LinearRootBinding(Object _bindingComponent, View _root, int _localFieldCount,LinearLayout container ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }


}
