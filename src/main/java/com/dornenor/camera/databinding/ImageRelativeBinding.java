/*
 * Abstract holder for a layout with an ImageView and a RelativeLayout panel, exposed as final
 * public fields.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageRelativeBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout rootPanel;

    /**
     * imageView comes before rootPanel; both are stored after ViewDataBinding is set up.
     */
    protected ImageRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView imageView,
                                  RelativeLayout rootPanel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.rootPanel = rootPanel;
    }


}
