/*
 * Shows a dialog fragment whose image button appears only after a looping animation ends. Tapping
 * that button dismisses the dialog and passes the result 5 to an optional listener, while tapping
 * the other image only dismisses.
 */
package com.dornenor.camera.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.LottiePairBinding;

public class AnimatedDialogFragment extends BaseDialogFragment<LottiePairBinding, BaseViewModel> {

    public interface OnResultListener {
        void onResult(int result);
    }

    /**
     * Held only in this field and not in the fragment arguments, so it must be set before the
     * buttons are tapped.
     */
    private OnResultListener listener;

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ab_test_leave;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 动画播放结束后显示按钮
        getViewDataBinding().loopAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // startAnimation is made visible here, so it can be tapped only after
                // loopAnimation has finished.
                getViewDataBinding().startAnimation.setVisibility(View.VISIBLE);
            }
        });

        // 点第一张图片，关闭并回传 5
        getViewDataBinding().startAnimation.setOnClickListener(v -> {
            // Dismisses before delivering the result, and the result is skipped when no listener
            // is set.
            dismiss();
            if (listener != null) {
                listener.onResult(5);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 点第二张图片，关闭
        getViewDataBinding().staticImage.setOnClickListener(v -> {
            // Closes without any result callback.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
