/*
 * Base dialog fragment that inflates a data-binding layout, attaches a ViewModel chosen from the
 * subclass's second type argument, and sizes and styles its window. Subclasses supply the layout
 * through getLayoutId and tune the dialog by overriding the protected getters. onCreateView reads
 * the animation, layout and binding id, and onStart reads the cancel flags, gravity, dim amount
 * and size. show adds the fragment through a transaction that allows state loss, onDismiss passes
 * the event on to an optional listener, and the lifecycle and visibility callbacks are also
 * reported to an analytics tracking helper.
 */
package com.dornenor.camera.base.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.ParameterizedType;

public abstract class BaseDialogFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {

    /**
     * Set in onCreateView and null before the view is created.
     */
    private DB mDataBinding;
    /**
     * Null when the subclass's VM argument is BaseViewModel itself, and then nothing is bound.
     */
    private VM mViewModel;

    /**
     * get ViewDataBinding.
     *
     * @return DB.
     */
    protected DB getViewDataBinding() {
        return mDataBinding;
    }

    /**
     * get BaseViewModel.
     *
     * @return VM.
     */
    protected VM getViewModel() {
        return mViewModel;
    }

    private VM providerViewModel() {
        // Reads the type arguments that the concrete subclass passed to this class. For the cast
        // to hold, the runtime class must extend BaseDialogFragment directly with concrete types.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            // Index 1 is the VM argument and index 0 is the binding type.
            Class<VM> clazz = (Class<VM>) genericSuperclass.getActualTypeArguments()[1];
            if (clazz != BaseViewModel.class) {
                // The provider is scoped to this fragment, so the same instance comes back while
                // the fragment's ViewModel store survives, for example across a configuration
                // change.
                return ViewModelProviders.of(this).get(clazz);
            }
        }
        return null;
    }

    /**
     * 布局 id.
     */
    public abstract int getLayoutId();

    /**
     * BR id.
     */
    protected int getBindingVariable() {
        // Default id under which the ViewModel is set on the binding. Subclasses return their
        // layout's variable id.
        return 0;
    }

    /**
     * Dialog 动画 id.
     */
    protected int getDialogAnim() {
        // -1 means no window animation. Any other value is written to the window's animation style
        // in onCreateView.
        return -1;
    }

    /**
     * Dialog 宽度比例
     */
    protected float getScaleWidth() {
        // Fraction of the screen width that getWindowWidth uses.
        return 0.8f;
    }

    /**
     * 是否开启手机本地 返回键.
     */
    protected boolean getCanceled() {
        // Also decides what the back key does in onStart: returning false makes the key listener
        // consume back presses.
        return true;
    }

    /**
     * 点击外部是否退出.
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * dialog 退出监听.
     */
    private DismissListener dismissListener;

    /**
     * 获取背景暗度.
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * 窗口对齐方式 gravity.
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 高度.
     */
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 宽度.
     */
    protected int getWindowWidth() {
        // 获取手机屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Example: 0.8 × a 1080-pixel-wide screen gives 864 pixels, and the int cast drops any
        // fraction.
        return (int) (getScaleWidth() * outMetrics.widthPixels);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the current theme and only drops the title area, before the dialog is built.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 动画效果.
         */
        if (getDialogAnim() != -1) {
            // The dialog already exists when onCreateView runs, so its window attributes can be
            // changed here.
            if (getDialog().getWindow() != null) {
                WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
                if (windowParams != null) {
                    windowParams.windowAnimations = getDialogAnim();
                }
            }
        }
        // Inflated without a parent, since the dialog window supplies the size later in onStart.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        /**
         * 绑定 ViewModel.
         */
        mViewModel = providerViewModel();
        if (mViewModel != null) {
            // Binds the ViewModel and runs pending bindings at once, so the first frame shows its
            // values.
            mDataBinding.setVariable(getBindingVariable(), mViewModel);
            mDataBinding.executePendingBindings();
        }
        /**
         * 返回 View.
         */
        return mDataBinding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the fragment's own dismiss handling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here, after super.onStart has shown the dialog, so they
        // override what the theme set.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(getCanceledOnTouchOutside());
            getDialog().setCancelable(getCanceled());
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the key. With getCanceled false, back is
                        // swallowed; with true, the dialog handles back and cancels.
                        return !getCanceled();
                    }
                    return false;
                }
            });
            /**
             * 初始化窗口.
             */
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background and corners
                // show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                //对齐方式
                lp.gravity = getGravity();
                //黑暗度
                lp.dimAmount = getDimAmount();
                // By default the width is 80% of the screen width and the height wraps the
                // content.
                lp.width = getWindowWidth();
                lp.height = getWindowHeight();
                window.setAttributes(lp);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Allowing state loss means a show after state is saved does not throw, but the add may
        // not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {

        void onDismiss();
    }

}
