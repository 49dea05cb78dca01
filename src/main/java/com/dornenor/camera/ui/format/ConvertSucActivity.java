/*
 * Shows the result of a finished image format conversion, and lets the user pick another picture
 * to convert. onCreate reads the converted file path and both format names from the Bundle passed
 * through Router, loads the image with Glide, and writes the format texts. The toolbar's right
 * text opens the album with request code 100. onActivityResult then checks the chosen path and
 * opens FormatConvertActivity for the new picture before closing this page.
 */
package com.dornenor.camera.ui.format;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.AlbumUtil;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.IconTitleBinding;

import java.io.File;

/**
 * 转换成功页面
 */
public class ConvertSucActivity extends BaseActivity<IconTitleBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_suc;
    }

    @Override
    public String getPageName() {
        return getString(R.string.str_title_convert_suc);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.mipmap.ic_back_black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();

        // The starting page must pass a Bundle holding "targetPath", "originFormat" and
        // "targetFormat". If no Bundle arrives, the getString calls fail.
        Bundle bundle = (Bundle) Router.get().getParcelableExtra(this);
        String targetPath = bundle.getString("targetPath");
        String originFormat = bundle.getString("originFormat");
        String targetFormat = bundle.getString("targetFormat");

        // Glide loads the converted file in the background and puts it into ivIcon when it is
        // ready.
        Glide.with(this).asBitmap().load(targetPath).into(getViewDataBinding().ivIcon);

        // Both format texts are only set when both names are present; otherwise the layout's
        // default texts stay.
        if (originFormat != null && targetFormat != null) {
            getViewDataBinding().tvTitle.setText(String.format("%s%s", getString(R.string.str_main_3), originFormat));
            getViewDataBinding().tvSubtitle.setText(String.format("%s%s", getString(R.string.str_title_4), targetFormat));
        }
    }

    private void initTitleBar() {
        setToolBarRightTextVisible(true);
        rightText.setBackground(null);
        rightText.setTextColor(Color.parseColor("#ff0e1b2e"));
        rightText.setText(R.string.str_continue_convert);
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Request code 100 must match the check in onActivityResult, or the picked image
                // is ignored.
                AlbumUtil.takePicture(ConvertSucActivity.this, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a result is handled whenever the request code matches and
        // data is not null.
        if (requestCode == 100 && null != data) {
            String path = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show(getString(R.string.str_select_failed));
            } else {
                // A path that resolves but points to no existing file is reported as a format
                // error, not as a failed selection.
                if (new File(path).exists()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", path);
                    // The picked path itself is sent as the extra. finish() then removes this
                    // page, so pressing back does not return to the old result.
                    Router.get().goActivity(getActivity(), FormatConvertActivity.class, path);
                    finish();
                } else {
                    ToastUtil.show(getString(R.string.str_photo_format_error));
                }
            }
        }
    }
}
