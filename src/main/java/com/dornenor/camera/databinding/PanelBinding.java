/*
 * Holds final references to a panel layout: a frame container, four images, a LinearLayoutCompat,
 * a RelativeLayout, a divider and a title text. A subclass supplies these views, and the
 * constructor stores each one once.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final LinearLayoutCompat linearContainer;

  public final RelativeLayout relativeLayout;

  public final View divider;

  public final TextView titleText;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, LinearLayoutCompat linearContainer, RelativeLayout relativeLayout,
      View divider, TextView titleText) {
    // The base class gets the component, root and observable count before the nine view references
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.linearContainer = linearContainer;
    this.relativeLayout = relativeLayout;
    this.divider = divider;
    this.titleText = titleText;
  }
}
