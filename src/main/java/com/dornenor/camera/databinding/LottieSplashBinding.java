/*
 * Maps a five-slot layout onto LottieOverlayBinding: a RelativeLayout root and four id-found
 * views, one of them an animation view. The root goes to the parent as a view field, so its tag is
 * cleared through that field. No expression is bound, and the dirty flag only marks a requested
 * rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dornenor.camera.R;

public class LottieSplashBinding extends LottieOverlayBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.alipayIcon, 1);
    sViewsWithIds.put(R.id.imageTwo, 2);
    sViewsWithIds.put(R.id.imageThree, 3);
    sViewsWithIds.put(R.id.animationView, 4);
  }

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public LottieSplashBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root and slots 1 to 4 are the ids above, which makes the size 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LottieSplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[0]
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (LottieAnimationView) bindings[4]);
    // rootLayout is the parent's field filled from slot 0, so it is already set when super
    // returns; its tag is cleared before setRootTag stores this binding on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this class uses, and it stays set until executeBindings clears
        // it.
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
