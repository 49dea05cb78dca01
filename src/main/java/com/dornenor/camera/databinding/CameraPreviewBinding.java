/*
 * Connects the camera preview layout to a CameraViewModel by attaching five of the view model's
 * click commands to three images and two layouts. The constructor maps twenty views and marks
 * everything dirty. setViewModel and invalidateAll set bits in __dirtyFlags and ask for a rebind.
 * executeBindings snapshots and clears the bits, reads the commands once and hands each to
 * ViewAdapter.onClickCommand. No observable fields are watched, so only those two calls lead to a
 * rebind.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

public class CameraPreviewBinding extends CameraPageBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 5 are absent from this map because those views are found by their binding tags: the
   * root, three images and the two LinearLayouts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // view ids mapped to their binding indexes
  static {
    sViewsWithIds.put(R.id.previewContainer, 6);
    sViewsWithIds.put(R.id.surfaceView, 7);
    sViewsWithIds.put(R.id.textFirst, 8);
    sViewsWithIds.put(R.id.textSecond, 9);
    sViewsWithIds.put(R.id.imageThird, 10);
    sViewsWithIds.put(R.id.imageFifth, 11);
    sViewsWithIds.put(R.id.imageFourth, 12);
    sViewsWithIds.put(R.id.focusView, 13);
    sViewsWithIds.put(R.id.bottomBar, 14);
    sViewsWithIds.put(R.id.textThird, 15);
    sViewsWithIds.put(R.id.flushModeButton, 16);
    sViewsWithIds.put(R.id.topBar, 17);
    sViewsWithIds.put(R.id.imageEighth, 18);
    sViewsWithIds.put(R.id.imageFirst, 19);
  }

  /**
   * Root view from slot 0, which no superclass field holds.
   */
  private final ConstraintLayout rootLayout;
  /**
   * Held here because the superclass constructor takes no parameter for it. executeBindings still
   * needs it to attach the switchCamera command.
   */
  private final LinearLayout switchCameraLayout;
  /**
   * Slot 5, kept for the same reason as switchCameraLayout, and used to attach the album command.
   */
  private final LinearLayout albumLayout;

  // bind dirty flag
  private long __dirtyFlags = -1L;

  public CameraPreviewBinding(DataBindingComponent bindingComponent, View root) {
    // 20 slots, indexes 0 through 19, which covers the highest mapped index of 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private CameraPreviewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, consistent with onFieldChange always returning false. Cast indexes must
    // follow the superclass parameter order exactly.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout)bindings[6]
      , (com.dornenor.camera.widget.exp.FlushModeButton)bindings[16]
      , (android.widget.ImageView)bindings[19]
      , (android.widget.ImageView)bindings[1]
      , (android.widget.ImageView)bindings[10]
      , (android.widget.ImageView)bindings[12]
      , (android.widget.ImageView)bindings[11]
      , (android.widget.ImageView)bindings[4]
      , (android.widget.ImageView)bindings[2]
      , (android.widget.ImageView)bindings[18]
      , (android.widget.RelativeLayout)bindings[17]
      , (android.widget.RelativeLayout)bindings[14]
      , (android.view.View)bindings[13]
      , (android.view.SurfaceView)bindings[7]
      , (android.widget.TextView)bindings[8]
      , (android.widget.TextView)bindings[9]
      , (android.widget.TextView)bindings[15]
      );
    // Tags served only to locate these views in mapBindings, so they are cleared once the views
    // are stored.
    this.imageSecond.setTag(null);
    this.imageSixth.setTag(null);
    this.imageSeventh.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 3 is a tagged view with no entry in sViewsWithIds.
    this.switchCameraLayout = (android.widget.LinearLayout) bindings[3];
    this.switchCameraLayout.setTag(null);
    this.albumLayout = (android.widget.LinearLayout) bindings[5];
    this.albumLayout.setTag(null);
    // Links this binding to the root so it can be looked up from that view later.
    setRootTag(root);
    // Ensures the first executeBindings runs even before a view model is set.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means invalidate everything. It alone already passes the 0x3 test in
        // executeBindings.
        __dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero bit, such as 0x2 straight after construction, counts as pending work.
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
        // 0x1 records a new view model. executeBindings reacts to it or to 0x2 through the 0x3
        // mask.
        __dirtyFlags |= 0x1L;
    }
    // binding variable id of the view model
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 5 is accepted. Any other id returns false and the value is dropped.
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
    // No observable field is ever registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot then clear under the lock, so bits set during this pass start another pass instead
    // of vanishing.
    synchronized(this) {
        dirtyFlags = __dirtyFlags;
        __dirtyFlags = 0;
    }
    // A single read of the field keeps the whole pass on one view model.
    com.dornenor.camera.ui.camera.CameraViewModel ViewModel = viewModel;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelSwitchTimer = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelSwitchCameraDiff = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelTakePicEv = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelBackDiff1 = null;
    com.dornenor.camera.base.ui.binding.command.BindingCommand viewModelAlbumDiff2 = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null view model leaves all five commands null, and those nulls are still handed to
            // the adapter.
            if (ViewModel != null) {
                // read viewModel::switchCamera
                viewModelSwitchCameraDiff = ViewModel.switchCamera;
                // read viewModel::switchTimer
                viewModelSwitchTimer = ViewModel.switchTimer;
                // read viewModel::album
                viewModelAlbumDiff2 = ViewModel.album;
                // read viewModel::back
                viewModelBackDiff1 = ViewModel.back;
                // read viewModel::takePic
                viewModelTakePicEv = ViewModel.takePic;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // imageSecond takes back, imageSixth takePic and imageSeventh switchTimer. The two whole
        // layouts take switchCamera and album. All five are rebound together on every pass where
        // bit 0x1 or 0x2 was set.
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageSecond, viewModelBackDiff1, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageSixth, viewModelTakePicEv, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageSeventh, viewModelSwitchTimer, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.switchCameraLayout, viewModelSwitchCameraDiff, false, 0);
        com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter.onClickCommand(this.albumLayout, viewModelAlbumDiff2, false, 0);
    }
  }
}
