/*
 * Shows a dialog that explains permissions: an optional message above a list of
 * PermissionExplainBean rows, plus two buttons tied to caller listeners. A caller fills a Builder,
 * and show() only creates the fragment with that Builder stored in its arguments, so displaying it
 * is left to the caller. onCreate reads the Builder back, and onViewCreated binds the message, the
 * list and the click handlers from it. The ivIcon click dismisses and then calls the confirm
 * listener. The btnAction click dismisses and then calls the cancel listener.
 */
package com.dornenor.camera.ui.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.ListPanelBinding;
import com.dornenor.camera.ui.PermissionExplainAdapter;
import com.dornenor.camera.ui.PermissionExplainBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionExplainDialog extends BaseDialogFragment<ListPanelBinding, BaseViewModel> {
    /**
     * Set only from the arguments in onCreate. onViewCreated and setupPermissionList dereference
     * it, so the fragment must carry a Builder under "builder" before its view is created.
     */
    private Builder builder;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_psermission_explain;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            builder = getArguments().getParcelable("builder");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a dialog, nothing below is bound: no click handlers, message or list.
        if (getDialog() == null) {
            return;
        }
        // Applied directly on the dialog, in addition to the getCanceledOnTouchOutside hook.
        getDialog().setCanceledOnTouchOutside(false);
        getViewDataBinding().ivIcon.setOnClickListener(v -> {
            dismiss();
            // dismiss() is requested before the listener runs. The listener may be null when the
            // caller never set it, or when the Builder was rebuilt from a parcel.
            if (builder.confirmListener != null) {
                builder.confirmListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A null or empty message hides the text view with GONE, so it takes no space above the
        // list.
        if (builder.message != null && !builder.message.equals("")) {
            getViewDataBinding().tvEmpty.setText(builder.message);
        } else {
            getViewDataBinding().tvEmpty.setVisibility(View.GONE);
        }
        setupPermissionList();

        getViewDataBinding().btnAction.setOnClickListener(v -> {
            dismiss();
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Collects the message, the permission list and two click listeners. It is Parcelable so that
     * it can travel in the fragment's arguments Bundle.
     */
    public static class Builder implements Parcelable {
        private ExplainClickListener confirmListener;

        public Builder setConfirmListener(ExplainClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(ExplainClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        private ExplainClickListener cancelListener;
        private String message;
        private List<PermissionExplainBean> permissions;

        public Builder() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them: the message, then the list.
         * Listeners are not in the parcel, so a Builder built here has null listeners.
         */
        protected Builder(Parcel in) {
            message = in.readString();
            permissions = new ArrayList<>();
            // permissions is a new list before readList fills it, so it is non-null after
            // unparceling.
            in.readList(permissions, PermissionExplainBean.class.getClassLoader());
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

        @Override
        public int describeContents() {
            return 0;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPermissions(List<PermissionExplainBean> permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Returns a new fragment that is not yet shown, carrying this Builder under the "builder"
         * key that onCreate reads.
         */
        public PermissionExplainDialog show() {
            PermissionExplainDialog ald = new PermissionExplainDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("builder", this);
            ald.setArguments(bundle);
            return ald;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            // This order must match the Parcel constructor. Any field added here must be read
            // there at the same position.
            dest.writeList(permissions);
        }
    }

    //点击事件
    public interface ExplainClickListener {
        void onClick(View v);
    }


    /**
     * Called from onViewCreated after the message is bound. The list shows builder.permissions in
     * order, one row per item, through PermissionExplainAdapter.
     */
    private void setupPermissionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        getViewDataBinding().rvList.setLayoutManager(layoutManager);
        BaseBindingAdapter adapter = new PermissionExplainAdapter();
        getViewDataBinding().rvList.setAdapter(adapter);
        adapter.addAll(builder.permissions);
    }

}
