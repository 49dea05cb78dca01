/*
 * Binds a list row whose root is a ConstraintLayout and that has no variables or expressions.
 * Views are mapped once in the constructor and passed to ImageTextBinding2. A single dirty flag
 * records whether a pass is still due, and each pass only clears it.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class ConstraintItemBindingImpl extends ImageTextBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 5 by view id. For example, R.id.ivArrow goes to slot 5, which the
   * constructor passes first.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.ivIcon, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDesc, 4);
    sViewsWithIds.put(R.id.ivArrow, 5);
  }

  /**
   * The root from slot 0 is kept here because the superclass call receives only slots 1 to 5.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ConstraintItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ConstraintItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root, final Object[] bindings) {
    // Slots are passed in the order 5, 1, 2, 4, 3, that is ivArrow, divider, ivIcon, tvDesc,
    // tvTitle, to match the ImageTextBinding2 parameter list.
    super(bindingComponent, root, 0,

      (android.widget.ImageView) bindings[5],

      (android.view.View) bindings[1],

      (android.widget.ImageView) bindings[2],

      (android.widget.TextView) bindings[4],

      (android.widget.TextView) bindings[3]
 );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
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
    return false;
  }

  /**
   * With no expressions to apply, a pass only resets the flags, so hasPendingBindings returns
   * false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
