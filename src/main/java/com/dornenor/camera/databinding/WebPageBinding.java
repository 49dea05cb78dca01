/*
 * Maps a four-slot layout onto WebViewBinding with no bound expressions: a RelativeLayout root, a
 * WebView, a LinearLayout and a Button. The root goes up as the parent's contentLayout field, and
 * the dirty flag only records a requested rebind between invalidateAll and executeBindings.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class WebPageBinding extends WebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is passed as the WebView, slot 2 as the LinearLayout and slot 3 as the Button, so
    // these ids must name views of those types or the casts fail.
    sViewsWithIds.put(R.id.arg2, 1);
    sViewsWithIds.put(R.id.arg0, 2);
    sViewsWithIds.put(R.id.arg1, 3);
  }

  // state field flags
  private long dirtyFlags = 0xffffffffffffffffL;
  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[2]
      , (Button) bindings[3]
      , (RelativeLayout) bindings[0]
      , (WebView) bindings[1]);
    // contentLayout is the parent field given slot 0, the root, so this clears the root's tag
    // before setRootTag runs.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 stays set until executeBindings zeroes it, which keeps hasPendingBindings true
        // in between.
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
