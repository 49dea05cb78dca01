/*
 * Shows a price image chosen by the day of the week, then flips the root layout in two 3D halves
 * and reports a result code. 1500 ms after the view is created, startFlip measures the layout's
 * centre as the pivot and runs the first half. That half turns from 0 to 90 degrees with
 * acceleration. When it ends, the listener swaps in the back image, runs the second half from 270
 * to 360 degrees with deceleration, and 800 ms later calls the callback with 100 and dismisses.
 * Tapping the animation view also reports 100. Tapping imageThree closes the dialog without
 * reporting.
 */
package com.dornenor.camera.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.LottieOverlayBinding;
import com.dornenor.camera.utils.DateUtil;
import com.dornenor.camera.utils.Rotate3dAnimation;

public class FlipAnimDialog extends BaseDialogFragment<LottieOverlayBinding, BaseViewModel> {

    private Rotate3dAnimation flipAnimation;
    private FlipResultCallback callback;
    private int pivotX;
    private int pivotY;
    private int flipDepth = 500;
    /**
     * Each half's length in milliseconds; both halves read the two values above, so they match in
     * depth and speed.
     */
    private int flipDuration = 380;

    private void createAnimation() {
        // The pivot fields are read here, so creation waits until startFlip has measured the
        // layout; the instance is then reused with the pivots from its first creation.
        flipAnimation = new Rotate3dAnimation(0, 90, pivotX, pivotY, flipDepth, true);
        flipAnimation.setDuration(flipDuration);
        // fillAfter holds the view at 90 degrees, edge-on, after this half, so it does not snap
        // back flat while the content is swapped.
        flipAnimation.setFillAfter(true);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 切换图片和进度
                Glide.with(requireContext()).load(R.mipmap.flip_price_back).into(getViewDataBinding().imageOne);
                // Hiding imageTwo leaves imageOne, now loaded with the back image, as the visible
                // face.
                getViewDataBinding().imageTwo.setVisibility(View.GONE);
                // 270 degrees is edge-on again, so the turn appears to continue into the flat
                // 360-degree end; this half reads the current pivot fields.
                Animation backAnimation = new Rotate3dAnimation(270, 360, pivotX, pivotY, flipDepth, false);
                backAnimation.setDuration(flipDuration);
                backAnimation.setFillAfter(true);
                backAnimation.setInterpolator(new DecelerateInterpolator());
                getViewDataBinding().rootLayout.startAnimation(backAnimation);
                // 延迟通知回调并关闭
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    // The 800 ms delay outlasts the 380 ms second half, leaving about 420 ms to
                    // show the back face before the callback and dismissal.
                    if (callback != null) {
                        callback.onFinished(100);
                    }
                    dismissAllowingStateLoss();
                }, 800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startFlip() {
        // This runs 1500 ms after view creation, so the layout has a size; integer division floors
        // odd sizes, e.g. a width of 1081 gives a pivot of 540.
        pivotX = getViewDataBinding().rootLayout.getWidth() / 2;
        pivotY = getViewDataBinding().rootLayout.getHeight() / 2;
        if (flipAnimation == null) {
            createAnimation();
        }
        // Starts the first half unless it is running now, meaning it has started and not yet
        // ended.
        if (!(flipAnimation.hasStarted() && !flipAnimation.hasEnded())) {
            getViewDataBinding().rootLayout.startAnimation(flipAnimation);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_detainment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A ColorDrawable with value 0 is fully transparent, so only the layout's own drawing
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Gravity and dim amount come from the base class getters; the width fills the screen
            // and the height wraps the content.
            attributes.gravity = getGravity();
            attributes.dimAmount = getDimAmount();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int dayOfWeek = DateUtil.DateHelper.getDayOfWeek();
        int resId;
        // Values 1 and 7 share the weekend image, 3 through 6 each get their own, and 2 or any
        // other value uses the default image.
        switch (dayOfWeek) {
            case 1:
            case 7:
                resId = R.mipmap.flip_price_weekend;
                break;
            case 3:
                resId = R.mipmap.flip_price_tue;
                break;
            case 4:
                resId = R.mipmap.flip_price_wed;
                break;
            case 5:
                resId = R.mipmap.flip_price_thu;
                break;
            case 6:
                resId = R.mipmap.flip_price_fri;
                break;
            default:
                resId = R.mipmap.flip_price_default;
                break;
        }
        Glide.with(requireContext()).load(resId).into(getViewDataBinding().imageTwo);
        getViewDataBinding().imageThree.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The result is reported and the dialog closed only when a callback is set; without one
        // the tap is only tracked.
        getViewDataBinding().animationView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onFinished(100);
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Posted on the current thread's looper, so startFlip runs on the UI thread after the
        // layout pass.
        new Handler(Looper.myLooper()).postDelayed(this::startFlip, 1500);
    }

    @Override
    protected boolean getCanceled() {
        return false;
    }

    @Override
    protected int getDialogAnim() {
        return R.style.FlipDialogStyle;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Set this before the flip finishes, because the result is read from the field only when the
     * delayed task or the tap handler runs.
     */
    public void setCallback(FlipResultCallback callback) {
        this.callback = callback;
    }

    public interface FlipResultCallback {
        /**
         * Both paths in this class pass 100.
         */
        void onFinished(int code);
    }

}
