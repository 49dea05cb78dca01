/*
 * Hosts the tools screen, whose click listeners either open a screen directly, open the membership
 * payment page, or set galleryMode and ask for storage permission before opening the media picker.
 * The picker callback reads galleryMode to decide whether the picked paths go to format
 * conversion, compression or the deblur result screen, so the mode must be set before
 * checkToGallery() runs. The marriage-photo cell asks the view model for a size instead. Through
 * the mMarryIDSize observer and the marrySizeRequested flag, it then continues to a
 * camera-and-storage permission request and the camera screen. onActivityResult handles a separate
 * request code 100 path that also ends in format conversion.
 */
package com.dornenor.camera.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bravotra.loginandpaylib.config.VipType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.utils.AlbumUtil;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.databinding.ImageGridBinding;
import com.dornenor.camera.ui.album2.MediaPicker;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.compress.CompressActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.facebecomesclear.PhotoMaskParallelResultActivity;
import com.dornenor.camera.ui.format.FormatConvertActivity;
import com.dornenor.camera.ui.tutorial.TutorialActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.io.File;
import java.util.ArrayList;

public class ToolsFragment extends BaseFragment<ImageGridBinding, ToolsViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns it in pixels, as used below to size the divider spacer.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Only request code 100 with non-null data is handled: the returned Uri is resolved to a file
     * path, and the format-conversion screen opens only when that path is non-empty and the file
     * exists, otherwise a toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (100 == requestCode) {
            String imagePathFormUri = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
            if (TextUtils.isEmpty(imagePathFormUri)) {
                ToastUtil.show("选择图片失败");
            } else {
                File file = new File(imagePathFormUri);
                if (file.exists()) {
                    Router.get().goActivity(getActivity(), FormatConvertActivity.class, imagePathFormUri);
                } else {
                    ToastUtil.show("照片已损坏");
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //占位 view 的高度设为状态栏高度
        ViewGroup.LayoutParams layoutParams=getViewDataBinding().divider.getLayoutParams();
        layoutParams.height=getStatusBarHeight(requireContext());
        getViewDataBinding().divider.setLayoutParams(layoutParams);

        // The page view is tracked once when the view is created; setUserVisibleHint tracks it
        // again each time the fragment becomes visible.
        EventTracker.trackView("证件照格式转换","");
        getViewDataBinding().image7.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Lifetime members get a toast and an early return; the click is reported to
                // SensorsData before returning because the return skips the call at the end of the
                // listener.
                if (LoginManager.INSTANCE.isVipType(VipType.FOREVER)) {
                    ToastUtil.show("您已经是终身会员了哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The payment page opens only when AppUtils2.isClickAllowed() returns true, and
                // CashierInfo is filled with this entry's name and subitem before navigating.
                if (AppUtils2.isClickAllowed()) {
                    CashierInfo.getInstance()
                            .setName("发现_变美PRO")
                            .setSubitem("发现").pageCashier();
                    Router.get().goActivity(getActivity(), VipPaymentActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().image5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick("","发现","","","拍照教程");
                Router.get().goActivity(getActivity(), TutorialActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().cell3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick("","发现","","","结婚证件照");
                // The flag must be set before getSizeByTab() so the mMarryIDSize observer below
                // accepts the size this click asked for.
                marrySizeRequested = true;
                getViewModel().getSizeByTab(getString(R.string.jz_marry_name), 5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().cell2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick("","发现","","","证件照格式转换");
                // galleryMode is read later inside the asynchronous picker callback, so it has to
                // be assigned before checkToGallery() starts the permission request.
                galleryMode = TYPE_PHOTO;
                checkToGallery();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().cell1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick("","发现","","","压缩证件照");
                // Compression mode also changes the picker call in toGallery(), which passes 9
                // instead of 1 as the first argument.
                galleryMode = TYPE_COMPRESSION;
                checkToGallery();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        getViewDataBinding().cell5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same lifetime-member guard and payment flow as image7, differing only in the
                // cashier entry name.
                if (LoginManager.INSTANCE.isVipType(VipType.FOREVER)) {
                    ToastUtil.show("您已经是终身会员了哦");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (AppUtils2.isClickAllowed()) {
                    CashierInfo.getInstance()
                            .setName("发现_解锁VIP功能")
                            .setSubitem("发现").pageCashier();
                    Router.get().goActivity(getActivity(), VipPaymentActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // LiveData delivers its latest value to a newly registered observer, so without the flag a
        // re-created view would restart the camera flow for an old size; clearing the flag first
        // makes one click lead to one camera request.
        getViewModel().mMarryIDSize.observe(getViewLifecycleOwner(), new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize idSize) {
                if (!marrySizeRequested) {
                    return;
                }
                marrySizeRequested = false;
                checkToMakePhotos(idSize);
            }
        });
        getViewDataBinding().cell4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.trackClick("","发现","","","模糊变高清");
                // Deblur mode makes toGallery() pass true for the (2 == galleryMode) flag and
                // route the first picked path to PhotoMaskParallelResultActivity.
                galleryMode = TYPE_CLEAR;
                checkToGallery();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Picker modes stored in galleryMode; toGallery() also compares the mode against the bare
     * literals 1 and 2, so these values must stay 0, 1 and 2.
     */
    private final int TYPE_PHOTO = 0; //格式转换
    private final int TYPE_COMPRESSION = 1; //压缩证件
    private final int TYPE_CLEAR = 2; //模糊变高清
    /**
     * Shared between the click listeners and the picker callback; it defaults to format
     * conversion.
     */
    private int galleryMode = TYPE_PHOTO;
    /**
     * True only between a marriage-cell click and the next mMarryIDSize value handled by the
     * observer.
     */
    private boolean marrySizeRequested = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 在用户可见时统计事件
            EventTracker.trackView("发现","");
        }
    }

    /**
     * Requests storage access and calls toGallery() from the granted callback; the denied callback
     * just returns null, so a refusal leaves the screen unchanged.
     */
    @Override
    protected void checkToGallery() {
        PermissionHelper.INSTANCE.requestStorage(requireActivity(), () -> {
            toGallery();
            return null;
        }, () -> null, false);
    }

    @Override
    public void toGallery() {
        try {
            // The first argument is 9 when galleryMode is 1 and 1 otherwise, and the boolean (2 ==
            // galleryMode) is true only in deblur mode; for example galleryMode 1 yields 9 and
            // false, galleryMode 2 yields 1 and true.
            MediaPicker.INSTANCE.startPicker(1 == galleryMode?9:1, requireActivity(), new ArrayList<>(), 1, true, (2 == galleryMode), null, null, 0, (it, list) -> {
                // Format conversion uses only the first picked path and repeats the checks from
                // onActivityResult: an empty path or a missing file gives a toast instead of
                // navigation.
                if (TYPE_PHOTO == galleryMode) {
                    String imagePathFormUri = list.get(0);
                    if (TextUtils.isEmpty(imagePathFormUri)) {
                        ToastUtil.show("选择图片失败");
                    } else {
                        File file = new File(imagePathFormUri);
                        if (file.exists()) {
                            Router.get().goActivity(getActivity(), FormatConvertActivity.class, imagePathFormUri);
                        } else {
                            ToastUtil.show("照片已损坏");
                        }
                    }
                } else if (TYPE_COMPRESSION == galleryMode) {
                    // 压缩证件照
                    if (null == list || 0 == list.size()) {
                        ToastUtil.show("选择图片失败");
                        return null;
                    }
                    // After the empty-list check, an import click is tracked and the whole path
                    // list is forwarded to CompressActivity under the checkList extra; this is the
                    // only branch that passes more than the first path.
                    EventTracker.trackClick("","压缩证件照","","","导入");
                    Intent intent = new Intent(getActivity(), CompressActivity.class);
                    intent.putStringArrayListExtra("checkList", list);
                    startActivity(intent);
                } else {
                    // Any other mode, in practice TYPE_CLEAR, opens the deblur result screen with
                    // the first picked path as imagePath.
                    Intent intent = new Intent(getActivity(), PhotoMaskParallelResultActivity.class);
                    intent.putExtra("imagePath", list.get(0));
                    startActivity(intent);
                }
                return null;
            });
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; it is printed and the picker request is
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void checkToMakePhotos(IDSize idSize) {
        // Both camera and storage permission are needed; on grant it continues to toMakePhotos()
        // with the same IDSize, on refusal nothing happens.
        PermissionHelper.INSTANCE.requestCameraAndStorage(requireActivity(), () -> {
            toMakePhotos(idSize);
            return null;
        }, () -> null, false);
    }

    @Override
    public void toMakePhotos(IDSize idSize) {
        // When CameraHelper reports no available camera, the method returns without touching edit
        // state or navigating.
        if (CameraHelper.isCameraAvailable()) {
            // Edit state is reset before the new size, type 1 and position 0 are set, so values
            // from an earlier editing session do not carry over; CameraActivity opens only once
            // that state is in place.
            EditStateManager.getInstance().resetAll();
            EditStateManager.getInstance().setIdSize(idSize);
            EditStateManager.getInstance().setType(1);
            EditStateManager.getInstance().setCurrentPosition(0);
            Router.get().goActivity(getActivity(), CameraActivity.class);
        }
    }
}
