/*
 * Reacts to the compress checkbox on the A/B test pay screen: checking it logs an analytics event,
 * and either state shows or hides the compression options layout through the activity's binding.
 * The change is then reported to the Sensors auto-track helper.
 */
package app.photo.pay.abtest;

import app.photo.core.common.analytics.sensors.TrackHelper;
import app.photo.core.databinding.ActivityAbTestPayBinding;

import android.view.View;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.ui.abtest.AbTestPayActivity;

/**
 * 是否压缩监听
 */
public class AbTestCompressListener implements CompoundButton.OnCheckedChangeListener {

    public final AbTestPayActivity activity;

    public AbTestCompressListener(AbTestPayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition is tracked; unchecking just hides the layout.
        if (isChecked){
            TrackHelper.trackEvent( "",
"保存电子照", "", "",
"是否压缩");
        }
        ((ActivityAbTestPayBinding)AbTestPayActivity.accessBinding(activity))
                .compressLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
