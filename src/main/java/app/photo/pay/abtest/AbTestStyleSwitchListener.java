/*
 * Handles the style switch on the A/B test pay screen. It refreshes pay info first, then reads the
 * shared PhotoManager flags. When neither outfit nor background was changed, it turns the switch
 * back off and shows a dialog that can lead to the editor. Otherwise it loads the beauty or
 * original preview image. It also rebuilds the activity's photoUrls list from the matching photo
 * map, with one entry per spec id in spec order.
 */
package app.photo.pay.abtest;

import app.photo.core.common.analytics.sensors.TrackHelper;
import app.photo.core.databinding.ActivityAbTestPayBinding;
import app.photo.core.pay.manager.PhotoManager;

import android.view.View;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.utils.ImageLoader;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.abtest.AbTestPayActivity;
import com.dornenor.camera.ui.dialog.AlertDialog;
import com.dornenor.camera.ui.edit.EditActivity2;

/**
 * 风格切换监听
 */
public class AbTestStyleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AbTestPayActivity activity;

    public AbTestStyleSwitchListener(AbTestPayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AbTestPayActivity.refreshPayInfo(activity);
        // Both flags must be false for the dialog path; either change alone is enough to allow
        // switching styles.
        if (!PhotoManager.getInstance().outfitChanged && !PhotoManager.getInstance().backgroundChanged) {
            //如果不是要 换装和换背景，则弹框提示
            buttonView.setChecked(false);
            //先回复之前的状态
            AlertDialog.Builder builder = new AlertDialog.Builder();
            builder.content = "是否去换装?";
            builder.confirmText = "去换装";
            builder.confirmTextColor = activity.getResources().getColor(R.color.color_edit_zero_vip_hint);
            // Confirming closes this pay screen and then routes to the editor, both through the
            // held activity.
            builder.confirmListener = new AlertDialog.OnConfirmListener() {
                @Override
                public void onConfirm(View view) {
                    activity.finish();
                    Router.get().goActivity(activity.getActivity(), EditActivity2.class);
                }
            };
            BaseDialogFragment baseDialogFragment = builder.build();
            // Pay info is refreshed again when the dialog is dismissed, after the switch has been
            // reset.
            baseDialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    AbTestPayActivity.refreshPayInfo(activity);
                }
            });
            baseDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            // Cleared first so the list ends up holding only URLs from the branch chosen below,
            // never a mix of beauty and original paths.
            activity.photoUrls.clear();
            if (isChecked) {
                TrackHelper.trackEvent("",
                        "保存电子照","", "",
                        "美颜和换装");
                //使用的美颜照片
                ImageLoader.load(((ActivityAbTestPayBinding)activity.getViewDataBinding())
                         .ivPhoto, activity.photoResult.beautyPath);
                // Entry i of photoUrls comes from spec id i, so the list order follows
                // photoSpec.specIds.
                for (int i = 0; i < PhotoManager.getInstance().photoSpec.specIds.size(); i++) {
                    activity.photoUrls.add((String) PhotoManager.getInstance().beautyPhotoMap.get(
                            PhotoManager.getInstance().photoSpec.specIds.get(i)
                    ));
                }
            } else {
                // Unchecked shows the original photo and fills the list from originalPhotoMap with
                // the same spec-order lookup.
                ImageLoader.load(((ActivityAbTestPayBinding)activity.getViewDataBinding())
                         .ivPhoto, activity.photoResult.originalPath);
                for (int i = 0; i < PhotoManager.getInstance().photoSpec.specIds.size(); i++) {
                    activity.photoUrls.add((String) PhotoManager.getInstance().originalPhotoMap.get(
                            PhotoManager.getInstance().photoSpec.specIds.get(i)
                    ));
                }

            }
        }
        // Reached on both branches, after the dialog is shown or the list is rebuilt.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
