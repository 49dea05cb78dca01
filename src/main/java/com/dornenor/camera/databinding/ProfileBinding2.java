/*
 * Holds final references to a profile layout: an avatar ImageFilterView, back and more images,
 * name, title and subtitle texts, a loading bar, a container, a RecyclerView and a divider. It
 * also has a protected ProfileViewModel slot for a subclass to fill. The constructor only stores
 * the views, so any binding of the model to them happens outside this type.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.ui.ProfileViewModel;

public abstract class ProfileBinding2 extends ViewDataBinding {
  public final ImageFilterView avatarView;

  public final ImageView backImage;

  public final TextView nameText;

  public final ProgressBar loadingBar;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final View divider;

  public final TextView titleText;

  public final ImageView moreImage;

  public final TextView subtitleText;

  /**
   * Starts null and is assigned only by a subclass, so the views show nothing from the model until
   * one is set.
   */
  protected ProfileViewModel profileViewModel;

  protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatarView, ImageView backImage, TextView nameText, ProgressBar loadingBar,
      ConstraintLayout container, RecyclerView recyclerView, View divider, TextView titleText,
      ImageView moreImage, TextView subtitleText) {
    // The base class is set up first, and then each of the ten view references is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.backImage = backImage;
    this.nameText = nameText;
    this.loadingBar = loadingBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.titleText = titleText;
    this.moreImage = moreImage;
    this.subtitleText = subtitleText;
  }
}
