/*
 * Connects a camera screen layout to a CameraViewModel by attaching the view model's click
 * commands to four buttons. The constructor finds the views and marks everything dirty. Setting
 * the view model or invalidating sets bits in __dirtyFlags and asks for a rebind. executeBindings
 * takes a snapshot of those bits, clears them and reattaches the commands when either bit is set.
 * No observable fields are watched, so only a new view model or an invalidate causes work.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class CameraFragmentBinding extends CameraBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 4 are not listed because the root and
   * the four buttons are found by their binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(R.id.previewContainer, 5);
    sViewsWithIds.put(R.id.surfaceView, 6);
    sViewsWithIds.put(R.id.focusView, 7);
    sViewsWithIds.put(R.id.bottomBar, 8);
    sViewsWithIds.put(R.id.textThird, 9);
    sViewsWithIds.put(R.id.topBar, 10);
  }

  /**
   * Root view from slot 0, kept here because none of the superclass fields holds it.
   */
  private final ConstraintLayout rootLayout;

  // bind dirty flag
  private long __dirtyFlags = -1L;

  public CameraFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the size of the bindings array, one slot for each index from 0 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CameraFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable field slots, which matches onFieldChange never reporting a change. Each cast
    // index must line up with the superclass parameter order, or a view lands in the wrong field
    // or the cast fails.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout)bindings[5]
      , (android.widget.ImageView)bindings[1]
      , (android.widget.ImageView)bindings[2]
      , (android.widget.ImageView)bindings[4]
      , (android.widget.ImageView)bindings[3]
      , (android.widget.RelativeLayout)bindings[10]
      , (android.widget.RelativeLayout)bindings[8]
      , (android.view.View)bindings[7]
      , (android.view.SurfaceView)bindings[6]
      , (android.widget.TextView)bindings[9]
      );
    // The tags were only needed for the lookup in mapBindings, so they are reset once the views
    // are held in fields.
    this.flashButton.setTag(null);
    this.switchButton.setTag(null);
    this.captureButton.setTag(null);
    this.galleryButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Ties this binding to the root view so it can later be fetched from that view.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings attaches commands even if setViewModel
    // is never called.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. Assigning it alone is enough because it already satisfies
        // the 0x3 mask in executeBindings.
        __dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a rebind is still outstanding, for example 0x2 right after construction.
    synchronized(this) {
        if (__dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setViewModel(com.dornenor.camera.ui.camera.CameraViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x1 marks a new view model. Together with 0x2 it forms the 0x3 mask tested in
        // executeBindings.
        __dirtyFlags |= 0x1L;
    }
    // binding variable id of the view model
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 5 belongs to this layout. Any other id returns false and the value is
    // ignored.
    boolean variableSet;
    // binding variable id of the view model
    if (5 == variableId) {
      setViewModel((com.dornenor.camera.ui.camera.CameraViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation here, so no field change is ever relevant.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means bits set by another thread during this pass land
    // in the cleared field. They then cause a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = __dirtyFlags;
        __dirtyFlags = 0;
    }
    // A local copy keeps one view model for the whole pass, even if setViewModel runs meanwhile.
    com.dornenor.camera.ui.camera.CameraViewModel ViewModel = viewModel;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelSwitchFlashFull = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelSwitchCameraDiff = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelTakePicEv = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelBackDiff1 = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With no view model all four commands stay null, and null is what gets passed to the
            // adapter below.
            if (ViewModel != null) {
                // read viewModel::takePic
                viewModelTakePicEv = ViewModel.takePic;
                // read viewModel::switchFlash
                viewModelSwitchFlashFull = ViewModel.switchFlash;
                // read viewModel::switchCamera
                viewModelSwitchCameraDiff = ViewModel.switchCamera;
                // read viewModel::back
                viewModelBackDiff1 = ViewModel.back;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All four buttons are rebound together whenever bit 0x1 or 0x2 was set. Example: 0x2
        // after invalidateAll gives 0x2 & 0x3 = 0x2, which is nonzero.
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.flashButton, viewModelBackDiff1, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.switchButton, viewModelSwitchFlashFull, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.captureButton, viewModelTakePicEv, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.galleryButton, viewModelSwitchCameraDiff, false, 0);
    }
  }
}
