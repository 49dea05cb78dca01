/*
 * Launch screen. It makes sure only one instance runs at the root of the task, asks for agreement
 * on first run, then runs a domain check that can override service hosts in DomainConfig before
 * moving to the main screen. Control flows onCreate → initData → initDomain → startMain, and
 * isInit carries whether the agreement was accepted during this launch so startMain can choose
 * which initialization to run.
 */
package com.dornenor.camera.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.bravotra.domain.DomainManager;
import com.solnero.common.domaincheck.DomainChecker;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.LinearRootBinding;
import com.dornenor.camera.model.http.bean.Product;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.view.AgreementDialog;
import com.dornenor.camera.utils.DomainConfig;

public class SplashActivity extends BaseActivity<LinearRootBinding, SplashViewModel> {
    /**
     * Time of the last "decline" press, 0 until the first one, so the first decline always shows
     * the toast.
     */
    private Long mExitTime = (long)0;

    /**
     * Set only when the agreement is accepted in this launch; startMain reads it to pick
     * initServices over initSdkConfig.
     */
    private boolean isInit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_splash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app is already running and the launcher starts this activity again on top of an
        // existing task, it finishes at once so no second splash and main screen are created.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        initData();
    }

    private void init() {
        CameraApplicationBase app = (CameraApplicationBase) getApplication();
        app.initServices();
    }

    private void initData() {
        // The first-run flag defaults to true and is written false only after the user accepts, so
        // declining or exiting brings the dialog back on the next launch.
        if(Sp.getBoolean("IsFirstIn_0711", true)) {
            AgreementDialog infoDialog = new AgreementDialog(SplashActivity.this, R.style.DialogTransparentStyle, new AgreementDialog.AgreementCallback() {
                @Override
                public void onChoice(Dialog dialog, boolean choice) {
                    if (choice) {
                        isInit = true;
                        initDomain();
                        dialog.dismiss();
                        Sp.putBoolean("IsFirstIn_0711", false);
                    } else {
                        // Two declines within 2000 ms are needed to exit: declining at t shows the
                        // toast, a second decline at t+1500 closes the dialog and the activity,
                        // but one at t+2500 only shows the toast again.
                        if ((System.currentTimeMillis() - mExitTime) > 2000) {
                            Toast.makeText(SplashActivity.this, "连续点击两次退出应用", Toast.LENGTH_SHORT).show();
                            mExitTime = System.currentTimeMillis();
                        } else {
                            dialog.dismiss();
                            finish();
                        }
                    }

                }
            });
            infoDialog.show();
        } else {

            initDomain();
        }
    }

    private void initDomain() {
        // The listener's onDomainResult may fire once per checked domain, and onFinished then
        // leads to startMain, so host overrides are in place before the main screen opens.
        DomainChecker.instance.startDomainCheck(this, String.valueOf(420), "1.7.6.0", Product.X_Credits, new DomainChecker.Listener() {
            @Override
            public void onFinished() {
                Log.v("mjt", "onCheckFinish.......");
                startMain();
            }

            @Override
            public void onDomainResult(DomainManager.Domain domain, Pair<String, Boolean> pair) {
                // pair.second tells whether the returned host pair.first is usable; only then is
                // it stored into the DomainConfig setting for that domain, and domains not listed
                // here are ignored.
                Log.w("mjt", "useful=" + pair.second + "  check=" + domain + "  back=" + pair.first);
                switch (domain) {
                    case certificate_yiyongcad_com:
                        if (pair.second) {
                            DomainConfig.INSTANCE.setCertificateHost(pair.first);
                        }
                        break;
                    case h5_daotudashi_com:
                        if (pair.second) {
                            DomainConfig.INSTANCE.setH5Host(pair.first);
                        }
                        break;
                    case tj_huduntech_com:
                        if (pair.second) {
                            DomainConfig.INSTANCE.setStatsHost(pair.first);
                        }
                        break;
                    case kuaishouapi_yiyongcad_com:
                        if (pair.second) {
                            DomainConfig.INSTANCE.setKuaishouApiHost(pair.first);
                        }
                        break;
                    case iconvert_api_xunjietupian_com:
                        if (pair.second) {
                            DomainConfig.INSTANCE.setConvertApiHost(pair.first);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 进入app主界面
     */
    private void startMain() {
        // The navigation is only scheduled here, 1500 ms later; the initialization below runs
        // right away, before MainActivity starts.
        new Handler().postDelayed(() -> Router.get().goActivity(getActivity(), MainActivity.class), 1500L);
        // Accepting in this launch runs the application's initServices; a returning user only gets
        // initSdkConfig.
        if (isInit) {
            init();
        } else {
            CameraApplicationBase.getInstance().initSdkConfig();
        }
    }
}
