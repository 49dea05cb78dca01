/*
 * Holds final, public references to the views of one camera layout, so callers reach each view
 * directly instead of searching the hierarchy. A concrete subclass maps the layout and then hands
 * the views to the protected constructor. That constructor passes the binding component, the root
 * and the observable-slot count up to ViewDataBinding before storing the views.
 */
package com.dornenor.camera.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {

    // views
    public final FrameLayout rootContainer;
    public final ImageView flashButton;
    public final ImageView switchButton;
    public final ImageView captureButton;
    public final ImageView galleryButton;
    public final RelativeLayout topBar;
    public final RelativeLayout bottomBar;
    public final View focusView;
    public final SurfaceView previewSurface;
    public final TextView timerText;

    /**
     * Arguments are assigned by position, so a subclass must pass views in exactly this order;
     * swapping two ImageView arguments would still compile but bind the wrong buttons.
     */
    protected CameraBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout rootContainer
        , ImageView flashButton
        , ImageView switchButton
        , ImageView captureButton
        , ImageView galleryButton
        , RelativeLayout topBar
        , RelativeLayout bottomBar
        , View focusView
        , SurfaceView previewSurface
        , TextView timerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.captureButton = captureButton;
        this.galleryButton = galleryButton;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.focusView = focusView;
        this.previewSurface = previewSurface;
        this.timerText = timerText;
    }

    /**
     * Left for subclasses to store the bound model; nothing in this class reads it.
     */
    protected com.dornenor.camera.ui.camera.CameraViewModel viewModel;
}
