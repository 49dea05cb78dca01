/*
 * Dialog listener that drives an AppUpdateActivity. onStop calls OooO0Oo on its OooO0oo member.
 * onReset also zeroes the progress display, stops any running download session, and then either
 * calls OooO0oo with OooOOO or closes the activity.
 */
package update.install;

import update.listener.UpdateDialogListener;
import update.sdk.download.DownloadSession;

import com.huawei.updatesdk.service.otaupdate.AppUpdateActivity;

/**
 * 处理更新界面各种事件
 *
 */
public class UpdateStateListener implements UpdateDialogListener {
    public final AppUpdateActivity activity;

    public UpdateStateListener(AppUpdateActivity appUpdateActivity) {
        this.activity = appUpdateActivity;
    }

    @Override
    public void onStop() {
        this.activity.OooO0oo.OooO0Oo();
    }

    @Override
    public void onReset() {
        this.activity.OooOO0.setProgress(0);
        this.activity.OooOO0.setMax(0);
        this.activity.OooOO0O.setText("");
        this.activity.OooO();
        DownloadSession downloadSession = this.activity.OooOOo0;
        if (downloadSession != null) {
            downloadSession.stop();
        }
        this.activity.OooO0oo.OooO0Oo();
        AppUpdateActivity appUpdateActivity = this.activity;
        // When OooOOOO is false, OooOOo is set to 4 before finish, so the activity closes with
        // that value recorded.
        if (appUpdateActivity.OooOOOO) {
            appUpdateActivity.OooO0oo(appUpdateActivity.OooOOO);
            return;
        }
        appUpdateActivity.OooOOo = 4;
        appUpdateActivity.finish();
    }
}
