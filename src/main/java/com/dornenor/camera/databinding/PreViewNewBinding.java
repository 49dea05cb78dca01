/*
 * Declares the views of a preview layout together with a protected PreViewNewViewModel variable.
 * The views are title and tip texts, a filter row, a FlowRadioGroup, two images, a progress bar
 * and a set of radio buttons. All view fields are final and set in the constructor; the view model
 * is @Bindable and stays null until a subclass assigns it.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.preview.PreViewNewViewModel;
import com.dornenor.camera.ui.view.FlowRadioGroup;

public abstract class PreViewNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout filterLayout;
    /**
     * Held with its concrete FlowRadioGroup type, so that class's own methods are reachable
     * without a cast.
     */
    @NonNull
    public final FlowRadioGroup tagGroup;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Each radio button is a separate field. Nothing here groups them or records which one is
     * checked, so checked state is read from the buttons themselves.
     */
    @NonNull
    public final RadioButton radioAll;
    @NonNull
    public final RadioButton radioDay;
    @NonNull
    public final RadioButton radioNight;
    @NonNull
    public final RadioButton radioPortrait;
    @NonNull
    public final RadioButton radioLandscape;
    @NonNull
    public final RadioButton radioSquare;
    @NonNull
    public final RadioButton radioWide;
    @NonNull
    public final RadioButton radioFour;
    @NonNull
    public final RadioButton radioSix;
    @NonNull
    public final RadioButton radioVintage;
    @NonNull
    public final RadioButton radioMono;
    @NonNull
    public final RadioButton radioOriginal;
    @Bindable
    protected PreViewNewViewModel viewModel;

    /**
     * Twelve RadioButton parameters follow one another, so passing them out of order compiles but
     * leaves fields such as radioDay and radioNight pointing at each other's buttons. Whatever
     * constructs the binding must keep this order.
     */
    protected PreViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, TextView tipText, LinearLayout filterLayout,
                                FlowRadioGroup tagGroup, ImageView previewImage, ImageView bottomImage,
                                ProgressBar progressBar, RadioButton radioAll, RadioButton radioDay,
                                RadioButton radioNight, RadioButton radioPortrait, RadioButton radioLandscape,
                                RadioButton radioSquare, RadioButton radioWide, RadioButton radioFour,
                                RadioButton radioSix, RadioButton radioVintage, RadioButton radioMono,
                                RadioButton radioOriginal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.tipText = tipText;
        this.filterLayout = filterLayout;
        this.tagGroup = tagGroup;
        this.previewImage = previewImage;
        this.bottomImage = bottomImage;
        this.progressBar = progressBar;
        this.radioAll = radioAll;
        this.radioDay = radioDay;
        this.radioNight = radioNight;
        this.radioPortrait = radioPortrait;
        this.radioLandscape = radioLandscape;
        this.radioSquare = radioSquare;
        this.radioWide = radioWide;
        this.radioFour = radioFour;
        this.radioSix = radioSix;
        this.radioVintage = radioVintage;
        this.radioMono = radioMono;
        this.radioOriginal = radioOriginal;
    }

}
