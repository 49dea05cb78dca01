/*
 * Builds a configurable alert dialog fragment with one or two buttons from a parcelable Builder.
 * Builder.build stores the Builder in the fragment arguments under "builder", onCreate reads it
 * back, and onViewCreated applies the title, button texts, colours and visibility and wires the
 * clicks. Each button click dismisses the dialog, then runs its optional listener, then reports
 * the click to the analytics helper.
 */
package com.dornenor.camera.ui.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.databinding.DialogButtonsBinding;

public class AlertDialog extends BaseDialogFragment<DialogButtonsBinding, BaseViewModel> {

    /**
     * Carries the whole dialog configuration, and its setters return this so calls can be chained
     * before build.
     */
    public static class Builder implements Parcelable {
        private String title;
        private String firstText;
        private String secondText;
        /**
         * A value of -1 means no override, so onViewCreated leaves the layout's own button text
         * colour in place.
         */
        private int firstTextColor = -1;
        private int secondTextColor = -1;
        private OnButtonClickListener firstListener;
        private OnButtonClickListener secondListener;

        private boolean singleButton;

        public Builder() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, and changing one side
         * alone shifts every later value. The two listeners are not in the parcel, so a Builder
         * created here has null listeners and its clicks only dismiss and track.
         */
        protected Builder(Parcel in) {
            title = in.readString();
            firstText = in.readString();
            secondText = in.readString();
            firstTextColor = in.readInt();
            secondTextColor = in.readInt();
            singleButton = in.readByte() != 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFirstText(String firstText) {
            this.firstText = firstText;
            return this;
        }

        public Builder setSingleButton(boolean single) {
            this.singleButton = single;
            return this;
        }

        public Builder setSecondText(String secondText) {
            this.secondText = secondText;
            return this;
        }

        public Builder setFirstTextColor(int firstTextColor) {
            this.firstTextColor = firstTextColor;
            return this;
        }

        public Builder setSecondTextColor(int secondTextColor) {
            this.secondTextColor = secondTextColor;
            return this;
        }

        public Builder setFirstListener(OnButtonClickListener listener) {
            this.firstListener = listener;
            return this;
        }

        public Builder setSecondListener(OnButtonClickListener listener) {
            this.secondListener = listener;
            return this;
        }

        /**
         * Each call makes a new fragment whose arguments hold this Builder, which onCreate then
         * picks up.
         */
        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog();
            Bundle args = new Bundle();
            args.putParcelable("builder", this);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(firstText);
            dest.writeString(secondText);
            dest.writeInt(firstTextColor);
            dest.writeInt(secondTextColor);
            // The boolean is stored as byte 1 or 0, and the constructor turns it back with != 0.
            dest.writeByte(singleButton ? (byte) 1 : (byte) 0);
        }
    }

    private Builder builder;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the fragment is created directly instead of through build,
        // and builder then stays null.
        Bundle args = getArguments();
        if (args != null) {
            builder = args.getParcelable("builder");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a builder the layout keeps its default texts and no click handlers are attached.
        if (builder == null) return;

        getViewDataBinding().tvInfo.setText(builder.title);

        // A null text keeps the label defined in the layout, whereas the title at tvInfo is set
        // even when null.
        if (builder.firstText != null) {
            getViewDataBinding().btnCancel.setText(builder.firstText);
        }
        if (builder.secondText != null) {
            getViewDataBinding().btnConfirm.setText(builder.secondText);
        }

        // Dismisses first, then calls the optional listener, and only then tracks the click.
        getViewDataBinding().btnCancel.setOnClickListener(v -> {
            dismiss();
            if (builder.firstListener != null) {
                builder.firstListener.onButtonClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (builder.secondListener != null) {
                builder.secondListener.onButtonClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (builder.firstTextColor!=-1){
            getViewDataBinding().btnCancel.setTextColor(builder.firstTextColor);
        }
        if (builder.secondTextColor!=-1){
            getViewDataBinding().btnConfirm.setTextColor(builder.secondTextColor);
        }
        // In single-button mode the second button and the divider line1 are hidden, leaving
        // btnCancel, which still runs firstListener; for example,
        // setSingleButton(true).setFirstText("OK") shows one button labelled OK.
        int visibility = builder.singleButton?View.GONE:View.VISIBLE;
        getViewDataBinding().btnConfirm.setVisibility(visibility);
        getViewDataBinding().line1.setVisibility(visibility);
    }

    /**
     * Receives the clicked button view after the dialog has already been dismissed.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View v);
    }
}
