/*
 * Inflates a wrap-content popup and shows it just above an anchor view, shifted sideways by the
 * width of the cursor image inside it.
 */
package com.bravotra.loginandpaylib.ui.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.utils.ScreenUtils;

/**
 * 登录界面隐私协议没点击的时候的显示弹框
 */
public class PrivacyCheckPopup extends PopupWindow {
    private final Context mContext;
    private final View mContentView;

    public PrivacyCheckPopup(Context context) {
        super();
        mContext = context;
        mContentView = View.inflate(context, R.layout.loginlib_privacy_cb_anim_pop, null);
        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

    }

    public void showAsUp(View view) {
        // The popup has not been laid out yet, so it is measured without bounds to get the sizes
        // the offsets below use.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Take an anchor 100 px wide and 40 px tall, 15 dp at 45 px, a 30 px cursor and a 120 px
        // popup: x is 50 - 45 - 15 = -10 and y is -120 - 40 = -160. That y lifts the popup from
        // below the anchor to just above it.
        showAsDropDown(view,
                (view.getWidth() / 2) - ScreenUtils.dp2px(mContext, 15)
                        - (mContentView.findViewById(R.id.iv_cursor).getMeasuredWidth() / 2),
                -mContentView.getMeasuredHeight() - view.getHeight());

    }
}
