/*
 * Concrete camera-screen binding that attaches four CameraViewModel click commands to the back,
 * flash, capture and camera-switch buttons. The constructor looks up eleven views into an indexed
 * array, marks the binding dirty and requests a rebind. setVariable stores a new view model and
 * sets another dirty bit, and executeBindings later takes and clears the bits under the object's
 * lock and reapplies the commands. Bit 0x1 means the view model changed; bit 0x2 means the first
 * bind is still pending.
 */
package camera.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.base.ui.binding.viewadapter.view.ViewAdapter;
import com.dornenor.camera.ui.camera.CameraViewModel;

import common.binding.BindingComponent;

public class CameraBindingImpl extends CameraBinding  {

    /**
     * Maps layout ids of views without binding expressions to their slot in the bindings array;
     * slot 0 (the root) and slots 1 to 4 (the buttons) are not listed.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.frameContainer, 5);
        viewIdMap.put(R.id.previewSurface, 6);
        viewIdMap.put(R.id.divider, 7);
        viewIdMap.put(R.id.bottomBar, 8);
        viewIdMap.put(R.id.titleText, 9);
        viewIdMap.put(R.id.topBar, 10);
    }

    /**
     * Starts with every bit set; the private constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CameraBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.OooOO0O(bindingComponent, root, 11, viewIdMap));
    }

    private CameraBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {

        super(
                bindingComponent, root, 0,
                (FrameLayout) bindings[5],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[8],
                (View) bindings[7],
                (SurfaceView) bindings[6],
                (TextView) bindings[9]
        );
        this.backButton.setTag(null);
        this.flashButton.setTag(null);
        this.takePicButton.setTag(null);
        this.switchCameraButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the dataBinding tag on the root lets it be looked up later
        // from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Only the first-bind bit is set, so the first executeBindings still passes the mask
            // of 3 and attaches commands, which are null ones if no view model has been set yet.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id accepted; any other id leaves state unchanged and returns
        // false.
        if (5 == variableId) {
            this.viewModel = (CameraViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset together under the lock, so a change that arrives during
            // binding sets fresh bits and triggers a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CameraViewModel viewModel = this.viewModel;
        BindingCommand viewModelTakePic = null;
        BindingCommand viewModelSwitchFlash = null;
        BindingCommand viewModelSwitchCamera = null;
        BindingCommand viewModelBack = null;

        if (dirtyFlags != 0 && (dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelTakePic = viewModel.takePic;
                viewModelSwitchFlash = viewModel.switchFlash;
                viewModelSwitchCamera = viewModel.switchCamera;
                viewModelBack = viewModel.back;
            }
        }

        // Example: after setVariable the flags are 0x1, and 0x1 & 3 is nonzero, so all four
        // buttons get the new commands; with a null view model they receive null commands.
        if ((dirtyFlags & 3) != 0) {
            ViewAdapter.onClickCommand(this.backButton, viewModelBack, false, 0);
            ViewAdapter.onClickCommand(this.flashButton, viewModelSwitchFlash, false, 0);
            ViewAdapter.onClickCommand(this.takePicButton, viewModelTakePic, false, 0);
            ViewAdapter.onClickCommand(this.switchCameraButton, viewModelSwitchCamera, false, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }
}
