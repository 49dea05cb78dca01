/*
 * Maps an eleven-slot item layout onto InfoPanelBinding2 with no bound expressions: a
 * ConstraintLayout with two images and eight text views. mapBindings places the root in slot 0 and
 * the listed ids in slots 1 to 10, and the private constructor reorders them to fit the parent's
 * parameters. Setting the flag in invalidateAll and clearing it in executeBindings is all the
 * rebind pass does.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class ProfileItemBinding extends InfoPanelBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices need not follow the parent's order: slot 10 is passed second and slot 1 third, so
    // the constructor's casts, not this table, decide which field gets which view.
    sViewsWithIds.put(R.id.decoAvatar2, 1);
    sViewsWithIds.put(R.id.tvNumber, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvBrand, 4);
    sViewsWithIds.put(R.id.tvPinfen2, 5);
    sViewsWithIds.put(R.id.tvStatus, 6);
    sViewsWithIds.put(R.id.tvCustomer, 7);
    sViewsWithIds.put(R.id.tvPhone, 8);
    sViewsWithIds.put(R.id.tvPrice, 9);
    sViewsWithIds.put(R.id.decoAvatar1, 10);
  }

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is one past the highest index, 10, which is used for the second decoration image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 local field count means no observable fields are registered, which fits the empty
    // switch in onFieldChange.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (ImageView) bindings[10]
      , (ImageView) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (TextView) bindings[2]
      , (TextView) bindings[9]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[3]
      , (TextView) bindings[8]);
    // The parent assigns clChild from slot 0, so it is set once super returns. Its tag is
    // cleared before setRootTag records this binding.
    this.clChild.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, and hasPendingBindings stays true until executeBindings zeroes it.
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
      this.dirtyFlags = 0;
    }
  }

}
