/*
 * Runs a full-screen photo capture page on the legacy android.hardware.Camera API and hands the
 * captured JPEG bytes to the view model to be saved and edited. The camera is opened through
 * initCamera from onResume or startPreview, and released in onPause or surfaceDestroyed, so every
 * camera helper checks mCamera for null first. The flash choice is stored as an index under
 * CAMERA_LIGHT_MODE and applied again on resume and after a lens flip. A background hint loop
 * cycles tutorial text, and an optional five-second countdown can delay capture.
 */
package com.dornenor.camera.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dornenor.camera.R;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.AlbumUtil;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.BannerBinding;
import com.dornenor.camera.databinding.CameraPageBinding;
import com.dornenor.camera.ui.dialog.BannerDialogFragment;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.utils.ImageRotationUtils;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.camera.utils.analytics.EventTracker;
import com.dornenor.camera.widget.exp.FlashMode;
import com.dornenor.camera.widget.exp.FlushModeButton;
import com.solnero.common.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends BaseActivity<CameraPageBinding, CameraViewModel> implements SurfaceHolder.Callback, CameraNavigator {


    /**
     * Passed straight to Camera.open as a camera index and compared with the front-facing
     * constant; switchC toggles it between 0 and 1.
     */
    int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Null whenever no camera is open: before permission is granted, after a failed open, or after
     * releaseCamera.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;

    /**
     * Display size in pixels, read once in initData; setupCamera and the capture callback size
     * everything against these values.
     */
    private int screenWidth, screenHeight;
    /**
     * Height the surface view is stretched to for the current picture size; set in setupCamera and
     * passed to savePic.
     */
    private int picHeight;

    /**
     * Flash index as stored under CAMERA_LIGHT_MODE, mapped by getLightMode: 0 close, 1 open, 2
     * auto, 3 always.
     */
    private int light_num = 0;

    /**
     * Toggled by switchTimer; when true, takePic starts the countdown instead of capturing at
     * once.
     */
    private boolean openTimer = false;
    private boolean isLightOn = false;
    /**
     * Package-private so CaptureErrorListener can reset it. Set when takePicture is issued so a
     * second tap cannot start another capture; the catch in capture clears it, and so does
     * CaptureErrorListener.
     */
    boolean isCapture = false;

    private Thread timerThread;
    /**
     * Polled by the countdown thread between sleeps; setStopView sets it to end that loop.
     */
    private boolean isTimerStop;
    /**
     * Package-private flag polled by HintTextLoop; onDestroy sets it so the hint thread leaves its
     * loop after its current sleep.
     */
    boolean isHintStop;

    private Thread hintThread;

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackView("\u624b\u673a\u62cd\u7167", "");
        // The tutorial dialog appears only while the stored flag is true, which is its default.
        // The first hint text stays hidden until the dialog is dismissed, and dismissing it clears
        // the flag, so later visits skip the dialog.
        if (Sp.getBoolean("IsFirstInTutorial_dialog", true)) {
            getViewDataBinding().textFirst.setVisibility(View.INVISIBLE);
            BaseDialogFragment<BannerBinding, BaseViewModel> dialog = new BannerDialogFragment();
            dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    Sp.putBoolean("IsFirstInTutorial_dialog", false);
                    getViewDataBinding().textFirst.setVisibility(View.VISIBLE);
                }
            });
            showDialog(dialog, "tutorial");
        }
        // The page needs an ID size from EditStateManager for its title and overlays; without one
        // it closes before initView, which reads that size.
        if (EditStateManager.getInstance().getIdSize() == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    /**
     * Opens a camera for mCameraId only when none is open; an already open camera is kept as it
     * is.
     */
    private void initCamera() {
        if (mCamera != null) {
            return;
        }
        // Without camera permission, or when Camera.open fails, mCamera stays null, and every
        // camera step below returns early.
        if (PermissionHelper.INSTANCE.hasCameraPermission(getActivity())) {
            try {
                mCamera = Camera.open(mCameraId);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers this activity as the surface callback, so surfaceCreated and surfaceDestroyed
     * drive the preview, and records the display size that setupCamera uses.
     */
    private void initData() {
        mHolder = getViewDataBinding().surfaceView.getHolder();
        mHolder.addCallback(this);

        getViewModel().setNavigator(this);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Sizes the overlay strip to the status bar height, fills in the size title and overlay image,
     * starts the hint thread and restores the stored flash mode on the flash button.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = getViewDataBinding().overlayView.getLayoutParams();
        layoutParams.height = getStatusBarHeight(this);
        getViewDataBinding().overlayView.setLayoutParams(layoutParams);

        getViewDataBinding().textThird.setText(String.format("%s", EditStateManager.getInstance().getIdSize().getTitle()));
        getViewDataBinding().imageThird.setVisibility(View.GONE);
        // The custom-size title (R.string.self_def) shows imageFourth; any other size shows
        // imageFifth. onResume refines this choice by lens.
        if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), getString(R.string.self_def))) {
            getViewDataBinding().imageFourth.setVisibility(View.VISIBLE);
            getViewDataBinding().imageFifth.setVisibility(View.GONE);
        } else {
            getViewDataBinding().imageFourth.setVisibility(View.GONE);
            getViewDataBinding().imageFifth.setVisibility(View.VISIBLE);
        }

        // The thread keeps running until onDestroy sets isHintStop, posting a text update to the
        // UI thread every two seconds.
        hintThread = new Thread(new HintTextLoop(CameraActivity.this));
        hintThread.start();

        light_num = Sp.getInt("CAMERA_LIGHT_MODE", 0);
        // Each user change on the button goes to switchFlash, which also stores the choice.
        getViewDataBinding().flushModeButton.setFlashModeChangeListener(new FlushModeButton.OnFlashModeChangeListener() {
            @Override
            public void onFlashModeChange(FlashMode flashMode) {
                switchFlash(flashMode);
            }
        });
        // mCamera is not open yet at this point; onResume applies the stored mode to the camera
        // itself.
        getViewDataBinding().flushModeButton.setFlashMode(getLightMode(light_num));
    }

    @Override
    protected void onDestroy() {
        // Ends the hint loop; the thread sees the flag at its next check, up to two seconds later.
        isHintStop = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any countdown and turns touch back on before the camera is released.
        setStopView();
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera released in onPause and restarts the preview on it.
        initCamera();
        startPreview();
        if (EditStateManager.getInstance().getIdSize() == null) {
            finish();
            return;
        }
        // Overlay rule: a custom size shows only imageFourth; otherwise imageThird is shown for
        // the front lens and imageFifth for the back lens.
        if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), getString(R.string.self_def))) {
            getViewDataBinding().imageFourth.setVisibility(View.VISIBLE);
            getViewDataBinding().imageThird.setVisibility(View.GONE);
            getViewDataBinding().imageFifth.setVisibility(View.GONE);
        } else {
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                getViewDataBinding().imageThird.setVisibility(View.VISIBLE);
                getViewDataBinding().imageFifth.setVisibility(View.GONE);
            } else {
                getViewDataBinding().imageThird.setVisibility(View.GONE);
                getViewDataBinding().imageFifth.setVisibility(View.VISIBLE);
            }
        }
        // Applies the stored flash mode again; switchFlash ignores it while the front lens is
        // active.
        light_num = Sp.getInt("CAMERA_LIGHT_MODE", 0);
        FlashMode flashMode = getLightMode(light_num);
        switchFlash(flashMode);
    }

    /**
     * Maps a stored index to a FlashMode; any value outside 0 to 3 falls back to CLOSE, so 7 gives
     * CLOSE.
     */
    private FlashMode getLightMode(int lightMode) {
        FlashMode flashMode = FlashMode.CLOSE;
        switch (lightMode) {
            case 0: {
                flashMode = FlashMode.CLOSE;
                break;
            }
            case 1: {
                flashMode = FlashMode.OPEN;
                break;
            }
            case 2: {
                flashMode = FlashMode.AUTO;
                break;
            }
            case 3: {
                flashMode = FlashMode.ALWAYS;
                break;
            }
        }
        return flashMode;
    }

    /**
     * 闪光灯
     */
    private void switchFlash(FlashMode flashMode) {
        // With no camera, or with the front lens, the flash is left unchanged and nothing is
        // stored.
        if (mCamera == null) {
            return;
        }
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return;
        }
        try {
            // The mode's index is stored before the parameters are read, so it is kept even when
            // the camera then rejects the mode.
            Sp.putInt("CAMERA_LIGHT_MODE", flashMode.indexOf(flashMode));
            Camera.Parameters cameraParameters = getParameters(mCamera);
            if (cameraParameters == null) {
                return;
            }

            // On a camera without flash this list is null, and the contains checks below then
            // throw into the catch, leaving the mode unchanged.
            List<String> flashModes = cameraParameters.getSupportedFlashModes();
            String flashMode_ = cameraParameters.getFlashMode();
            switch (flashMode) {
                case OPEN: {
                    MyLog.e("mode = OPEN");
                    EventTracker.trackClick("", "\u62cd\u6444\u9875", "", "", "\u95ea\u5149\u706f-\u6253\u5f00");
                    turnLightOnCamera(mCamera);
                    return;
                }
                case ALWAYS: {
                    // ALWAYS maps to torch mode and is skipped when the camera does not list
                    // torch; AUTO below follows the same check.
                    if (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        return;
                    }
                    MyLog.e("mode = ALWAYS");
                    EventTracker.trackClick("", "\u62cd\u6444\u9875", "", "", "\u95ea\u5149\u706f-\u5e38\u4eae");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(cameraParameters);
                    return;
                }
                case CLOSE: {
                    MyLog.e("mode = CLOSE");
                    EventTracker.trackClick("", "\u62cd\u6444\u9875", "", "", "\u95ea\u5149\u706f-\u5173\u95ed");
                    turnLightOffCamera(mCamera);
                    return;
                }
                case AUTO: {
                    if (!flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        return;
                    }
                    MyLog.e("mode = AUTO");
                    EventTracker.trackClick("", "\u62cd\u6444\u9875", "", "", "\u95ea\u5149\u706f-\u81ea\u52a8");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    mCamera.setParameters(cameraParameters);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLightMode(FlashMode flashMode) {
    }


    /**
     * 定时
     */

    private void switchTimer() {
        // The countdown can be toggled only while a camera is open.
        if (mCamera == null) {
            return;
        }
        openTimer = !openTimer;
        Log.e("yl", "" + openTimer);
        if (openTimer) {
            EventTracker.trackClick("", "\u62cd\u6444\u9875", "", "", "\u5012\u8ba1\u65f6");
            getViewDataBinding().imageSeventh.setImageResource(R.drawable.timer_sel);
            ToastUtil.showCustom(getString(R.string.toast_countdown_on));
        } else {
            getViewDataBinding().imageSeventh.setImageResource(R.drawable.timer);
            ToastUtil.showCustom(getString(R.string.toast_countdown_off));
        }
    }

    /**
     * The parameter shadows the field of the same name. Stops and releases any open camera, then
     * opens the given index; returns null when the open throws.
     */
    private Camera getCamera(int mCameraId) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        Camera cam = null;
        try {
            cam = Camera.open(mCameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cam;
    }

    /**
     * Chooses continuous-picture focus when it is offered, picks preview and picture sizes near a
     * 16:9 height for the screen width, and resizes the surface to the picture's aspect.
     */
    private void setupCamera(Camera camera) {
        Camera.Parameters parameters = getParameters(camera);
        if (parameters == null) {
            return;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            // Autofocus mode is supported
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // The target height works out to the 16:9 height for the screen width. For 1080 x 2340,
        // screenHeight9 = 1920 and diff = 420, so screenHeight - diff is 1920 again.
        int screenHeight9 = screenWidth * 16 / 9;
        int diff = screenHeight - screenHeight9;
        Camera.Size preSize = getOptimalSize(parameters.getSupportedPreviewSizes(), screenWidth, screenHeight - diff);

        Camera.Size picSize = getOptimalSize(parameters.getSupportedPictureSizes(), screenWidth, screenHeight - diff);
        parameters.setPreviewSize(preSize.width, preSize.height);
        parameters.setPictureSize(picSize.width, picSize.height);
        camera.setParameters(parameters);

        // The picture's width is treated as the long side of the portrait view. A 4032 x 3024
        // picture on a 1080-wide screen gives picHeight = 1080 * 4032 / 3024 = 1440.
        picHeight = screenWidth * picSize.width / picSize.height;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, picHeight);
        params.gravity = Gravity.CENTER;
        // Centred in its FrameLayout parent, so a picHeight shorter than the screen leaves bands
        // above and below.
        getViewDataBinding().surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Pairs with surfaceDestroyed: the preview starts again each time the surface is
        // recreated.
        startPreview();
    }

    /**
     * Package-private so CaptureErrorListener can restart the preview after a failed save. It
     * opens the camera if needed, reapplies the sizes, binds mHolder and the display rotation,
     * then starts the preview. An IOException from binding the display only shows a toast.
     */
    final void startPreview() {
        try {
            if (mCamera == null) {
                initCamera();
            }
            if (mCamera == null) {
                return;
            }
            setupCamera(mCamera);
            mCamera.setPreviewDisplay(mHolder);
            CameraHelper.getInstance().setCameraDisplayOrientation(this, mCameraId, mCamera);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open camera.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the size whose height is closest to h, among sizes whose width/height ratio lies
     * within 0.1 of h/w. If none qualifies, it picks the closest height overall. For w = 1080 and
     * h = 1920 the target is about 1.78, so 1920 x 1080 passes and 1440 x 1080 (1.33) does not. It
     * returns null only for an empty list.
     */
    private static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;
        Camera.Size size = null;
        // Try to find an size match aspect ratio and size
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size1 : sizes) {
            double ratio = (double) size1.width / size1.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size1.height - h) < minDiff) {
                size = size1;
                minDiff = Math.abs(size1.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (size == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size1 : sizes) {
                if (Math.abs(size1.height - h) < minDiff) {
                    size = size1;
                    minDiff = Math.abs(size1.height - h);
                }
            }
        }
        return size;
    }


    /**
     * Clears the preview callback and stops the preview before release. Both onPause and
     * surfaceDestroyed call it; a second call does nothing because mCamera is set to null.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            System.gc();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Captures at once, or, with openTimer set, runs a thread that posts to the UI thread once a
     * second. It shows 5, 4, 3, 2, 1 in textSecond, and at zero it stops the countdown and
     * captures.
     */
    @Override
    public void takePic() {
        // Touch stays off until setStopView, an early return in capture, or a capture failure
        // turns it back on.
        setCanTouchable(false);
        EventTracker.trackClick("", "\u624b\u673a\u62cd\u7167", "", "", "\u62cd\u7167\u6309\u94ae");
        if (openTimer) {
            isTimerStop = false;
            timerThread = new Thread(new Runnable() {

                // Read by each posted UI runnable and decremented on the timer thread after each
                // one-second sleep.
                private int remainingSeconds = 5;

                @Override
                public void run() {
                    while (!isTimerStop) {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (remainingSeconds == 0) {
                                        // setStopView sets isTimerStop, so the timer loop exits at
                                        // its next check.
                                        setStopView();
                                        capture();
                                    } else {
                                        getViewDataBinding().textSecond.setVisibility(View.VISIBLE);
                                        getViewDataBinding().textSecond.setText(String.format("%s", remainingSeconds));
                                    }

                                }
                            });
                            Thread.sleep(1000L);
                            --remainingSeconds;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            timerThread.start();
        } else {
            capture();
        }
    }


    @Override
    public void album() {
        EventTracker.trackClick("", "\u624b\u673a\u62cd\u7167", "", "", "\u76f8\u518c");
        // Request code 100 is matched in onActivityResult.
        AlbumUtil.takePicture(this, 100);
    }

    @Override
    public void switchC() {
        EventTracker.trackClick("", "\u624b\u673a\u62cd\u7167", "", "", "\u955c\u5934\u7ffb\u8f6c");
        releaseCamera();
        // Toggles between camera indexes 0 and 1: 1 becomes 0 and 0 becomes 1.
        mCameraId = (mCameraId + 1) % 2;
        initCamera();
        startPreview();
        // Same overlay rule as in onResume, applied again for the new lens.
        if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), getString(R.string.self_def))) {
            getViewDataBinding().imageFourth.setVisibility(View.VISIBLE);
            getViewDataBinding().imageThird.setVisibility(View.GONE);
            getViewDataBinding().imageFifth.setVisibility(View.GONE);
        } else {
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                getViewDataBinding().imageThird.setVisibility(View.VISIBLE);
                getViewDataBinding().imageFifth.setVisibility(View.GONE);
            } else {
                getViewDataBinding().imageThird.setVisibility(View.GONE);
                getViewDataBinding().imageFifth.setVisibility(View.VISIBLE);
            }
        }
        // The flash button is hidden for the front lens. The front lens also gets its flash turned
        // off, while the back lens gets the stored mode applied again.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            getViewDataBinding().flushModeButton.setVisibility(View.GONE);
        } else {
            getViewDataBinding().flushModeButton.setVisibility(View.VISIBLE);
        }
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            turnLightOffCamera(mCamera);
        } else {
            light_num = Sp.getInt("CAMERA_LIGHT_MODE", 0);
            FlashMode flashMode = getLightMode(light_num);
            switchFlash(flashMode);
        }
    }

    @Override
    public void switchF() {

    }

    @Override
    public void switchT() {
        switchTimer();
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_takeing_photo);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; initView sizes the overlay
     * strip with it.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Ends any countdown, hides its number and turns touch back on; used by onPause and when the
     * countdown reaches zero.
     */
    private void setStopView() {

        isTimerStop = true;
        setCanTouchable(true);
        getViewDataBinding().textSecond.setVisibility(View.GONE);
    }

    /**
     * Issues one takePicture at a time, guarded by isCapture. The JPEG callback limits the output
     * height to the space below the top bar: screenHeight 2340, a 160-pixel top bar and picHeight
     * 1440 give hRes = min(2180, 1440) = 1440. It then hands the data to savePic with an edit
     * listener and CaptureErrorListener.
     */
    private void capture() {
        try {
            if (mCamera == null || mCamera.getParameters() == null) {
                setCanTouchable(true);
                return;
            }
            // While a capture is in flight, isCapture stays set and an extra tap only turns touch
            // back on.
            if (isCapture) {
                setCanTouchable(true);
                return;
            }
            isCapture = true;
            mCamera.takePicture(null, null, (data, camera) -> {
                int hRes = Math.min(screenHeight - getViewDataBinding().topBar.getMeasuredHeight(), picHeight);
                getViewModel().savePic(getActivity(), mCameraId, data, screenWidth, picHeight, hRes, new CaptureEditListener(CameraActivity.this), new CaptureErrorListener(CameraActivity.this));
            });
        } catch (Exception e) {
            e.printStackTrace();
            isCapture = false;
            setCanTouchable(true);
        }
    }


    /**
     * Returns null for a null camera or when reading the parameters throws, so callers test for
     * null instead of catching.
     */
    private Camera.Parameters getParameters(Camera camera) {
        if (camera == null) {
            return null;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parameters;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to load, and the page stays as it was.
        if (data == null) {
            return;
        }
        // Album pick: an empty path, no network or a missing file shows a toast; an existing file
        // gets its rotation corrected and then the editor opens.
        if (requestCode == 100) {
            String path = AlbumUtil.getImagePathFormUri(this, data.getData());
            String message;
            if (TextUtils.isEmpty(path)) {
                message = "\u9009\u62e9\u56fe\u7247\u5931\u8d25";
            } else if (!NetworkUtils.isNetworkAvailable(this)) {
                message = getResources().getString(R.string.tip_able_network);
            } else {
                File file = new File(path);
                if (file.exists()) {
                    MyLog.e(path);
                    // Both callbacks mark the photo as coming from a file. Success stores the
                    // corrected file's path, and failure stores the original path.
                    ImageRotationUtils.correctRotation(path, new ImageRotationUtils.ImageRotationCallback() {
                        @Override
                        public void onSuccess(String filepath) {
                            EditStateManager manager = EditStateManager.getInstance();
                            manager.setFileFromWhere(Constants.FileFromWhere.File);
                            manager.setPhotoPath(filepath);
                        }

                        @Override
                        public void onFail() {
                            EditStateManager manager = EditStateManager.getInstance();
                            manager.setFileFromWhere(Constants.FileFromWhere.File);
                            manager.setPhotoPath(path);
                        }
                    });
                    Router.get().goActivity(this, EditActivity2.class);
                    return;
                } else {
                    message = "\u7167\u7247\u5df2\u635f\u574f";
                }
            }
            ToastUtil.show(message);
        }
    }

    /**
     * Sets the flash off only when the camera lists that mode; any failure, including a camera
     * with no flash list, is swallowed.
     */
    public void turnLightOffCamera(Camera mCamera) {
        try {
            Camera.Parameters mCameraParameters = getParameters(mCamera);
            if (mCameraParameters == null) {
                return;
            }
            List<String> flashModes = mCameraParameters.getSupportedFlashModes();
            String flashMode = mCameraParameters.getFlashMode();
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(mCameraParameters);
                MyLog.e(" flashMode = " + flashMode);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the flash on only when the camera lists that mode; switchFlash uses it for
     * FlashMode.OPEN, and failures are swallowed.
     */
    public void turnLightOnCamera(Camera mCamera) {
        try {
            Camera.Parameters mCameraParameters = getParameters(mCamera);
            if (mCameraParameters == null) {
                return;
            }
            List<String> flashModes = mCameraParameters.getSupportedFlashModes();
            String flashMode = mCameraParameters.getFlashMode();
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                mCamera.setParameters(mCameraParameters);
                MyLog.e(" flashMode = " + flashMode);
            }
        } catch (Exception e) {

        }
    }

}
