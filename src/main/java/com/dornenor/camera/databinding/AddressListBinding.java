/*
 * Wires a three-slot view layout to its parent binding: mapBindings fills an array whose slot 0 is
 * the RelativeLayout root and whose slots 1 and 2 are the views with the listed ids. The private
 * constructor then hands the button and the RecyclerView up to the superclass. No expression is
 * bound, so dirtyFlags only records that a rebind was requested: invalidateAll sets it and
 * schedules a pass, and executeBindings clears it.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;
import com.dornenor.camera.ui.address.EditAddressViewModel;

public class AddressListBinding extends ButtonListBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The number is the slot in the array that mapBindings returns; the private constructor reads
    // slot 1 as the RecyclerView and slot 2 as the Button, so each id must name a view of that
    // type or the cast fails.
    sViewsWithIds.put(R.id.listView2, 1);
    sViewsWithIds.put(R.id.actionButton2, 2);
  }

  private final RelativeLayout rootLayout;

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public AddressListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (Button) bindings[2]
      , (RecyclerView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's tag removes the layout marker that mapBindings read, before setRootTag
    // stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This replaces the all-ones starting value with the single invalidate bit and schedules the
    // first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh; any nonzero value makes hasPendingBindings report true
        // until executeBindings runs.
        dirtyFlags = 0x2L;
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
    // Only id 5 is accepted; any other id returns false, which tells the caller the variable does
    // not belong to this layout.
    if (5 == variableId) {
      setViewModel((EditAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(EditAddressViewModel viewModel) {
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
      // With no bound expressions, the pass only clears the flags, so hasPendingBindings turns
      // false.
      this.dirtyFlags = 0;
    }
  }

}
