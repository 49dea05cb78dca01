/*
 * Abstract binding base that holds twenty-five view references for a panel. They are ten text and
 * image views, eleven radio buttons, two radio groups, a close icon and a confirm button. A
 * subclass constructor supplies all of them in parameter order. Each is kept in a final public
 * field, so the panel's code can read and wire the views directly without a lookup.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FilterPanelBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView countText;
    public final android.widget.TextView labelText;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView hintText;
    public final android.widget.TextView footerText;
    /**
     * The eleven option buttons are fields separate from the two groups; the layout, not this
     * class, decides which group contains which button.
     */
    public final android.widget.RadioButton optionOne;
    public final android.widget.RadioButton optionTwo;
    public final android.widget.RadioButton optionThree;
    public final android.widget.RadioButton optionFour;
    public final android.widget.RadioButton optionFive;
    public final android.widget.RadioButton optionSix;
    public final android.widget.RadioButton optionSeven;
    public final android.widget.RadioButton optionEight;
    public final android.widget.RadioButton optionNine;
    public final android.widget.RadioButton optionTen;
    public final android.widget.RadioButton optionEleven;
    /**
     * groupA and groupB are RadioGroup containers, and RadioGroup itself keeps only one of its
     * direct child buttons checked at a time.
     */
    public final android.widget.RadioGroup groupA;
    public final android.widget.RadioGroup groupB;
    public final android.widget.ImageView closeIcon;
    public final android.widget.Button confirmButton;

    /**
     * Twenty-five positional arguments, eleven of them RadioButtons, mean that a subclass call
     * swapping two still compiles and binds the wrong button to a field.
     */
    protected FilterPanelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView thumbnail, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView priceText, android.widget.TextView countText, android.widget.TextView labelText, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.TextView hintText, android.widget.TextView footerText, android.widget.RadioButton optionOne, android.widget.RadioButton optionTwo, android.widget.RadioButton optionThree, android.widget.RadioButton optionFour, android.widget.RadioButton optionFive, android.widget.RadioButton optionSix, android.widget.RadioButton optionSeven, android.widget.RadioButton optionEight, android.widget.RadioButton optionNine, android.widget.RadioButton optionTen, android.widget.RadioButton optionEleven, android.widget.RadioGroup groupA, android.widget.RadioGroup groupB, android.widget.ImageView closeIcon, android.widget.Button confirmButton) {
        // The count passed on sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.labelText = labelText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.hintText = hintText;
        this.footerText = footerText;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;
        this.optionNine = optionNine;
        this.optionTen = optionTen;
        this.optionEleven = optionEleven;
        this.groupA = groupA;
        this.groupB = groupB;
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
    }
}
