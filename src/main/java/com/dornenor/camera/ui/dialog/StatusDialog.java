/*
 * Shows a fixed-size status dialog whose close rules depend on an integer status read from the
 * arguments. Status 0 reports not cancelable, 1 reports cancelable by the back key and by outside
 * touch, and other values report the back key only. With status 1, every dismissal calls the host
 * activity's onBackPressed, including the one from the animationTwo click.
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
import com.dornenor.camera.databinding.LottieBinding;

/**
 * 播放动画状态弹窗
 */
public class StatusDialog extends BaseDialogFragment<LottieBinding, BaseViewModel> {
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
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
            // Reads the "stauts" key. Callers must use this exact spelling, otherwise status stays
            // 0.
            status = getArguments().getInt("stauts");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: with status 1 and a close through the animationTwo click, dismiss() leads here
        // and the activity is also sent back. No flag separates that click from other closes.
        if (status == 1 && getActivity() != null) {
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
        // At start only animationOne is shown. The other two are INVISIBLE and keep their layout
        // space.
        getViewDataBinding().animationOne.setVisibility(View.VISIBLE);
        getViewDataBinding().animationThree.setVisibility(View.INVISIBLE);
        getViewDataBinding().animationTwo.setVisibility(View.INVISIBLE);
        getViewDataBinding().animationTwo.setOnClickListener(v -> {
            // For any other status, the click is only tracked.
            if (status == 1) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
