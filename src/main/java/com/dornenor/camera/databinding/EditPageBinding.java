/*
 * Abstract binding for the edit screen that exposes final references to its scroll container, top,
 * bottom and empty panels, fragment container, five image views, a Lottie animation, a progress
 * bar, a RecyclerView, four radio buttons with their RadioGroup, six text views and a
 * CustomViewPager. Its one constructor hands the binding bookkeeping to ViewDataBinding and then
 * stores every view. The viewModel field is left for a subclass to fill.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenor.camera.ui.edit.EditViewModel;
import com.dornenor.camera.widget.CustomViewPager;

public abstract class EditPageBinding extends ViewDataBinding {
    /**
     * Protected and mutable, unlike the views; it is never assigned in this class, so it stays
     * null until a subclass stores an EditViewModel.
     */
    protected EditViewModel viewModel;
    public final NestedScrollView scrollContainer;
    public final RelativeLayout bottomPanel;
    public final RelativeLayout topPanel;
    public final FragmentContainerView fragmentContainer;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final LottieAnimationView animationView;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioButton radioFourth;
    public final RadioGroup radioGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * hintText and footerText are typed AppCompatTextView rather than TextView, so callers get the
     * AppCompat subclass without a cast.
     */
    public final AppCompatTextView hintText;
    public final TextView captionText;

    public final RelativeLayout emptyPanel;
    public final TextView counterText;
    public final CustomViewPager pager;

    /**
     * Parameter order differs from field order: topPanel comes before bottomPanel, and pager comes
     * before emptyPanel at the end. A caller must follow this list, not the declarations, when
     * passing views of the same type.
     */
    protected EditPageBinding(Object _bindingComponent, View _root, int _localFieldCount,NestedScrollView scrollContainer, RelativeLayout topPanel,
                              RelativeLayout bottomPanel, FragmentContainerView fragmentContainer,ImageView imageFirst, ImageView imageSecond,ImageView imageThird,
                              ImageView imageFourth,ImageView imageFifth, LottieAnimationView animationView,
                               ProgressBar progressBar, RecyclerView listView,
                               RadioButton radioFirst,RadioButton radioSecond,
                              RadioButton radioThird, RadioButton radioFourth,RadioGroup radioGroup,
                               TextView titleText, TextView subtitleText, AppCompatTextView hintText,
                               TextView captionText, AppCompatTextView footerText, TextView counterText,
                              CustomViewPager pager, RelativeLayout emptyPanel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scrollContainer = scrollContainer;
        this.topPanel =topPanel;
        this.bottomPanel = bottomPanel;
        this.fragmentContainer = fragmentContainer;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;

        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth =imageFifth;
        this.animationView =animationView;

        this.progressBar = progressBar;
        this.listView = listView;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.counterText = counterText;
        this.pager = pager;
        this.emptyPanel = emptyPanel;
    }

    /**
     * Declared after the constructor but still a blank final that the constructor assigns; Java
     * allows this anywhere in the class body as long as every constructor sets it exactly once.
     */
    public final AppCompatTextView footerText;


}
