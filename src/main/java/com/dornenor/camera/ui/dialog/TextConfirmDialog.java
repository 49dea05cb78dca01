/*
 * Shows a non-cancelable text confirmation dialog with a transparent window background. The OK
 * button runs the optional confirm callback and then dismisses. The close button only dismisses.
 */
package com.dornenor.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;

public class TextConfirmDialog extends Dialog {

    // 自定义确认回调接口
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * May be null, in which case OK only closes the dialog.
     */
    private OnConfirmListener listener;

    // 构造方法传入回调
    public TextConfirmDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.ConfirmDialogStyle); // 使用自定义样式
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_text_confirm);
        setCancelable(false); // 禁止返回键关闭

        // 背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 关闭按钮
        findViewById(R.id.confirm_dialog_close).setOnClickListener(v -> {
            // Closes without calling the listener, so nothing is reported when the user backs out
            // this way.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 确认按钮
        findViewById(R.id.confirm_dialog_ok).setOnClickListener(v -> {
            // The callback runs before dismiss, so it executes while the dialog is still on
            // screen.
            if (listener != null) {
                listener.onConfirm(); // 调用回调执行确认操作
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
