/*
 * A bottom-anchored confirm/cancel dialog that passes a confirm tap to a listener and reports each
 * button click to the analytics helper. The constructor reads the screen width from the hosting
 * Activity's display, and onCreate writes that value into the window's layout attributes.
 */
package com.dornenor.camera.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;

public class BottomConfirmDialog extends Dialog {

    private int screenWidth;

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;

    public BottomConfirmDialog(Context context, ConfirmListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        // The context must be an Activity, or the cast on the next line throws ClassCastException;
        // only the x component of the measured display size is kept.
        Point outPoint = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(outPoint);
        this.screenWidth = outPoint.x;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom_confirm);
        // The back key does not cancel, so the two buttons are the way this code closes it.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = screenWidth;
        // 单位：px
        window.setBackgroundDrawable(null);

        TextView confirmButton = findViewById(R.id.confirm_button);
        // When no listener is set, a confirm tap leaves the dialog open and only records the
        // click.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
