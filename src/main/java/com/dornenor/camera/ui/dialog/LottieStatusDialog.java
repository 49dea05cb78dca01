/*
 * Shows a fixed-size dialog with a looping animation, whose close behaviour depends on an integer
 * status read from the arguments in onCreate. getCanceled reports true for any nonzero status, and
 * getCanceledOnTouchOutside reports true only for status 1. With status 1, a close by any route
 * other than the animationSecond click also calls the host activity's onBackPressed. The
 * clickedClose flag, set just before dismiss() in that click handler, tells onDismiss to skip that
 * call.
 */
package com.dornenor.camera.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.LottieStateBinding;

/**
 * 播放动画状态弹窗
 */
public class LottieStatusDialog extends BaseDialogFragment<LottieStateBinding, BaseViewModel> {
    private int status;
    /**
     * Set only in the animationSecond click handler and never reset, so once set it stays true for
     * this fragment instance.
     */
    private boolean clickedClose = false;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_changeclothes;
    }

    @Override
    protected float getScaleWidth() {
        return 0.5f;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return status == 1;
    }

    @Override
    protected boolean getCanceled() {
        return status != 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the "status" key. If there are no arguments or the key is missing, status
            // stays 0.
            status = getArguments().getInt("status");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: with status 1 and a close by the back key or an outside touch, clickedClose is
        // false, so the activity is sent back as well. Status 0 or 2 never reaches onBackPressed.
        if (!clickedClose && status == 1 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the window to the status_dialog width and height on every resume.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.status_dialog_width),
                getResources().getDimensionPixelSize(R.dimen.status_dialog_height));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDataBinding().animationFirst.setVisibility(View.VISIBLE);
        getViewDataBinding().animationFirst.playAnimation();
        // Only the first animation runs, and it repeats. The other views are INVISIBLE, so they
        // keep their layout space but are not drawn.
        getViewDataBinding().animationFirst.loop(true);
        getViewDataBinding().animationThird.setVisibility(View.INVISIBLE);
        getViewDataBinding().animationSecond.setVisibility(View.INVISIBLE);
        getViewDataBinding().imageView.setVisibility(View.INVISIBLE);
        getViewDataBinding().animationSecond.setOnClickListener(v -> {
            // For any status other than 1, the click is only tracked and the dialog stays open.
            if (status == 1) {
                clickedClose = true;
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
