/*
 * Gives typed access to the views of the privacy dialog layout. inflate builds the layout and
 * passes its root to bind, which looks up the background container, the agreement text and the
 * cancel and OK buttons by id and keeps them in final fields. The root must be a FrameLayout,
 * because bind casts it to one.
 */
package com.bravotra.loginandpaylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornenor.camera.R;

/**
 * View binding of layout loginlib_dialog_privacy (the privacy dialog of the login library).
 */
public final class LoginlibDialogPrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvPrivacyCancel;
    @NonNull
    public final TextView tvPrivacyOk;

    private LoginlibDialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBg,
                                         @NonNull TextView tvAgreement, @NonNull TextView tvPrivacyCancel,
                                         @NonNull TextView tvPrivacyOk) {
        this.rootView = rootView;
        this.llBg = llBg;
        this.tvAgreement = tvAgreement;
        this.tvPrivacyCancel = tvPrivacyCancel;
        this.tvPrivacyOk = tvPrivacyOk;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginlibDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root has no parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginlibDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; the view
        // is added by hand just below when attaching is asked for.
        View root = inflater.inflate(R.layout.loginlib_dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginlibDialogPrivacyBinding bind(@NonNull View rootView) {
        // Each view is found by id inside rootView; a rootView that is not a FrameLayout throws
        // ClassCastException at this cast.
        return new LoginlibDialogPrivacyBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ll_bg),
                rootView.findViewById(R.id.tv_agreement),
                rootView.findViewById(R.id.tv_privacy_cancel),
                rootView.findViewById(R.id.tv_privacy_ok));
    }
}
