/*
 * Abstract data-binding base for the camera screen: it holds final references to the layout's
 * buttons, bars, divider, title and preview surface, handed in once by a subclass constructor,
 * plus a mutable CameraViewModel that the subclass binds to the buttons.
 */
package camera.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.camera.CameraViewModel;

public abstract class CameraBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final FrameLayout frameContainer;

    public final ImageView flashButton;

    public final ImageView switchCameraButton;

    public final View divider;

    public final RelativeLayout bottomBar;

    public final TextView titleText;

    public final ImageView takePicButton;

    public final SurfaceView previewSurface;

    public final RelativeLayout topBar;

    /**
     * Not final because it is replaced each time the binding variable is set, and it stays null
     * until then.
     */
    public CameraViewModel viewModel;

    /**
     * The int argument goes straight to ViewDataBinding; callers must pass views in this parameter
     * order, which differs from the field order.
     */
    public CameraBinding(Object bindingComponent, View view, int i, FrameLayout frameContainer, ImageView backButton, ImageView flashButton, ImageView takePicButton, ImageView switchCameraButton, RelativeLayout topBar, RelativeLayout bottomBar, View divider, SurfaceView previewSurface, TextView titleText) {
        super(bindingComponent, view, i);
        this.frameContainer = frameContainer;
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.takePicButton = takePicButton;
        this.switchCameraButton = switchCameraButton;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.previewSurface = previewSurface;
        this.titleText = titleText;
    }
}
