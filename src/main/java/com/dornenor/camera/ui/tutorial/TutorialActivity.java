/*
 * Shows the photo tutorial screen and records whether this is the user's first visit to it. The
 * flag is read from and written to shared preferences through Sp after the base activity has been
 * created.
 */
package com.dornenor.camera.ui.tutorial;

import android.os.Bundle;

import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.databinding.PlainBinding;

/**
 * 拍照教程页
 * isFirstTutorial：首次进入本页时为 true
 */
public class TutorialActivity extends BaseActivity<PlainBinding, BaseViewModel> {

    private boolean isFirstTutorial = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    /**
     * The preference defaults to true, so only the first run ever sets isFirstTutorial and writes
     * false back; every later launch finds false and leaves the field false.
     */
    protected void initData() {
        if (Sp.getBoolean("IsFirstInTutorial", true)) {
            isFirstTutorial = true;
            Sp.putBoolean("IsFirstInTutorial", false);
        }
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle("拍照教程")
                .setNavButton(R.mipmap.back);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the base activity setup is finished before the preference
        // is read.
        initData();
    }
}
