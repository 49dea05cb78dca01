/*
 * Settings screen. Its rows open the system-permission page and the logout page, and a third row
 * signs the user out after a confirmation dialog. The logout rows are shown only if the user is
 * logged in when the screen is created. While the progress bar is visible, the back key is
 * ignored, and the view model's loading flag both disables touch and toggles that same bar.
 */
package com.dornenor.camera.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.ProgressItemBinding3;
import com.dornenor.camera.ui.LogoutActivity;
import com.dornenor.camera.ui.dialog.BottomConfirmDialog;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.analytics.EventTracker;

public class SettingActivity extends BaseActivity<ProgressItemBinding3, SettingViewModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle("设置")
                .setNavButton(R.drawable.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login state is read once here, so the rows do not update if the state changes while the
        // screen stays open.
        initMenu();
        getViewDataBinding().loadingLayout.setOnClickListener(v -> {
            Router.get().goActivity(getActivity(), SysPermissionActivity.class);
        });
        getViewDataBinding().rl1.setOnClickListener(v -> {
            Router.get().goActivity(getActivity(), LogoutActivity.class);
        });
        getViewDataBinding().nameTV.setOnClickListener(v -> {
            //退出登录
            EventTracker.trackEvent("", "我的页",
                    "", "设置", "退出登录");

            //展示确认对话框
            BottomConfirmDialog dialog = new BottomConfirmDialog(this, () -> {
                EventTracker.trackEvent("", "我的页",
                        "", "退出登录", "确认");
                // After confirmation the progress bar is shown, logout2 runs, and then a 1200 ms
                // delay hides the bar and closes the screen; back presses during that delay are
                // ignored by onKeyDown.
                setProgressVisible(true);

                //退出登录
                LoginManager.INSTANCE.logout2();

                //延时1.2秒后关闭页面
                new Handler().postDelayed(() -> {
                    setProgressVisible(false);
                    finish();
                }, 1200);
            });
            dialog.show();
        });
        // Touch is disabled for as long as isLoading is true, e.g. true makes the screen
        // untouchable and shows the bar, false restores both.
        getViewModel().mIsLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                setCanTouchable(!isLoading);
                getViewDataBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void initMenu() {
        if (LoginManager.INSTANCE.isLogin2()) {
            getViewDataBinding().rl1.setVisibility(View.VISIBLE);
            getViewDataBinding().nameTV.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().rl1.setVisibility(View.GONE);
            getViewDataBinding().nameTV.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int realKeyCode = KeyEvent.KEYCODE_BACK;
        if (keyCode == realKeyCode) {
            // isShown is used so that only a visible progress bar blocks the back press; super is
            // skipped in that case, so the press is not acted on.
            if (!getViewDataBinding().progressBar.isShown()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        } else {
            // Keys other than back return false without reaching the superclass handler.
            return false;
        }
    }

    private void setProgressVisible(boolean isShow) {
        getViewDataBinding().progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
