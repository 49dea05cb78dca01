/*
 * Maps a sixteen-slot layout rooted in a ConstraintLayout onto the fields of FlowRadioBaseBinding
 * and binds no expressions. mapBindings places the root in slot 0 and the listed ids in slots 1 to
 * 15, and the private constructor casts each slot to its view type for the parent. The dirty flag
 * only tracks whether a rebind was requested: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.ui.view.FlowRadioGroup;

public class FilterSettingsBinding extends FlowRadioBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every slot from 1 to 15 has an id here, so no view besides the root is found through a
    // binding tag, and only the root's tag is cleared below.
    sViewsWithIds.put(R.id.alipayIcon, 1);
    sViewsWithIds.put(R.id.secondImage, 2);
    sViewsWithIds.put(R.id.fifthImage, 3);
    sViewsWithIds.put(R.id.firstImage2, 4);
    sViewsWithIds.put(R.id.fourthImage, 5);
    sViewsWithIds.put(R.id.titleText13, 6);
    sViewsWithIds.put(R.id.priceText4, 7);
    sViewsWithIds.put(R.id.countText3, 8);
    sViewsWithIds.put(R.id.flowRadioGroup, 9);
    sViewsWithIds.put(R.id.radioFirst, 10);
    sViewsWithIds.put(R.id.radioSecond, 11);
    // R.id.rootLayout lands in slot 12 and is passed up as a RelativeLayout; it is separate from
    // the ConstraintLayout in slot 0 that this class keeps in its own rootLayout field.
    sViewsWithIds.put(R.id.rootLayout, 12);
    sViewsWithIds.put(R.id.noteText, 13);
    sViewsWithIds.put(R.id.tipText, 14);
    sViewsWithIds.put(R.id.loadingBar, 15);
  }

  private final ConstraintLayout rootLayout;

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public FilterSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is one more than the highest index, 15, so the loading bar in slot 15 fits in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FilterSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's order, and the 0 means no observable fields
    // are tracked, which fits the empty switch in onFieldChange.
    super(bindingComponent, root, 0
      , (FlowRadioGroup) bindings[9]
      , (ImageView) bindings[4]
      , (ImageView) bindings[2]
      , (ImageView) bindings[1]
      , (ImageView) bindings[5]
      , (ImageView) bindings[3]
      , (ProgressBar) bindings[15]
      , (RadioButton) bindings[10]
      , (RadioButton) bindings[11]
      , (RelativeLayout) bindings[12]
      , (TextView) bindings[6]
      , (TextView) bindings[13]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[14]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with bit 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, and it turns hasPendingBindings false.
      this.dirtyFlags = 0;
    }
  }

}
