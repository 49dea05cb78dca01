/*
 * Holds final references to a card layout's outer container, the card and three icons. The
 * constructor sets each reference once from views a subclass passes in.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final CardView card;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CardView card, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon) {
    // The base class gets the component, the root and the number of observable slots before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.card = card;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }
}
