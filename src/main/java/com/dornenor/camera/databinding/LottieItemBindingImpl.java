/*
 * Binds an item layout with three LottieAnimationViews inside a RelativeLayout and no variables or
 * expressions. The constructor maps the views by slot, passes them to LottieBinding and keeps the
 * root itself. A dirty flag marks a pending pass that only clears it.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class LottieItemBindingImpl extends LottieBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots by view id. Note that lv3 takes slot 2 and lv1 takes slot 4, the reverse of
   * their numbering.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl1, 1);
    sViewsWithIds.put(R.id.lv3, 2);
    sViewsWithIds.put(R.id.lv2, 3);
    sViewsWithIds.put(R.id.lv1, 4);
  }

  /**
   * The root RelativeLayout from slot 0, which is not passed to the superclass.
   */
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LottieItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LottieItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root, final Object[] bindings) {
    // Passes slots 1, 2, 4, 3, that is rl1, lv3, lv1, lv2, which is the order the LottieBinding
    // parameters expect.
    super(bindingComponent, root, 0,

      (android.widget.RelativeLayout) bindings[1],

      (com.airbnb.lottie.LottieAnimationView) bindings[2],

      (com.airbnb.lottie.LottieAnimationView) bindings[4],

      (com.airbnb.lottie.LottieAnimationView) bindings[3]
 );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
