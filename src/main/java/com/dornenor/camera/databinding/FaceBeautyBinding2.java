/*
 * Binds the face-beauty layout, which has no data expressions: it locates the tab layout, the seek
 * bar text and the seek bar once and hands them to the superclass. After that the binding holds no
 * state beyond one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class FaceBeautyBinding2  extends FaceBeautyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root LinearLayout; the ids fill slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.tvSeekBarText, 2);
    sViewsWithIds.put(R.id.seekBar2, 3);

  }
  // views
  private final LinearLayout rootLayout;
  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FaceBeautyBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FaceBeautyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. The views are passed in superclass parameter order, so slot 2 comes
    // first and slot 1 comes last.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.dornenor.camera.ui.edit.facebeauty.FaceBeautySeekBar) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
      // There is nothing to bind; clearing the flags is what makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
    return;
  }
  public void invalidateAll(){
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts every variable id, ignores the value and always returns true.
    boolean variableSet = true;
    return variableSet;
  }

}
