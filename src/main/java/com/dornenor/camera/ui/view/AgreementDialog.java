/*
 * Shows a modal consent dialog whose text holds two tappable links that open agreement and privacy
 * pages in WebViewActivity, and reports the user's agree or disagree tap to an AgreementCallback.
 * onCreate inflates the layout, blocks dismissal by back press or outside touch, then wires the
 * views in initView. The dialog never dismisses itself; closing it is left to the callback, which
 * receives the Dialog. Clicks are also passed to SensorsDataAutoTrackHelper for tracking.
 */
package com.dornenor.camera.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private TextView contentText;
    private View disagreeButton;
    private View agreeButton;
    private Context context;
    private AgreementCallback callback;

    public AgreementDialog(Context context, int themeResId, AgreementCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
    }

    /**
     * Must run after setContentView; before it, findViewById finds no views and the listener calls
     * fail.
     */
    private void initView() {
        contentText = findViewById(R.id.dialog_aip_perm_content);
        disagreeButton = findViewById(R.id.dialog_aip_perm_disagree_btn);
        agreeButton = findViewById(R.id.dialog_aip_perm_agree_btn);

        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // The span offsets below depend on this exact text: [7,11) is 用户协议 and [14,18) is 隐私政策,
        // end exclusive, so any change to the wording means recounting them.
        SpannableString spannableString = new SpannableString("请您仔细阅读《用户协议》和《隐私政策》了解详细信息，如您同意并接受我的服务条款，请点击“同意”，开始接受我们的服务，如果您不接受我们的条款，请选择拒绝。");

        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // false is passed for the agreement page and true for the privacy page, matching
                // the titles given to WebConfig.
                Router.get().goActivity(context, WebViewActivity.class, new WebConfig("用户协议",
                        PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,false)));
                Log.v("dev","用户协议="+PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,false));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                Router.get().goActivity(context, WebViewActivity.class, new WebConfig("隐私政策",
                        PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,true)));
                Log.v("dev","隐私政策="+PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(context,true));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Colours the same two ranges as the clickable spans, so these offsets must change
        // together with those.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1675fe")), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1675fe")), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the two button ids get a choice; any other view is just tracked.
        switch (view.getId()) {
            case R.id.dialog_aip_perm_agree_btn:
                callback.onChoice(this, true);
                break;
            case R.id.dialog_aip_perm_disagree_btn:
                callback.onChoice(this, false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aip_perm);
        // Both outside touch and back are disabled, so the user has to press one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    public interface AgreementCallback {
        void onChoice(Dialog dialog, boolean choiced);
    }
}
