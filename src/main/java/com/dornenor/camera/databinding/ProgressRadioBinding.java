/*
 * Holds eight view references, for a title, an icon, a progress bar, a radio group with two
 * buttons and two labels, as public final fields that subclasses set once through the protected
 * constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRadioBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconImage;

  public final ProgressBar progressBar;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioGroup radioGroup;

  public final TextView firstLabel;

  public final TextView secondLabel;

  /**
   * Views are bound by position, and the TextView and RadioButton parameters share types, so
   * passing two of them in swapped order would compile yet point the fields at the wrong views.
   */
  protected ProgressRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, ProgressBar progressBar, RadioButton firstRadio,
      RadioButton secondRadio, RadioGroup radioGroup, TextView firstLabel, TextView secondLabel) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
