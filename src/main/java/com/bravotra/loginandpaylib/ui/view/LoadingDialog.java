/*
 * Shows a 130 dp square, non-cancelable loading dialog with an optional message. showLoading and
 * hideLoading each check the current state first, so repeated calls do nothing extra, and hiding
 * is skipped once the owning activity is destroyed.
 */
package com.bravotra.loginandpaylib.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.utils.ScreenUtils;

public class LoadingDialog extends Dialog {
    private final Activity mActivity;
    private final String title;


    public LoadingDialog(Activity activity, String msg) {
        super(activity, R.style.loginlib_loading_dialog);
        mActivity = activity;
        title = msg;
    }


    public void hideLoading() {
        // Dismissal is skipped after the activity is destroyed, so the dialog's window is not
        // touched once its activity has been torn down.
        if (isShowing() && !mActivity.isDestroyed()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.loginlib_dialog_loading, null);
        setContentView(contentView);
        TextView tvMessage = contentView.findViewById(R.id.tv_message);
        // A null message leaves the message view at whatever visibility the layout gives it.
        if (title != null) {
            tvMessage.setText(title);
            tvMessage.setVisibility(View.VISIBLE);
        }
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 130 dp is converted to pixels for the current screen density.
        lp.width = ScreenUtils.dp2px(getContext(), 130);
        lp.height = ScreenUtils.dp2px(getContext(), 130);
        getWindow().setAttributes(lp);
    }

    public void showLoading() {
        if (!isShowing()) {
            show();
        }
    }

}
