/*
 * Base fragment that inflates a data-binding layout and attaches a fragment-scoped ViewModel
 * chosen from the subclass's second type argument. It also adds shared helpers for navigation, for
 * gallery and camera flows that wait on permissions, and for calls into the host BaseActivity. The
 * view is inflated in onCreateView and the ViewModel is bound in onViewCreated, so the binding
 * exists before it is used. Visibility and lifecycle callbacks are also reported to an analytics
 * tracking helper.
 */
package com.dornenor.camera.base.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.utils.AppUtils2;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /**
     * Holds the last value read by isVivoAndNoLogin.
     */
    protected boolean isAutoLogin = false;

    private DB mDataBinding;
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
    public VM getViewModel() {
        return mViewModel;
    }

    private VM providerViewModel() {
        // Same lookup as the dialog base. The runtime class must extend BaseFragment directly with
        // concrete type arguments, and index 1 is the VM argument.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            Class<VM> clazz = (Class<VM>) genericSuperclass.getActualTypeArguments()[1];
            if (clazz != BaseViewModel.class) {
                // The method returns null below when VM is BaseViewModel itself, so no variable is
                // bound.
                return new ViewModelProvider(this).get(clazz);
            }
        }
        return null;
    }

    protected abstract int getLayoutId();

    protected int getBindingVariable() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container to get layout params but not attached, because the
        // fragment manager adds the root.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is bound here rather than in onCreateView, once the binding already
        // exists.
        mViewModel = providerViewModel();
        if (mViewModel != null) {
            mDataBinding.setVariable(getBindingVariable(),
                    mViewModel);
            mDataBinding.executePendingBindings();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void goActivity(Class<? extends Activity> clazz) {
        // Navigation happens only when AppUtils2.isClickAllowed() returns true; otherwise the call
        // is dropped without notice.
        if (AppUtils2.isClickAllowed()) {
            Router.get().goActivity(getActivity(), clazz);
        }
    }

    /**
     * 权限判断
     */
    protected void checkToGallery() {
        //拿到权限才跳转到相册
        MyLog.e("checkToGallery---------");
        // The gallery opens only from the granted callback, and the second callback does nothing.
        PermissionHelper.INSTANCE.requestStorage(requireActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                //拿到权限，才能进图库
                toGallery();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, false);
    }

    public void checkToMakePhotos(IDSize idSize) {
        MyLog.e("checkToMakePhotos---------");
        // Same pattern for camera plus storage permission, passing idSize on to toMakePhotos.
        PermissionHelper.INSTANCE.requestCameraAndStorage(
                requireActivity()
                , new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        //拿到权限，才能去拍摄
                     toMakePhotos(idSize);
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, false
        );
    }

    /**
     * 去拍摄照片
     */
    public void toMakePhotos(IDSize idSize) {
    }

    /**
     * 图库
     */
    public void toGallery() {
        try {
            Intent intent = new Intent();
            // Below API 19 a generic content picker is used; newer versions pick directly from the
            // external image store.
            if (Build.VERSION.SDK_INT < 19) {// API 19
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            // The chosen image comes back in onActivityResult under request code 100.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app can handle the intent; it is logged and nothing opens.
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public boolean isVivoAndNoLogin() {
        // Requires the host to be a BaseActivity. The result is also cached in isAutoLogin.
        isAutoLogin = ((BaseActivity) getActivity()).isVivoAndNoLogin();
        return isAutoLogin;
    }

    /**
     * 全局控制是否可以触摸
     */
    protected void setCanTouchableImpl(boolean canTouchable) {
        // Any exception, such as a host that is not a BaseActivity or no host at all, is caught
        // and logged, and the call then has no effect.
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setCanTouchable(canTouchable);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
