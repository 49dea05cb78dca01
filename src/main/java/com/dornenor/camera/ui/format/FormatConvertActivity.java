/*
 * Shows a picked image's size and format and converts it between PNG and JPG. The two radio
 * buttons choose the target format: on open, the one for the other format is preselected, and a
 * tap on the one matching the source is undone. The convert tap sends non-VIP users to
 * VipPaymentActivity. For VIP users it runs the conversion on a worker thread, which fills
 * mTargetFormat and mTargetPath and posts a result code to mHandler. On the main thread the
 * handler then opens ConvertSucActivity or shows an error toast.
 */
package com.dornenor.camera.ui.format;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.AlbumUtil;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.ProgressRadioBinding;
import com.dornenor.camera.ui.utils.ImageFileUtils;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.io.File;

public class FormatConvertActivity extends BaseActivity<ProgressRadioBinding, BaseViewModel> {

    /**
     * Source image path, first from the "intent" extra, then replaced by each gallery pick that
     * exists on disk; the worker thread and the handler both read it.
     */
    private String mImgPath;

    /**
     * Written by the worker thread before it posts success, so the handler sees the path of the
     * file just produced.
     */
    private String mTargetPath;

    private String mTargetFormat;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isLoading(false);
            int resId;
            switch (msg.what) {
                case 0: {
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPath", mTargetPath);
                    // The source format is taken from mImgPath, so a gallery pick made after
                    // opening is the one reported.
                    bundle.putString("originFormat", ImageFileUtils.getImageType(mImgPath).toUpperCase());
                    bundle.putString("targetFormat", mTargetFormat);
                    Router.get().goActivityKill(FormatConvertActivity.this, ConvertSucActivity.class, bundle);
                }
                    break;
                case 1:
                    resId = R.string.convert_failed;
                    ToastUtil.show(FormatConvertActivity.this.getString(resId));
                    break;
                case 2:
                    resId = R.string.format_error;
                    ToastUtil.show(FormatConvertActivity.this.getString(resId));
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_format_convert;
    }

    @Override
    public String getPageName() {
        return getString(R.string.format_convert);
    }

    private void initTitleBar() {
        setToolBarRightTextVisible(true);
        rightText.setBackground(null);
        rightText.setTextColor(Color.parseColor("#ff0e1b2e"));
        rightText.setText(R.string.picture_gallery);
        setToolBarRightTextListener(v -> {
            checkToGallery();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Blocks touches and shows the spinner while a conversion runs; onKeyDown also reads the
     * spinner to refuse Back.
     */
    private void isLoading(boolean bl) {
        setCanTouchable(!bl);
        getViewDataBinding().progressBar.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    private void setImgMsg(String path) {
        Glide.with(this).asBitmap().load(path).into(getViewDataBinding().iconImage);
        getViewDataBinding().secondLabel.setText(String.format("%s%s", getString(R.string.label_size), ImageFileUtils.getFormattedFileSize(path)));
        // An empty path gets the "unknown" label instead of a type lookup.
        String type = path.equals("") ? getString(R.string.error_unknown) : ImageFileUtils.getImageType(path).toUpperCase();
        getViewDataBinding().firstLabel.setText(String.format("%s%s", getString(R.string.label_image_format), type));
        // Preselects the opposite format: a PNG source checks firstRadio, which the convert step
        // maps to JPG, and a JPG or JPEG source checks secondRadio, which maps to PNG.
        if (ImageFileUtils.getImageType(path).toUpperCase().contains("PNG")) {
            getViewDataBinding().firstRadio.setChecked(true);
        } else if (ImageFileUtils.getImageType(path).toUpperCase().contains("JPG") || ImageFileUtils.getImageType(path).toUpperCase().contains("JPEG")) {
            getViewDataBinding().secondRadio.setChecked(true);
        }

    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.drawable.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        Intent intent = getIntent();
        mImgPath = intent.getStringExtra("intent");
        setImgMsg(mImgPath);

        // secondRadio means PNG output, so for a PNG source the check is moved back to firstRadio
        // and the user is told the format matches the original.
        getViewDataBinding().secondRadio.setOnClickListener(v -> {
            if (ImageFileUtils.getImageType(mImgPath).toUpperCase().contains("PNG")) {
                getViewDataBinding().firstRadio.setChecked(true);
                ToastUtil.show("您选择的格式和原图一致");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getViewDataBinding().firstRadio.setOnClickListener(v -> {
            if (ImageFileUtils.getImageType(mImgPath).toUpperCase().contains("JPG") || ImageFileUtils.getImageType(mImgPath).toUpperCase().contains("JPEG")) {
                getViewDataBinding().secondRadio.setChecked(true);
                ToastUtil.show("您选择的格式和原图一致");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().titleText.setOnClickListener(v -> {
            EventTracker.trackClick("", "证件照格式转换", "", "", "转换并保存至相册");
            boolean isVip = LoginManager.INSTANCE.isVip();
            // Without VIP only the cashier tracking is filled in and the payment screen opens;
            // nothing is converted.
            if (!isVip) {
                CashierInfo.getInstance().pageCashier().setSubitem("")
                        .setName("证件照格式转换_转换并保存至相册");
                Router.get().goActivityResult(FormatConvertActivity.this, VipPaymentActivity.class, 100);
            } else {
                isLoading(true);
                // Radio state is read on the worker thread at start, and every branch ends by
                // posting exactly one message, so the spinner is always cleared.
                new Thread(() -> {
                    if (getViewDataBinding().radioGroup.getCheckedRadioButtonId() == getViewDataBinding().secondRadio.getId()) {
                        mTargetFormat = "PNG";
                        // Swaps everything after the last dot, e.g. "/sd/a.b.jpeg" becomes
                        // "/sd/a.b.png".
                        mTargetPath = mImgPath.substring(0, mImgPath.lastIndexOf(".")) + ".png";
                        if (ImageFileUtils.convertJpgToPng(FormatConvertActivity.this, mImgPath)) {
                            mHandler.sendEmptyMessage(0);
                            return;
                        }
                    } else if (getViewDataBinding().radioGroup.getCheckedRadioButtonId() == getViewDataBinding().firstRadio.getId()) {
                        mTargetFormat = "JPG";
                        mTargetPath = mImgPath.substring(0, mImgPath.lastIndexOf(".")) + ".jpg";
                        if (ImageFileUtils.convertPngToJpg(FormatConvertActivity.this, mImgPath)) {
                            mHandler.sendEmptyMessage(0);
                            return;
                        }
                    } else {
                        mHandler.sendEmptyMessage(2);
                        return;
                    }

                    // Reached only when the chosen conversion returned false.
                    mHandler.sendEmptyMessage(1);
                }).start();


            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the default handling only while the spinner is hidden; any other key, or
        // Back during a conversion, returns false without calling super, so the page cannot be
        // left mid-conversion.
        if (keyCode == KeyEvent.KEYCODE_BACK && !getViewDataBinding().progressBar.isShown())
            return super.onKeyDown(keyCode, event);
        return false;
    }

    protected void checkToGallery() {
        // The gallery opens only once storage permission is granted; the denial callback does
        // nothing.
        PermissionHelper.INSTANCE.requestStorage(this, () -> {
            toGallery();
            return null;
        }, () -> null, false);
    }

    public void toGallery() {
        //跳转图库
        AlbumUtil.takePicture(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code passed to AlbumUtil.takePicture; a result without data
        // leaves the current image unchanged.
        if (requestCode == 100) {
            if (data != null) {
                Uri uri = data.getData();
                //拿到图片的地址
                String picturePath = AlbumUtil.getImagePathFormUri(getActivity(), uri);
                // A URI that cannot be resolved to a path is reported and leaves mImgPath as it
                // was.
                if (TextUtils.isEmpty(picturePath)) {
                    ToastUtil.show(getString(R.string.picture_not_read));
                    return;
                }
                File file = new File(picturePath);
                // Only an existing file replaces the source and refreshes the labels and
                // preselected radio.
                if (file.exists()) {
                    mImgPath = picturePath;
                    setImgMsg(picturePath);
                } else {
                    ToastUtil.show(getString(R.string.error_image_not));
                }

            }
        }
    }
}
