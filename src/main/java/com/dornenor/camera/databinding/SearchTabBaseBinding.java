/*
 * Keeps eleven views of one layout as final fields: back, more and close icons, a title and
 * subtitle, a tab layout, two edit inputs, a hint layout, a cancel text and a confirm button. A
 * subclass locates and supplies them, and this class only stores them for direct access.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class SearchTabBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView backIcon;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView moreIcon;
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    public final android.widget.EditText editInput;
    public final android.widget.EditText searchInput;
    public final android.widget.ImageView closeIcon;
    public final android.widget.LinearLayout hintLayout;
    public final android.widget.TextView cancelText;
    public final android.widget.Button confirmButton;

    /**
     * Several arguments share a type (three ImageViews, three TextViews and two EditTexts), so a
     * swapped order compiles yet wires the wrong view.
     */
    protected SearchTabBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.ImageView moreIcon, com.flyco.tablayout.CommonTabLayout tabLayout, android.widget.EditText editInput, android.widget.EditText searchInput, android.widget.ImageView closeIcon, android.widget.LinearLayout hintLayout, android.widget.TextView cancelText, android.widget.Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreIcon = moreIcon;
        this.tabLayout = tabLayout;
        this.editInput = editInput;
        this.searchInput = searchInput;
        this.closeIcon = closeIcon;
        this.hintLayout = hintLayout;
        this.cancelText = cancelText;
        this.confirmButton = confirmButton;
    }
}
