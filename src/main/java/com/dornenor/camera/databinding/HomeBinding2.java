/*
 * Abstract binding base that holds twenty-six view references for a home-style screen. They
 * include a Banner with its IndicatorView, a FlowRadioGroup, a CountdownTextView and three
 * VipPriceRelative views. A subclass constructor passes every view in parameter order. Each is
 * stored once in a final public field, so screen code reaches the views directly and no reference
 * can change after construction.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding2 extends ViewDataBinding {
    // views
    public final com.to.aboomy.banner.Banner bannerView;
    public final android.widget.CheckBox checkBox;
    public final com.dornenor.camera.ui.view.FlowRadioGroup flowRadioGroup;
    public final com.to.aboomy.banner.IndicatorView indicatorView;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView imageThree;
    public final android.widget.ImageView imageFour;
    public final androidx.appcompat.widget.LinearLayoutCompat vipLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.RadioButton radioFirst;
    public final android.widget.RadioButton radioSecond;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.RelativeLayout bottomLayout;
    /**
     * NestedScrollView takes part in nested scrolling with scrolling children such as a
     * RecyclerView; this class only holds the reference.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * spacerTop, dividerView and lineView are typed as plain View, so the constructor accepts any
     * view class for them, and no cast checks their kind.
     */
    public final android.view.View spacerTop;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final com.dornenor.camera.utils.CountdownTextView countdownText;
    public final android.widget.TextView noteText;
    public final android.view.View dividerView;
    public final android.view.View lineView;
    /**
     * The three VipPriceRelative fields are separate references with no grouping here, so code
     * that treats them as a set must name all three.
     */
    public final com.dornenor.camera.widget.VipPriceRelative vipPriceOne;
    public final com.dornenor.camera.widget.VipPriceRelative vipPriceTwo;
    public final com.dornenor.camera.widget.VipPriceRelative vipPriceThree;

    /**
     * There are twenty-six positional arguments, and several share the ImageView, TextView,
     * RelativeLayout or VipPriceRelative types. A subclass call that swaps two of them compiles
     * and binds views to the wrong fields.
     */
    protected HomeBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.to.aboomy.banner.Banner bannerView, android.widget.CheckBox checkBox, com.dornenor.camera.ui.view.FlowRadioGroup flowRadioGroup, com.to.aboomy.banner.IndicatorView indicatorView, android.widget.ImageView imageOne, android.widget.ImageView imageTwo, android.widget.ImageView imageThree, android.widget.ImageView imageFour, androidx.appcompat.widget.LinearLayoutCompat vipLayout, android.widget.LinearLayout contentLayout, android.widget.ProgressBar loadingBar, android.widget.RadioButton radioFirst, android.widget.RadioButton radioSecond, android.widget.RelativeLayout topLayout, android.widget.RelativeLayout bottomLayout, androidx.core.widget.NestedScrollView scrollView, android.view.View spacerTop, android.widget.TextView titleText, android.widget.TextView subtitleText, com.dornenor.camera.utils.CountdownTextView countdownText, android.widget.TextView noteText, android.view.View dividerView, android.view.View lineView, com.dornenor.camera.widget.VipPriceRelative vipPriceOne, com.dornenor.camera.widget.VipPriceRelative vipPriceTwo, com.dornenor.camera.widget.VipPriceRelative vipPriceThree) {
        // ViewDataBinding receives the component, the root and the local field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.checkBox = checkBox;
        this.flowRadioGroup = flowRadioGroup;
        this.indicatorView = indicatorView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.vipLayout = vipLayout;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.spacerTop = spacerTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countdownText = countdownText;
        this.noteText = noteText;
        this.dividerView = dividerView;
        this.lineView = lineView;
        this.vipPriceOne = vipPriceOne;
        this.vipPriceTwo = vipPriceTwo;
        this.vipPriceThree = vipPriceThree;
    }
}
