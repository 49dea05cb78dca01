/*
 * Abstract binding for the camera screen that keeps final references to its preview container,
 * FlushModeButton, eight image views, top and bottom bars, an overlay, a SurfaceView and three
 * text views. A subclass supplies every view through the single constructor, which first hands the
 * binding bookkeeping to ViewDataBinding and then stores each view. Nothing here reads or changes
 * the views themselves.
 */
package com.dornenor.camera.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.camera.CameraViewModel;
import com.dornenor.camera.widget.exp.FlushModeButton;

public abstract class CameraPageBinding extends ViewDataBinding {
    /**
     * Protected and not final, so unlike the view fields it can be replaced after construction;
     * nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    protected CameraViewModel viewModel;
    public final FrameLayout previewContainer;
    public final FlushModeButton flushModeButton;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final ImageView imageSeventh;
    public final ImageView imageEighth;
    public final RelativeLayout topBar;
    public final RelativeLayout bottomBar;
    public final View overlayView;
    public final SurfaceView surfaceView;
    public final TextView textFirst;
    public final TextView textSecond;

    public final TextView textThird;

    /**
     * Arguments are matched by position, not by name: the eight ImageViews must arrive first to
     * eighth and the three TextViews first to third, so swapping two arguments of the same type
     * still compiles but wires the wrong view.
     */
    protected CameraPageBinding(Object _bindingComponent, View _root, int _localFieldCount,FrameLayout previewContainer, FlushModeButton flushModeButton,
                                 ImageView imageFirst, ImageView imageSecond,ImageView imageThird,
                                 ImageView imageFourth,ImageView imageFifth, ImageView imageSixth,ImageView imageSeventh,
                                ImageView imageEighth, RelativeLayout topBar, RelativeLayout bottomBar, View overlayView,
                                SurfaceView surfaceView, TextView textFirst, TextView textSecond,TextView textThird) {
        // Java requires the super call to run before any field is assigned; _localFieldCount tells
        // ViewDataBinding how many observable slots to allocate for tracking.
        super(_bindingComponent, _root, _localFieldCount);

        this.previewContainer = previewContainer;
        this.flushModeButton = flushModeButton;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;

        this.imageThird = imageThird;
        this.imageFourth =imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.imageEighth =imageEighth;

        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.overlayView = overlayView;
        this.surfaceView = surfaceView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }


}
