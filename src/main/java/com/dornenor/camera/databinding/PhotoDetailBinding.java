/*
 * Declares the text, image, progress and layout views of a photo detail layout, plus a protected
 * EPhotoDetailViewModel variable. Views are fixed at construction as final fields. The view model
 * is a @Bindable field that starts null, and since it is protected, only subclasses or
 * same-package code can assign it.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.EPhotoDetailViewModel;

public abstract class PhotoDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    /**
     * actionView and overlayView are typed only as View, so widget-specific calls on them need a
     * cast.
     */
    @NonNull
    public final View actionView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView pathText;
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final TextView lensText;
    @NonNull
    public final TextView isoText;
    @NonNull
    public final TextView apertureText;
    @NonNull
    public final TextView focalText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView descText;
    /**
     * Left null by this class; nothing here assigns or reads it.
     */
    @Bindable
    protected EPhotoDetailViewModel viewModel;

    /**
     * Thirteen of the parameters are TextViews, so callers must pass views in exactly this order.
     * A swapped argument compiles but attaches a field such as isoText or apertureText to a
     * different view.
     */
    protected PhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView nameText, View actionView, View overlayView, TextView sizeText,
                                 TextView timeText, TextView pathText, TextView cameraText, TextView lensText,
                                 TextView isoText, TextView apertureText, TextView focalText, TextView headerText,
                                 ImageView thumbImage, ProgressBar loadingBar, RelativeLayout infoLayout,
                                 ImageView statusImage, TextView dateText, TextView locationText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.actionView = actionView;
        this.overlayView = overlayView;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.pathText = pathText;
        this.cameraText = cameraText;
        this.lensText = lensText;
        this.isoText = isoText;
        this.apertureText = apertureText;
        this.focalText = focalText;
        this.headerText = headerText;
        this.thumbImage = thumbImage;
        this.loadingBar = loadingBar;
        this.infoLayout = infoLayout;
        this.statusImage = statusImage;
        this.dateText = dateText;
        this.locationText = locationText;
        this.descText = descText;
    }

}
