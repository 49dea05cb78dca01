/*
 * Abstract binding base that holds fifteen view references: a FlowRadioGroup, five ImageViews, a
 * ProgressBar, two RadioButtons, a RelativeLayout and five TextViews. A subclass constructor
 * supplies them, and each is stored once in a final public field.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FlowRadioBaseBinding extends ViewDataBinding {
    // views
    public final com.dornenor.camera.ui.view.FlowRadioGroup radioGroup;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final android.widget.ImageView fifthImage;
    /**
     * Only the reference is held; showing or hiding the progress bar is left to the code that uses
     * this binding.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RadioButton radioFirst;
    public final android.widget.RadioButton radioSecond;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView countText;
    public final android.widget.TextView tipText;

    /**
     * Arguments are positional. The five ImageViews and the five TextViews share a type within
     * each set, so a subclass call that swaps a pair compiles and binds the wrong view.
     */
    protected FlowRadioBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.dornenor.camera.ui.view.FlowRadioGroup radioGroup, android.widget.ImageView firstImage, android.widget.ImageView secondImage, android.widget.ImageView thirdImage, android.widget.ImageView fourthImage, android.widget.ImageView fifthImage, android.widget.ProgressBar progressBar, android.widget.RadioButton radioFirst, android.widget.RadioButton radioSecond, android.widget.RelativeLayout rootLayout, android.widget.TextView titleText, android.widget.TextView summaryText, android.widget.TextView priceText, android.widget.TextView countText, android.widget.TextView tipText) {
        // _localFieldCount goes to ViewDataBinding unchanged, and ViewDataBinding sizes its
        // observer table from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.progressBar = progressBar;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.countText = countText;
        this.tipText = tipText;
    }
}
