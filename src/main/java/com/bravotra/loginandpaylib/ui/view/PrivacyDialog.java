/*
 * Shows the privacy consent dialog, styled from the library's configured properties. Its text
 * depends on the show type, and the user agreement and privacy policy phrases are made clickable
 * to open in a web page, except in PHONE mode where the text is plain. The confirm button reports
 * the show type to the listener given at construction and then closes the dialog, while cancel
 * only closes it. Views are bound in onCreate, so styling and text are applied when the dialog is
 * first shown, not at construction.
 */
package com.bravotra.loginandpaylib.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.R;
import com.bravotra.loginandpaylib.config.LoginLibProperty;
import com.bravotra.loginandpaylib.databinding.LoginlibDialogPrivacyBinding;
import com.bravotra.loginandpaylib.ui.activity.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 隐私协议弹框
 */
public class PrivacyDialog extends Dialog {
    public enum ShowType {
        //普通的弹框
        NORMAL,
        //一键登录 带上手机号
        PHONE,
        //一键登录时 普通的弹出框 不显示手机号
        NORMAL_PHONE
    }

    /**
     * Read in setPrivacyText to pick the confirm button's wording: the login variant when true,
     * the plain one otherwise.
     */
    private final boolean isToLogin;
    private final ShowType mShowType;
    private final Context mContext;
    /**
     * Taken once from the LoginEntry singleton at construction; it supplies the app name, colors,
     * backgrounds and the two web addresses.
     */
    private final LoginLibProperty mProperty;
    /**
     * Stays null until onCreate inflates the layout.
     */
    private LoginlibDialogPrivacyBinding mBinding;
    private final OnClickOkListener mListener;


    public PrivacyDialog(@NonNull Context context, ShowType pshowType, boolean toLogin, OnClickOkListener listener) {
        super(context);
        mContext = context;
        mProperty = LoginEntry.getInstance().getProperty();
        mShowType = pshowType;
        isToLogin = toLogin;
        mListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the configured drawable on llBg define the visible
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBinding = LoginlibDialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.tvPrivacyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBinding.tvPrivacyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // When a listener is set, it is told which show type was confirmed before the
                    // dialog closes.
                    mListener.onClickOk(mShowType);
                }
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs after binding so that initView can reach the inflated views.
        initView();
    }


    private void initView() {
        // Backgrounds and text colors are all resource ids taken from the configured properties.
        mBinding.llBg.setBackgroundResource(mProperty.getDialogBgResId());
        setPrivacyText();
        mBinding.tvPrivacyCancel.setBackgroundResource(mProperty.getDialogCancelBtnResId());
        mBinding.tvPrivacyOk.setBackgroundResource(mProperty.getDialogOkBtnResId());
        mBinding.tvPrivacyCancel.setTextColor(mContext.getResources().getColor(mProperty.getDialogCancelTextColor()));
        mBinding.tvPrivacyOk.setTextColor(mContext.getResources().getColor(mProperty.getDialogOkTextColor()));
    }

    private void setPrivacyText() {
        mBinding.tvAgreement.setTextColor(mContext.getResources().getColor(mProperty.getDialogContentTextColor()));
        // The general privacy text, with the app name formatted in, is the default. NORMAL keeps
        // it, NORMAL_PHONE replaces it below, and PHONE never uses it.
        String content = String.format(mContext.getString(R.string.loginlib_dialog_privacy_content), mContext.getString(mProperty.getAppName()));
        if (isToLogin) {
            mBinding.tvPrivacyOk.setText(mContext.getString(R.string.loginlib_dialog_ok_login));
        } else {
            mBinding.tvPrivacyOk.setText(mContext.getString(R.string.loginlib_dialog_ok));
        }
        // PHONE mode sets formatted text with no clickable spans and returns before any link
        // setup.
        if (mShowType == ShowType.PHONE) {
            String content1 = String.format(mContext.getString(R.string.loginlib_dialog_onekeylogin_message_phone), mContext.getString(mProperty.getAppName()));
            mBinding.tvAgreement.setText(content1);
            return;
        }
        if (mShowType == ShowType.NORMAL_PHONE) {
            content = String.format(mContext.getString(R.string.loginlib_dialog_onekeylogin_message), mContext.getString(mProperty.getAppName()));
        }
        SpannableString spannableString = new SpannableString(content);

        ClickableSpan userAgreementSpan = new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                WebActivity.start(mContext, mProperty.getUserAgreementUrl(),mContext.getString(R.string.loginlib_user_agreement_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(mProperty.getDialogContentTextClickColor()));
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                WebActivity.start(mContext, mProperty.getPrivacyUrl(),mContext.getString(R.string.loginlib_privacy_policy_));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(mProperty.getDialogContentTextClickColor()));
            }
        };

        // Each span starts where its phrase first appears in the content and covers six characters
        // from there. The phrase comes from the same string resource that the web page title uses.
        // For example, a phrase found at index 12 gets a span from 12 to 18.
        int userAgreementStart = content.indexOf(mContext.getResources().getString(R.string.loginlib_user_agreement_));
        int privacyStart = content.indexOf(mContext.getResources().getString(R.string.loginlib_privacy_policy_));
        spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick.
        mBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvAgreement.setText(spannableString);
    }


    /**
     * Shows only when not already showing, so repeated calls do not show it again.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses only while showing, so both buttons and outside callers can call it without
     * checking first.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Implemented by callers to act on consent; it receives the show type the dialog was built
     * with.
     */
    public interface OnClickOkListener {
        void onClickOk(ShowType type);
    }
}
