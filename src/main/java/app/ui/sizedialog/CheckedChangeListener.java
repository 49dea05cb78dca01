/*
 * Makes the size dialog's two radio groups act as one. When a button becomes checked, one of the
 * two groups is cleared and SizeDialog.selectSize receives that button's fixed index. Every
 * change, checked or not, is reported to the analytics tracker.
 */
package app.ui.sizedialog;

import app.camera.main.databinding.DialogSizeBinding;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SizeDialog owner;

    public CheckedChangeListener(SizeDialog owner) {
        this.owner = owner;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Acting only when b is true matters: clearCheck unchecks a button in the other group, and
        // if that button uses this listener it calls back here with b false. Ignoring that call
        // stops it from clearing this group in turn.
        if (b) {
            // Clear the other group and report the chosen size index
            switch (compoundButton.getId()) {
                // width1, height1 and height2 clear the bottom group, and the other eight buttons
                // clear the top group.
                case R.id.width1:
                    ((DialogSizeBinding) SizeDialog.bindingForWidth1(owner)).radioGroupBottom.clearCheck();
                    // Indices do not follow button order. width1 maps to 0, height1 to height8 map
                    // to 1 to 8, and width2 and width3 map to 9 and 10.
                    SizeDialog.selectSize(owner, 0);
                    break;

                case R.id.width2:
                    ((DialogSizeBinding) SizeDialog.bindingForWidth2(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 9);
                    break;

                case R.id.width3:
                    ((DialogSizeBinding) SizeDialog.bindingForWidth3(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 10);
                    break;

                case R.id.height1:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight1(owner)).radioGroupBottom.clearCheck();
                    SizeDialog.selectSize(owner, 1);
                    break;

                case R.id.height2:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight2(owner)).radioGroupBottom.clearCheck();
                    SizeDialog.selectSize(owner, 2);
                    break;

                case R.id.height3:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight3(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 3);
                    break;

                case R.id.height4:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight4(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 4);
                    break;

                case R.id.height5:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight5(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 5);
                    break;

                case R.id.height6:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight6(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 6);
                    break;

                case R.id.height7:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight7(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 7);
                    break;

                case R.id.height8:
                    ((DialogSizeBinding) SizeDialog.bindingForHeight8(owner)).radioGroupTop.clearCheck();
                    SizeDialog.selectSize(owner, 8);
                    break;

            }
        }
        // This runs for checks and unchecks alike, including those caused by the clearCheck calls
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
