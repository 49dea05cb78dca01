/*
 * Shows whether storage and camera permissions are granted and lets the user jump to the system
 * permission settings from either panel. The status is recomputed in onResume rather than
 * onCreate, so returning from the settings screen refreshes both the text and the icons. The
 * storage status covers the read and write permissions together in one check; the camera status
 * uses titleText and leftIcon for storage, subtitleText and rightIcon for camera.
 */
package com.dornenor.camera.ui.setting;

import android.Manifest;
import android.os.Bundle;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.databinding.HeaderLayoutBinding;
import com.dornenor.camera.utils.PermissionChecker;

public class SysPermissionActivity extends BaseActivity<HeaderLayoutBinding, BaseViewModel> {

    public static final String SYS_PERMISSION_PAGE = "SysPermissionActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_permission;
    }

    @Override
    public String getPageName() {
        return SYS_PERMISSION_PAGE;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle("系统权限管理")
                .setNavButton(R.drawable.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both panels open the same settings page; which permission is changed is left to the user
        // there.
        getViewDataBinding().rightPanel.setOnClickListener(v -> {
            com.solnero.permissionmanager.PermissionSettings.openSettings(this.getActivity());
        });

        getViewDataBinding().leftPanel.setOnClickListener(v -> {
            com.solnero.permissionmanager.PermissionSettings.openSettings(this.getActivity());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a check throws, the stack trace is printed and the views keep whatever text and icons
        // they already had.
        try {
            //判断存储权限
            if (PermissionChecker.hasPermissions(this.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                getViewDataBinding().titleText.setText(getString(R.string.permission_enable));
                getViewDataBinding().leftIcon.setImageResource(R.drawable.ic_filter_select);
            } else {
                getViewDataBinding().titleText.setText(getString(R.string.permission_disable));
                getViewDataBinding().leftIcon.setImageResource(R.drawable.ic_filter_normal);
            }
            //判断相机
            if (PermissionChecker.hasPermissions(this.getActivity(), Manifest.permission.CAMERA)) {
                getViewDataBinding().subtitleText.setText(getString(R.string.permission_enable));
                getViewDataBinding().rightIcon.setImageResource(R.drawable.ic_filter_select);
            } else {
                getViewDataBinding().subtitleText.setText(getString(R.string.permission_disable));
                getViewDataBinding().rightIcon.setImageResource(R.drawable.ic_filter_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
