/*
 * Binds a card item layout that has no variables or expressions. The constructor maps the views,
 * hands them to CardBinding and marks one pending pass. executeBindings then only clears that
 * mark.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class CardItemBindingImpl extends CardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills, which is sized 5 in the
   * constructor. For example, R.id.ivDress lands in slot 2 and is passed on cast as an ImageView.
   * Slot 0 is not listed here; it is filled from the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layoutDress, 1);
    sViewsWithIds.put(R.id.ivDress, 2);
    sViewsWithIds.put(R.id.tvDress, 3);
    sViewsWithIds.put(R.id.tvPinfen, 4);
  }

  private long mDirtyFlags = -1L;

  public CardItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CardItemBindingImpl(
    final androidx.databinding.DataBindingComponent bindingComponent,
    final View root, final Object[] bindings) {
    super(bindingComponent, root, 0,

      (android.widget.LinearLayout) bindings[1],
      (androidx.cardview.widget.CardView) bindings[0],
      (android.widget.ImageView) bindings[2],
      (android.widget.ImageView) bindings[3],
      (android.widget.ImageView) bindings[4]
 );
    // Clears the tag that mapBindings read to place this view, before setRootTag stores this
    // binding on the root. invalidateAll then schedules the first pass.
    this.card.setTag(null);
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
