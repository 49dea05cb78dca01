/*
 * Binds the search screen layout: it maps twenty views once, passes nineteen to SearchBinding and
 * keeps the RelativeLayout root. Its one live binding sets the loading bar's visibility from the
 * view model's isLoading flag. setViewModel (bit 0x2), a change to the observed flag (bit 0x1) and
 * invalidateAll (bit 0x4) each mark mDirtyFlags, and executeBindings takes and clears those bits
 * under the object lock before re-reading the flag.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravotra.domain.R;
import com.dornenor.camera.ui.search.SearchViewModel;

public class SearchBinding2 extends SearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 2 to 19; slot 0 is the root, and slot 1, the loading bar, has no entry.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statusBarView,2);
    sViewsWithIds.put(R.id.clearIcon,3);
    sViewsWithIds.put(R.id.toolbar,4);
    sViewsWithIds.put(R.id.searchInput,5);
    sViewsWithIds.put(R.id.voiceButton,6);
    sViewsWithIds.put(R.id.backButton,7);
    sViewsWithIds.put(R.id.historyLayout,8);
    sViewsWithIds.put(R.id.hotLayout,9);
    sViewsWithIds.put(R.id.searchIcon,10);
    sViewsWithIds.put(R.id.historyList,11);
    sViewsWithIds.put(R.id.emptyLayout,12);
    sViewsWithIds.put(R.id.hotList,13);
    sViewsWithIds.put(R.id.resultList,14);
    sViewsWithIds.put(R.id.contentLayout,15);
    sViewsWithIds.put(R.id.container,16);
    sViewsWithIds.put(R.id.cancelText,17);
    sViewsWithIds.put(R.id.titleText5,18);
    sViewsWithIds.put(R.id.right_icon,19);
  }
  // views
  private final RelativeLayout rootLayout;
  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchBinding2(DataBindingComponent bindingComponent, View root) {
    // Twenty slots: the root, the loading bar and the eighteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field keeps observer slot 0 for isLoading. Arguments follow SearchBinding's
    // parameter order: clearIcon (slot 3) comes first, then container (16) and contentLayout (15),
    // and the ProgressBar from slot 1 is ninth.
    super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[1]
            , (com.dornenor.camera.ui.view.MaxHeightRecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // loadingBar is the superclass field filled from slot 1; its tag is cleared like the root's.
    this.loadingBar.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start with 0x4, so the first pass reads isLoading.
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

  public void setViewModel(SearchViewModel viewModel) {
    // Stores the model in the superclass field, then marks bit 0x2, notifies variable id 5 and
    // requests a rebind.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIsLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onIsLoadingChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
    // Only field id 0 sets bit 0x1 and reports the change as handled; other ids leave the flags as
    // they are.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock keeps any bit set during this pass
      // for a later one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dornenor.camera.base.ui.BaseViewModel viewModel = this.viewModel;
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelIsLoading = null;

    // After setViewModel, dirtyFlags holds 0x2, and 0x2 & 0x7 = 2, so the flag is re-read; a pass
    // with none of the three bits set leaves the bar as it is.
    if ((dirtyFlags & 0x7L) != 0) {
      // read viewModel.isLoading
      viewModelIsLoading = viewModel!=null?viewModel.getIsLoading():null;
      // Points observer slot 0 at the current flag, so later changes to it arrive in onFieldChange
      // case 0.
      updateRegistration(0, viewModelIsLoading);

      // read viewModel.isLoading.get()
      boolean viewModelIsLoadingGet = false;
      if(viewModelIsLoading != null) {
        viewModelIsLoadingGet = viewModelIsLoading.get();
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelIsLoadingGet) {
                // The branch bits 0x10 and 0x8 go only into the local copy, never into
                // mDirtyFlags.
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

      // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
      viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // isLoading true gives VISIBLE; false, a null flag or a null view model gives GONE.
      this.loadingBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
  }
  public void invalidateAll(){
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only id 5 is accepted; other ids return false. A value that is not a SearchViewModel fails
      // the cast.
      if (5 == variableId) {
              setViewModel((com.dornenor.camera.ui.search.SearchViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
