/*
 * Lists one category of ID photo sizes and starts the camera for a tapped size. newInstance stores
 * the category in the "type" argument, and onCreate reads it. onViewCreated then loads hot sizes
 * for 1 or spec sizes otherwise, and mSizes feeds the adapter. A tap resets and fills
 * EditStateManager, asks for camera and storage permission before opening CameraActivity, and logs
 * a click for the category.
 */
package com.dornenor.camera.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.RecyclerBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.List;

public class SizeListFragment extends BaseFragment<RecyclerBinding, MoreSizeViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_size;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    /**
     * Category from the arguments: 1 means hot sizes, and 2 to 5 map to the tracking labels below.
     */
    private int sizeType;


    /**
     * The type is stored in arguments rather than a constructor parameter so it survives fragment
     * recreation.
     */
    public static SizeListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        SizeListFragment fragment = new SizeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView(){
        SizeAdapter adapter = new SizeAdapter();
        adapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<IDSize>() {
            @Override
            public void onItemClick(int position, IDSize data, View view) {

                // Taps that isClickAllowed rejects do nothing, not even tracking.
                if (AppUtils2.isClickAllowed()) {
                    EditStateManager manager = EditStateManager.getInstance();
                    //在这里对EditStateManager进行启动时对配置
                    manager.resetAll();
                    manager.setIdSize(data);
                    manager.setType(sizeType);
                    manager.setCurrentPosition(position);
                    // The camera opens only from the permission success callback, but the tracking
                    // below runs whatever the permission outcome.
                    openCameraWithPermission(data);

                    // A type with no case here, such as 0, sends no click event.
                    switch (sizeType) {
                        case 1:
                            EventTracker.trackClick("","首页","热门规格","规格",data.getTitle());
                            break;
                        case 2:
                            EventTracker.trackClick("","首页","常规尺寸","规格",data.getTitle());
                            break;
                        case 3:
                            EventTracker.trackClick("","首页","护照签证","规格",data.getTitle());
                            break;
                        case 4:
                            EventTracker.trackClick("","首页","考试照片","规格",data.getTitle());
                            break;
                        case 5:
                            EventTracker.trackClick("","首页","生活其他","规格",data.getTitle());
                            break;
                    }

                }
            }
        });
        getViewDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getViewDataBinding().recyclerView.setAdapter(adapter);
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        getViewModel().mSizes.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizes) {
                adapter.addAll(idSizes);
            }
        });
    }
    /**
     * The denial callback only returns null, so a refused permission leaves the user on this list.
     */
    private void openCameraWithPermission(IDSize data) {
        //打开相机的时候需要对相机权限进行判断，对存储权限进行判断和申请
        PermissionHelper.INSTANCE.requestCameraAndStorage(requireActivity(),() -> {
            //成功时的回调函数，执行启动相机
            Log.e("devuser ", "invoke: 3333");
            openCamera(data);
            return null;
        }, ()->{return null;},false);


    }
    public void openCamera(IDSize data) {
        Router.get().goActivity(getActivity(), CameraActivity.class,data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, sizeType stays 0.
        if (getArguments()!=null){
            sizeType = getArguments().getInt("type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        // Any value other than 1, including 0 from missing arguments, is passed to getSize as the
        // spec id.
        if (sizeType == 1){
            getViewModel().getHotSize();
        }else {
            getViewModel().getSize(sizeType);
        }
    }
}
