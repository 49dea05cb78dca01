/*
 * Declares an abstract data-binding base that keeps final, non-null references to nine views of
 * one layout: three text inputs, two text labels, a divider, a progress bar, a button and a
 * switch. It also holds a nullable view-model slot. A concrete subclass locates the views and
 * passes them in. The constructor first hands the root and local field count to ViewDataBinding,
 * then stores each view, so the fields are set once and never change.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import com.dornenor.camera.ui.address.AddAddressViewModel;

public abstract class AddAddressBinding2 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.EditText addressEdit;
    @androidx.annotation.NonNull
    public final View dividerView;
    @androidx.annotation.NonNull
    public final android.widget.TextView regionText;
    @androidx.annotation.NonNull
    public final android.widget.EditText nameEdit;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.Button saveButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.Switch defaultSwitch;
    @androidx.annotation.NonNull
    public final android.widget.EditText phoneEdit;
    /**
     * Starts null and is never assigned in this class; being protected, it is left for subclasses
     * to set.
     */
    @androidx.annotation.Nullable
    protected AddAddressViewModel mViewModel;

    protected AddAddressBinding2(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.EditText addressEdit, View dividerView, android.widget.TextView regionText
        , android.widget.EditText nameEdit, android.widget.ProgressBar progressBar, android.widget.Button saveButton
        , android.widget.TextView titleText, android.widget.Switch defaultSwitch, android.widget.EditText phoneEdit) {
        super(_bindingComponent, _root, localFieldCount);
        this.addressEdit = addressEdit;
        this.dividerView = dividerView;
        this.regionText = regionText;
        this.nameEdit = nameEdit;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.defaultSwitch = defaultSwitch;
        this.phoneEdit = phoneEdit;
    }

}
