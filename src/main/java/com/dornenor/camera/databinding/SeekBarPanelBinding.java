/*
 * Declares an abstract data-binding base holding final references to ten views of one layout: a
 * title and a value text, a LinearLayoutCompat, a RadioGroup, four radio buttons, a RecyclerView
 * and a TouchableSeekBar. It also holds a nullable Boolean field and an abstract setEnabled for
 * subclasses to implement. The constructor passes the root and local field count to
 * ViewDataBinding first, then stores each view.
 */
package com.dornenor.camera.databinding;

import android.view.View;

public abstract class SeekBarPanelBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton optionFour;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat optionsLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton optionOne;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton optionThree;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton optionTwo;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @androidx.annotation.NonNull
    public final com.dornenor.camera.ui.view.TouchableSeekBar seekBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    /**
     * Starts null, so code reading it must handle the unset case as well as true and false.
     */
    @androidx.annotation.Nullable
    protected Boolean mEnabled;

    /**
     * Parameters come in a different order from the field declarations; a subclass must pass views
     * in this parameter order.
     */
    protected SeekBarPanelBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.LinearLayoutCompat optionsLayout
        , androidx.appcompat.widget.AppCompatRadioButton optionOne
        , androidx.appcompat.widget.AppCompatRadioButton optionTwo
        , androidx.appcompat.widget.AppCompatRadioButton optionThree
        , androidx.appcompat.widget.AppCompatRadioButton optionFour
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RadioGroup radioGroup, com.dornenor.camera.ui.view.TouchableSeekBar seekBar
        , androidx.appcompat.widget.AppCompatTextView valueText) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }
    /**
     * Takes a boxed Boolean, so null is a valid argument.
     */
    public abstract void setEnabled(@androidx.annotation.Nullable Boolean enabled);

}
