/*
 * Holds typed references to the main screen's views, among them the title, action images, layout
 * containers, two Lottie animation views, bottom bar texts, a divider and a ViewPager. The
 * constructor forwards the binding component, root view and observable slot count to
 * ViewDataBinding, then stores each view in its matching public final field. It declares no
 * binding variable and no binding logic, so a concrete subclass must locate the views and perform
 * any binding.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract, so instances come only from a subclass that supplies all twenty views.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

  public final TextView titleView;

  public final ImageView backImage;

  public final ImageView shareImage;

  public final ImageView editImage;

  public final ImageView deleteImage;

  public final ImageView saveImage;

  public final LinearLayout bottomLeftLayout;

  public final RelativeLayout contentLayout;

  public final LinearLayout toolsLayout;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout mainLayout;

  public final LottieAnimationView loadingAnimation;

  public final LottieAnimationView successAnimation;

  public final LinearLayout bottomBar;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final View divider;

  public final ViewPager pager;

  /**
   * Views must arrive in the parameter order shown, because each is stored in the field of the
   * same name. Swapping two of the same type would silently point fields at the wrong views.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView backImage, ImageView shareImage, ImageView editImage,
      ImageView deleteImage, ImageView saveImage, LinearLayout bottomLeftLayout,
      RelativeLayout contentLayout, LinearLayout toolsLayout, ConstraintLayout topLayout,
      ConstraintLayout mainLayout, LottieAnimationView loadingAnimation,
      LottieAnimationView successAnimation, LinearLayout bottomBar, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, View divider, ViewPager pager) {
    // The base class receives the slot count before any field is set, so the views are stored only
    // after ViewDataBinding is initialised.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.editImage = editImage;
    this.deleteImage = deleteImage;
    this.saveImage = saveImage;
    this.bottomLeftLayout = bottomLeftLayout;
    this.contentLayout = contentLayout;
    this.toolsLayout = toolsLayout;
    this.topLayout = topLayout;
    this.mainLayout = mainLayout;
    this.loadingAnimation = loadingAnimation;
    this.successAnimation = successAnimation;
    this.bottomBar = bottomBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
    // A null pager or any other null argument is stored as null, and the fields cannot be
    // reassigned later because they are final.
    this.pager = pager;
  }
}
