/*
 * Holds final references to the order detail layout's confirm button, nine text views and a
 * divider, plus a protected slot for the OrderListResp.OrderInfo that a subclass binds into them.
 * The constructor only assigns the view references. The order data is left for a subclass to store
 * and apply.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.model.http.bean.OrderListResp;

public abstract class OrderDetailBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final TextView orderNumberText;

  public final TextView priceText;

  public final TextView statusText;

  public final TextView timeText;

  public final TextView addressText;

  public final TextView phoneText;

  public final TextView remarkText;

  public final TextView totalText;

  public final TextView countText;

  public final View divider;

  /**
   * Starts null and is assigned only by a subclass, so any code reading it must allow for no order
   * being set yet.
   */
  protected OrderListResp.OrderInfo orderInfo;

  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView orderNumberText, TextView priceText, TextView statusText,
      TextView timeText, TextView addressText, TextView phoneText, TextView remarkText,
      TextView totalText, TextView countText, View divider) {
    // The base class is set up first, and then each view reference is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.orderNumberText = orderNumberText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.remarkText = remarkText;
    this.totalText = totalText;
    this.countText = countText;
    this.divider = divider;
  }
}
