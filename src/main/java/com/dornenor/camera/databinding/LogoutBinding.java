/*
 * Binds a layout with a WebView, a LinearLayout and a button under a RelativeLayout root, passing
 * the three to WebViewBinding2. No expression reads the view model, so executeBindings only clears
 * the dirty flag that invalidateAll sets.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.ui.LogoutViewModel;

public class LogoutBinding  extends WebViewBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers follow layout order, so arg2 takes slot 1, ahead of arg0 and arg1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.arg2, 1);
    sViewsWithIds.put(R.id.arg0, 2);
    sViewsWithIds.put(R.id.arg1, 3);

  }
  // views
  private final RelativeLayout rootLayout;
  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LogoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LogoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the LinearLayout (slot 2), then the Button (slot 3), then the WebView
    // (slot 1).
    super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.webkit.WebView) bindings[1]
            );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so that hasPendingBindings is true until the first pass.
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

  public void setViewModel(LogoutViewModel viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so every change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    return;
  }
  public void invalidateAll(){
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 5 is claimed, cast to LogoutViewModel and reported as set; other ids return false. A
      // value of another type throws at the cast.
      if (5 == variableId) {
              setViewModel((LogoutViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
