/*
 * Holds final references to ten views of one layout, typed as its widgets, including a
 * SquareImageView from the app's own view package. A subclass supplies every view through the
 * protected constructor. That constructor first hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view, so the fields stay fixed for the
 * life of the binding.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final com.dornenor.camera.ui.album2.view.SquareImageView photoImage;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    public final android.widget.ImageView selectIcon;
    @NonNull
    public final android.widget.RelativeLayout overlayLayout;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.view.View shadowView;

    /**
     * The arguments after the first three are matched only by position, and several share a type.
     * Swapping two TextView arguments would still compile but would bind the wrong view to a
     * field.
     */
    protected AlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , com.dornenor.camera.ui.album2.view.SquareImageView photoImage
        , android.widget.ImageView checkIcon
        , android.widget.ImageView selectIcon
        , android.widget.RelativeLayout overlayLayout
        , android.widget.TextView durationText
        , android.widget.TextView titleText
        , android.widget.TextView dateText
        , android.widget.TextView sizeText
        , android.view.View shadowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.photoImage = photoImage;
        this.checkIcon = checkIcon;
        this.selectIcon = selectIcon;
        this.overlayLayout = overlayLayout;
        this.durationText = durationText;
        this.titleText = titleText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.shadowView = shadowView;
    }

}
