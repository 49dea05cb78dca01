/*
 * Binds a photo detail layout to an EPhotoDetailViewModel, showing or hiding loadingBar from the
 * view model's isLoading ObservableBoolean. executeBindings registers that observable in slot 0,
 * so setting its value calls onFieldChange, which sets bit 0x1 and leads to a rebind. Bit 0x2
 * marks a new view model and 0x4 marks invalidate-all. Any of the three reruns the whole pass
 * through the 0x7 mask.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class EPhotoDetailBinding extends PhotoDetailBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 0 and 1 are not listed because the root and loadingBar are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(R.id.statusImage, 2);
    sViewsWithIds.put(R.id.lensText, 3);
    sViewsWithIds.put(R.id.actionView, 4);
    sViewsWithIds.put(R.id.descText, 5);
    sViewsWithIds.put(R.id.locationText, 6);
    sViewsWithIds.put(R.id.thumbImage, 7);
    sViewsWithIds.put(R.id.apertureText, 8);
    sViewsWithIds.put(R.id.dateText2, 9);
    sViewsWithIds.put(R.id.timeText, 10);
    sViewsWithIds.put(R.id.nameText, 11);
    sViewsWithIds.put(R.id.overlayView, 12);
    sViewsWithIds.put(R.id.pathText, 13);
    sViewsWithIds.put(R.id.cameraText, 14);
    sViewsWithIds.put(R.id.isoText, 15);
    sViewsWithIds.put(R.id.focalText, 16);
    sViewsWithIds.put(R.id.infoLayout2, 17);
    sViewsWithIds.put(R.id.sizeText, 18);
    sViewsWithIds.put(R.id.headerText, 19);
  }

  /**
   * Root view from slot 0, held here because no superclass field covers it.
   */
  private final RelativeLayout rootLayout;

  // bind dirty flag
  private long __dirtyFlags = -1L;

  public EPhotoDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 20 slots for indexes 0 through 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private EPhotoDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observable slot, used at index 0 for the isLoading observable. Each cast index must match
    // the superclass parameter order.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[11]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[12]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[19]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ProgressBar) bindings[1]
      , (android.widget.RelativeLayout) bindings[17]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the lookup tag now that loadingBar is held in a field.
    this.loadingBar.setTag(null);
    setRootTag(root);
    // The first pass then reads isLoading and sets visibility even without a view model.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit. It falls inside the 0x7 mask checked in executeBindings.
        __dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (__dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setViewModel(com.dornenor.camera.ui.EPhotoDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x2 flags the new view model, so the next pass reads its isLoading and re-registers on
        // it.
        __dirtyFlags |= 0x2L;
    }
    // binding variable id of the view model
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 5 is handled. Other ids return false.
    boolean variableSet;
    // binding variable id of the view model
    if (5 == variableId) {
      setViewModel((com.dornenor.camera.ui.EPhotoDetailViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable. Any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onIsLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onIsLoadingChanged(androidx.databinding.ObservableBoolean IsLoading, int fieldId) {
    // fieldId 0 is the all-properties id that an ObservableBoolean sends when set. Returning true
    // reports the change so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          __dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under one lock, so a concurrent isLoading change sets 0x1 on
    // the cleared field and triggers another pass.
    synchronized(this) {
        dirtyFlags = __dirtyFlags;
        __dirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean viewModelIsLoading = null;
    // getIsLoading is reached through the BaseViewModel type.
    com.dornenor.camera.base.ui.BaseViewModel viewModel = this.viewModel;
    int ViewModelIsLoadingViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;

    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read ViewModel.IsLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            // This runs even when the observable is null, so the listener on an observable from an
            // earlier view model is dropped.
            updateRegistration(0, viewModelIsLoading);


            // A null view model or null observable leaves the flag false.
            if (viewModelIsLoading != null) {
                // read ViewModel.IsLoading.get()
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = viewModelIsLoading.get();
            }
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read ViewModel.IsLoading.get() ? View.VISIBLE : View.GONE
        ViewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: isLoading true gives VISIBLE. False, a null observable or no view model gives
        // GONE.
        this.loadingBar.setVisibility(ViewModelIsLoadingViewVISIBLEViewGONE);
    }
  }
}
