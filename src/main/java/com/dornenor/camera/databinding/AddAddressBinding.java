/*
 * Binds the add-address layout: it finds ten views once, hands them to the superclass fields, and
 * keeps one live binding, where the progress bar's visibility follows the view model's isLoading
 * flag. setViewModel, a change to the observed ObservableBoolean and invalidateAll each set a bit
 * in mDirtyFlags. executeBindings then takes and clears those bits under the object lock and
 * reapplies visibility when any of the low three bits is set. The constructor ends with
 * invalidateAll so that the first pass always runs.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.ui.address.AddAddressViewModel;

public class AddAddressBinding extends AddAddressBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots in the bindings array. Slot 0 is the root, and slot 1, the progress
   * bar, has no entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.nameEdit,2);
    sViewsWithIds.put(R.id.phoneEdit,3);
    sViewsWithIds.put(R.id.titleText4,4);
    sViewsWithIds.put(R.id.addressEdit,5);
    sViewsWithIds.put(R.id.defaultSwitch,6);
    sViewsWithIds.put(R.id.dividerView,7);
    sViewsWithIds.put(R.id.regionText,8);
    sViewsWithIds.put(R.id.saveButton,9);
  }
  // views
  private final RelativeLayout rootLayout;
  // state
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AddAddressBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root, the progress bar and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AddAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observer slot 0 for isLoading. The arguments follow the
    // superclass parameter order, not slot order; for example, addressEdit is slot 5 but goes
    // first.
    super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (android.widget.EditText) bindings[3]
            );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start with just bit 0x4, so the first executeBindings reads isLoading.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until a pass clears the flags, and again after any setter call or
      // observed change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setViewModel(AddAddressViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model; 5 is the same variable id that setVariable accepts.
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
    // Only field id 0 sets bit 0x1 and reports the change as handled; any other id leaves the
    // flags unchanged.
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
      // Snapshot and reset under one lock, so a change arriving mid-pass sets fresh bits for a
      // later pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dornenor.camera.base.ui.BaseViewModel viewModel = this.mViewModel;
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelIsLoading = null;

    // 0x7 covers 0x1 (isLoading changed), 0x2 (new view model) and 0x4 (invalidateAll); after
    // invalidateAll, 0x4 & 0x7 is nonzero, so the flag is re-read.
    if ((dirtyFlags & 0x7L) != 0) {
      // read viewModel.isLoading
      viewModelIsLoading = viewModel!=null?viewModel.getIsLoading():null;
      // Points observer slot 0 at the current ObservableBoolean, or at null when there is none, so
      // later changes to it arrive in onFieldChange case 0.
      updateRegistration(0, viewModelIsLoading);

      // read viewModel.isLoading.get()
      boolean viewModelIsLoadingGet = false;
      if(viewModelIsLoading != null) {
        viewModelIsLoadingGet = viewModelIsLoading.get();
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelIsLoadingGet) {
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
      // A null view model or a null flag reads as false and gives GONE; true gives VISIBLE.
      this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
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
      // Only id 5 is accepted; any other id returns false and changes nothing. A value that is not
      // an AddAddressViewModel fails the cast.
      if (5 == variableId) {
              setViewModel((com.dornenor.camera.ui.address.AddAddressViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
