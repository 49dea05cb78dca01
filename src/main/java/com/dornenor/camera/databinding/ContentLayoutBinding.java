/*
 * Holds eleven view references for a content layout, namely a back image and a close image,
 * several RelativeLayout sections and three text views, as public final fields that subclasses
 * fill once through the protected constructor. Callers read the views straight from these fields.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final ImageView closeImage;

  public final RelativeLayout topLayout;

  public final RelativeLayout cardLayout;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  /**
   * Views are matched by position, so a subclass must pass them in this order; swapping two views
   * of the same type would compile but point the fields at the wrong views.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView closeImage, RelativeLayout topLayout,
      RelativeLayout cardLayout, RelativeLayout contentLayout, RelativeLayout footerLayout,
      RelativeLayout leftLayout, RelativeLayout rightLayout, TextView titleText,
      TextView subtitleText, TextView countText) {
    // The local field count tells ViewDataBinding how many observable fields it may track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.topLayout = topLayout;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
