/*
 * Creates, but does not show, a full-screen loading dialog from an inflated layout. The caller
 * must show it and dismiss it, because back cannot cancel it.
 */
package com.dornenor.camera.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dornenor.camera.R;

public class LoadingDialogHelper {
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 1. 填充自定义布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent drops the root's XML layout params, which is why explicit
        // MATCH_PARENT params are passed to setContentView.
        View view = inflater.inflate(R.layout.layout_loading_dialog, null);

        LinearLayout layout = view.findViewById(R.id.loading_dialog_root);

        // 2. 创建并配置对话框
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialogStyle);
        // Back cannot dismiss it, so the caller must call dismiss once the work ends.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // 宽
                LinearLayout.LayoutParams.MATCH_PARENT // 高
        ));

        return loadingDialog;
    }
}
