/*
 * Runnable that reads an install result from an InstallStateSource and acts on the update
 * activity. It records the state on the activity first. States 4 and 5 show a failure toast and
 * close the screen; state 7 reports the outcome and then either continues through the activity or
 * closes it. A null result does nothing.
 */
package update.install;

import update.report.InstallReporter;
import update.sdk.install.InstallStateSource;

import android.os.Bundle;
import android.widget.Toast;

import com.huawei.updatesdk.service.otaupdate.AppUpdateActivity;

/**
 * 处理升级Activity的安装结果
 *
 */
public class InstallResultHandler implements Runnable {
    public final AppUpdateActivity activity;
    public final InstallStateSource installStateSource;

    public InstallResultHandler(AppUpdateActivity appUpdateActivity, InstallStateSource stateSource) {
        this.activity = appUpdateActivity;
        this.installStateSource = stateSource;
    }

    @Override
    public void run() {
        Bundle dataResult = this.installStateSource.getResult();
        if (dataResult == null) {
            return;
        }
        int state = dataResult.getInt("INSTALL_STATE");
        int type = dataResult.getInt("INSTALL_TYPE");
        InstallStateManager.getInstance();
        AppUpdateActivity.OooO0O0(this.activity, state, type, -1);
        AppUpdateActivity activity = this.activity;
        // Both 4 and 5 take the same failure path; the 0 duration is Toast.LENGTH_SHORT.
        if (state == 5 || state == 4) {
            Toast.makeText(activity, activity.getString(ResourceHelper.getStringId(activity, "upsdk_third_app_dl_install_failed")), 0).show();
            InstallReporter.instance.report(this.activity.OooO0o, -1000001);
            this.activity.finish();
        }
        if (dataResult.getInt("INSTALL_STATE") == 7) {
            InstallReporter.instance.report(this.activity.OooO0o, -1000001);
            // When this flag is set the activity stays open, and OooO0oo is called with OooOOO
            // instead of finish.
            if (this.activity.OooOO0o) {
                AppUpdateActivity appUpdateActivity = this.activity;
                appUpdateActivity.OooO0oo(appUpdateActivity.OooOOO);
                return;
            }
            this.activity.finish();
        }
    }
}
