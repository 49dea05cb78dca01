/*
 * Starts an endless scale pulse on a view, shrinking it to 80% on both axes and back. The running
 * animator is returned so the caller can cancel it.
 */
package com.dornenor.camera.ui.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 脉冲动画工具类。
 * 给定一个 View，无限循环执行缩放动画（1 → 0.8 → 1），每次 1000ms，
 * 带减速插值器，启动延迟 100ms。
 */
public final class PulseAnimator {

    public static final PulseAnimator INSTANCE = new PulseAnimator();

    private PulseAnimator() {
    }

    /**
     * 对给定 View 启动脉冲动画。
     * @param view 目标控件
     * @return 创建的 ObjectAnimator
     */
    public final ObjectAnimator pulse(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(1000L);
        // It never ends on its own; only cancelling or ending the returned animator stops it.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new DecelerateInterpolator());
        // The start delay applies before the first cycle only, not between repeats.
        animator.setStartDelay(100L);
        animator.start();
        return animator;
    }
}
