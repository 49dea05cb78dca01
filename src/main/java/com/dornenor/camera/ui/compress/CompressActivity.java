package com.dornenor.camera.ui.compress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.SeekBarPanelBinding;
import com.dornenor.camera.ui.album2.MediaPicker;
import com.dornenor.camera.ui.album2.ui.AlbumActivityV2;
import com.dornenor.camera.ui.dialog.LoadingDialogHelper;
import com.dornenor.camera.ui.utils.ActivityStack;
import com.dornenor.camera.ui.utils.ImageFileUtils;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.PhotoExporter;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.io.File;
import java.util.ArrayList;

public class CompressActivity extends BaseActivity<SeekBarPanelBinding, BaseViewModel> {
    private SelectedImageAdapter mAdapter;
    private float scale = 0f;
    private Dialog mDialog;
    private ArrayList<ConvertImageInfo> dataList;
    private ArrayList<String> checkList;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isLoading(false);
            switch (msg.what) {
                case 0:
                    ActivityStack.getInstance().finishActivitiesOfClass(AlbumActivityV2.class); //关闭相册
                    Router.get().goActivityKill(CompressActivity.this, CompressSucActivity.class);
                    break;
                case 1:
                    ToastUtil.show(getString(R.string.res_convert_img_error));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compress;
    }

    @Override
    public String getPageName() {
        return getString(R.string.albumCompress);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.drawable.ic_nav_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setNavigationOnClickListener(v -> {
            EventTracker.trackClick("", "压缩证件照", "", "", "返回");
            onNavClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        checkList = getIntent().getStringArrayListExtra("checkList");
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            dataList.add(new ConvertImageInfo(checkList.get(i)));
        }
        dataList.add(null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        EventTracker.trackView("压缩证件照", "");
        mDialog = LoadingDialogHelper.createLoadingDialog(this, "");
        getViewDataBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new SelectedImageAdapter();
        mAdapter.setData(dataList);
        mAdapter.setOnRemoveListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (checkList.size() > integer) {
                    checkList.remove((int) integer);
                    EventTracker.trackClick("", "压缩证件照", "", "", "删除");
                    setBtnEnable();
                }
                return null;
            }
        });
        mAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<ConvertImageInfo>() {
            @Override
            public void onItemClick(int position, ConvertImageInfo mData, View view) {
                if (position == dataList.size() - 1) {
                    EventTracker.trackClick("", "压缩证件照", "", "", "添加");
                    MediaPicker.INSTANCE.startPicker(9, CompressActivity.this, checkList, 1, true,
                            false, null, null, 0, new Function2<Activity, ArrayList<String>, Unit>() {
                                @Override
                                public Unit invoke(Activity activity, ArrayList<String> paths) {
                                    MediaPicker.INSTANCE.finishWithExit(activity);
                                    checkList.clear();
                                    dataList.clear();
                                    checkList.addAll(paths);
                                    for (int i = 0; i < checkList.size(); i++) {
                                        dataList.add(new ConvertImageInfo(checkList.get(i)));
                                    }
                                    dataList.add(null);
                                    mAdapter.notifyDataSetChanged();
                                    setBtnEnable();
                                    return null;
                                }
                            });
                }
            }
        });
        getViewDataBinding().recyclerView.setAdapter(mAdapter);
        getViewDataBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The four choices are the binding's option radios, in order.
                switch (i == getViewDataBinding().optionOne.getId() ? 1 : i == getViewDataBinding().optionTwo.getId() ? 2
                        : i == getViewDataBinding().optionThree.getId() ? 3 : i == getViewDataBinding().optionFour.getId() ? 4 : 0) {
                    case 1:
                        EventTracker.trackClick("", "压缩证件照", "", "", "缩小优先");
                        getViewDataBinding().seekBar.setProgress(39);
                        scale = 0.4f;
                        getViewDataBinding().seekBar.setTouchable(false);
                        break;
                    case 2:
                        EventTracker.trackClick("", "压缩证件照", "", "", "均匀压缩");
                        getViewDataBinding().seekBar.setProgress(59);
                        scale = 0.6f;
                        getViewDataBinding().seekBar.setTouchable(false);
                        break;
                    case 3:
                        EventTracker.trackClick("", "压缩证件照", "", "", "清晰优先");
                        getViewDataBinding().seekBar.setProgress(69);
                        scale = 0.7f;
                        getViewDataBinding().seekBar.setTouchable(false);
                        break;
                    case 4:
                        EventTracker.trackClick("", "压缩证件照", "", "", "自定义");
                        getViewDataBinding().seekBar.setProgress(49);
                        scale = 0.5f;
                        getViewDataBinding().seekBar.setTouchable(true);
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);

            }
        });
        getViewDataBinding().seekBar.setProgress(49);
        scale = 0.5f;
        getViewDataBinding().seekBar.setTouchable(true);
        getViewDataBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getViewDataBinding().valueText.setText((progress + 1) + "%");
                scale = progress / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        getViewDataBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (AppUtils2.isClickAllowed()) {
                    EventTracker.trackClick("", "压缩证件照", "", "", "开始转换");
                    if (checkList == null || checkList.size() == 0) {
                        ToastUtil.show(getString(R.string.res_select_img_empty));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (!LoginManager.INSTANCE.isVip()) {
                        CashierInfo.getInstance().pageCashier().setSubitem("").setName("压缩结果_保存到相册");
                        Router.get().goActivityResult(CompressActivity.this, VipPaymentActivity.class, 100);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    isLoading(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> outList = new ArrayList<>();
                            for (int i = 0; i < checkList.size(); i++) {
                                Pair<String, Boolean> pair = compressImg(checkList.get(i));
                                if (pair.second) {
                                    outList.add(pair.first);
                                    PhotoExporter.getInstance().copyToPhotos(pair.first);
                                }

                            }
                            if (outList.isEmpty()) {
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    }).start();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setBtnEnable();
    }


    private void setBtnEnable() {
        MyLog.e("checkList = " + checkList.size());
        boolean enable = false;
        if (checkList != null && checkList.size() > 0) {
            enable = true;
        }
        getViewDataBinding().setEnabled(enable);
    }

    private void isLoading(boolean show) {
        setCanTouchable(!show);
        if (show) {
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    private Pair<String, Boolean> compressImg(String filePath) {
        boolean isOk = false;
        String outputPath = PhotoExporter.getInstance().getPhotosDir();
        File file = new File(outputPath);
        if (!file.exists()) {
            file.mkdir();
        }
        int targetSize = (int) ImageFileUtils.getFileSize(filePath) / 1024;
        long outputSize = (long) (targetSize * scale);
        String fileName = "com_" + filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        String mTargetPath = outputPath.concat(File.separator).concat(fileName);
        if (ImageFileUtils.getImageType(filePath).equalsIgnoreCase("PNG")) {
            if (new File(mTargetPath).exists()) {
                MyLog.e("mTargetPath exists ,delete file  = " + new File(mTargetPath).delete());
            }
            isOk = ImageFileUtils.compressPngToSize(filePath, mTargetPath, outputSize);
        } else {
            isOk = ImageFileUtils.compressJpgToSize(filePath, mTargetPath, outputSize);
        }
        return new Pair<>(mTargetPath, isOk);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !mDialog.isShowing()) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


}
