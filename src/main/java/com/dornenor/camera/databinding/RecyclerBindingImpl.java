/*
 * Binds a layout whose only view is a root RecyclerView, with no variables or expressions. The
 * constructor maps that single view, passes it to RecyclerBinding and marks one pending pass. A
 * pass just clears the flag.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecyclerBindingImpl extends RecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No view is looked up by id, so the table is null.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public RecyclerBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root) {
    // An array size of 1 holds only slot 0, the root RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RecyclerBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root, final Object[] bindings) {
    super(bindingComponent, root, 0,

      (androidx.recyclerview.widget.RecyclerView) bindings[0]
 );
    // The RecyclerView is also the root, so its placement tag is cleared before setRootTag stores
    // this binding on it.
    this.recyclerView.setTag(null);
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
