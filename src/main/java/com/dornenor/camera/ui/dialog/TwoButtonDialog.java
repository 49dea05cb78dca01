/*
 * Shows a non-cancelable dialog with confirm, cancel and close buttons that reports the user's
 * choice through an optional listener. Confirm and cancel each dismiss first and then call
 * onConfirm or onCancel. Close dismisses without calling either.
 */
package com.dornenor.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;

public class TwoButtonDialog extends Dialog {

    // 自定义按钮回调接口
    public interface OnTwoButtonListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * May be null, in which case every button only closes the dialog.
     */
    private OnTwoButtonListener listener;

    // 构造方法传入回调
    public TwoButtonDialog(Context context, OnTwoButtonListener listener) {
        // No style is passed, so the default dialog theme is used, unlike the two confirm dialogs.
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_two_button);
        setCancelable(false); // 禁止返回键关闭

        // 背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 关闭按钮
        findViewById(R.id.confirm_dialog_close).setOnClickListener(v -> {
            // Closing this way calls neither onConfirm nor onCancel.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 确认按钮
        findViewById(R.id.two_button_ok).setOnClickListener(v -> {
            // The dialog is dismissed before onConfirm runs.
            dismiss();
            if (listener != null) {
                listener.onConfirm(); // 调用回调执行确认操作
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 取消按钮
        findViewById(R.id.two_button_cancel).setOnClickListener(v -> {
            // Dismisses, then calls onCancel, which is separate from the silent close button.
            dismiss();
            if (listener != null) {
                listener.onCancel(); // 调用回调执行取消操作
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
