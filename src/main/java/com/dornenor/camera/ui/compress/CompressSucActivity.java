/*
 * Shows the compression result screen and offers another round. Its continue control opens the
 * picker with an empty selection. On a non-empty pick it launches CompressActivity with the paths
 * in the "checkList" extra and finishes itself. Coming back from request code 100 as a VIP replays
 * that click. mHandler and isLoading pair a progress bar and touch lock with success or failure
 * toasts for saving to the album.
 */
package com.dornenor.camera.ui.compress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.ProgressItemBinding2;
import com.dornenor.camera.ui.album2.MediaPicker;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.io.File;
import java.util.ArrayList;

public class CompressSucActivity extends BaseActivity<ProgressItemBinding2, BaseViewModel> {

    /**
     * The no-argument constructor binds the handler to the main looper. It hides the progress bar,
     * then shows the album-saved toast for what 0 or the failure toast for what 1.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isLoading(false);
            switch (msg.what) {
                case 0:
                    ToastUtil.show(getString(R.string.toast_album_ok));
                    break;
                case 1:
                    ToastUtil.show(getString(R.string.toast_album_fail));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compress_suc;
    }

    @Override
    public String getPageName() {
        return getString(R.string.convert_result);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.drawable.nav_ic_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewDataBinding().messageText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                EventTracker.trackClick("", "压缩证件照", "", "", "继续压缩");
                MediaPicker.INSTANCE.startPicker(9, CompressSucActivity.this, new ArrayList<>(), 1, true,
                        false, null, null, 0, new Function2<Activity, ArrayList<String>, Unit>() {
                            @Override
                            public Unit invoke(Activity activity, ArrayList<String> paths) {
                                MediaPicker.INSTANCE.finishWithExit(activity);
                                // A null or empty pick shows a toast and leaves this screen open.
                                if (paths == null || paths.size() == 0) {
                                    ToastUtil.show("选择图片失败");
                                    return null;
                                }
                                // The next screen gets the paths through the same "checkList"
                                // extra that CompressActivity reads in onCreate. finish() then
                                // removes this result screen from the back stack.
                                Intent intent = new Intent(getActivity(), CompressActivity.class);
                                intent.putStringArrayListExtra("checkList", paths);
                                startActivity(intent);
                                finish();
                                return null;
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the request code CompressActivity uses when it opens
        // VipPaymentActivity. The continue action is replayed only if the user is now a VIP.
        if (requestCode == 100 && LoginManager.INSTANCE.isVip()) {
            getViewDataBinding().messageText.performClick();
        }
    }

    private void deleteTemp(String filePath) {
        new File(filePath).delete();
    }


    /**
     * Showing turns on the progress bar and blocks touch through the base class; hiding undoes
     * both.
     */
    private void isLoading(boolean show) {
        setCanTouchable(!show);
        getViewDataBinding().progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
