/*
 * Builds the profile tab from two sources of account data. The header is drawn by showUser from
 * LoginManager's user, both on each change of its LiveData and in onResume. It is then overwritten
 * with the view model's personalInfo, but only while the account counts as logged in. The list is
 * a fixed list of label-and-action rows that entries() builds once when the view is created. The
 * header tap and the VIP actions share AppUtils2's 800 ms click clock with the rest of the app.
 */
package com.dornenor.camera.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.config.VipType;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bumptech.glide.Glide;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.ProfileBinding2;
import com.dornenor.camera.ui.AboutAppActivity;
import com.dornenor.camera.ui.ProfileViewModel;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.album.AlbumActivity;
import com.dornenor.camera.ui.setting.SettingActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.ServerUrls;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 3 of MainActivity: the account header (name, VIP state; a tap logs in an anonymous device
 * account; a logged-in account's name and picture come from /membasicinfo) and a list of entries:
 * VIP, saved photos, feedback, customer service, settings and about.
 */
public class ProfileFragment extends BaseFragment<ProfileBinding2, ProfileViewModel> {

    /** Request code of the VIP page opened from this tab, as MainActivity's. */
    private static final int REQUEST_VIP_PAY = 17;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewDataBinding().titleText.setText("个人中心");
        getViewDataBinding().backImage.setVisibility(View.GONE);
        getViewDataBinding().container.setOnClickListener(v -> {
            // isClickAllowed runs first, so a tap by a logged-in user still uses up the click
            // window even though it does nothing.
            if (AppUtils2.isClickAllowed() && !LoginManager.INSTANCE.isLogin2()) {
                login();
            }
        });
        getViewDataBinding().moreImage.setOnClickListener(v -> openVip());
        getViewDataBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The rows appear in the order entries() adds them, and that list never changes while the
        // view lives.
        getViewDataBinding().recyclerView.setAdapter(new EntryAdapter(entries()));
        // Bound to the view lifecycle, so showUser runs only while the view exists and stops when
        // it is destroyed.
        LoginManager.INSTANCE.getUserLiveData2().observe(getViewLifecycleOwner(), this::showUser);
        // This overrides the name and picture that showUser set. An anonymous account keeps
        // "点击登录". An empty portrait leaves whatever avatar was already shown.
        getViewModel().personalInfo.observe(getViewLifecycleOwner(), info -> {
            if (LoginManager.INSTANCE.isLogin2()) {
                getViewDataBinding().nameText.setText(info.getNickname());
                if (!TextUtils.isEmpty(info.getHead_portrait())) {
                    Glide.with(this).load(info.getHead_portrait()).into(getViewDataBinding().avatarView);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a binding there are no views to fill, so nothing is refreshed.
        if (getViewDataBinding() != null) {
            // Redraws the header on every return to the tab, for example after the VIP page, and
            // fetches the detailed profile only for a logged-in account.
            showUser(LoginManager.INSTANCE.getUserInfo());
            if (LoginManager.INSTANCE.isLogin2()) {
                getViewModel().loadPersonalInfo();
            }
        }
    }

    /**
     * Name and VIP line of the header. An anonymous device account is asked to log in.
     */
    private void showUser(UserInfo userInfo) {
        // A null user is treated the same as an anonymous one.
        if (userInfo == null || !userInfo.isLogin()) {
            getViewDataBinding().nameText.setText("点击登录");
        } else {
            getViewDataBinding().nameText.setText(userInfo.getNickname());
            if (!TextUtils.isEmpty(userInfo.getHead_portrait())) {
                Glide.with(this).load(userInfo.getHead_portrait()).into(getViewDataBinding().avatarView);
            }
        }
        // Because a null user maps to NONE, the last branch is reached only with a non-null
        // userInfo, so getShowVipTime cannot be called on null.
        VipType vipType = userInfo == null ? VipType.NONE : userInfo.getVipType();
        if (vipType == VipType.NONE) {
            getViewDataBinding().subtitleText.setText(getString(R.string.membership_fee));
        } else if (vipType == VipType.FOREVER) {
            getViewDataBinding().subtitleText.setText(getString(R.string.vip_permanent_plan));
        } else {
            getViewDataBinding().subtitleText.setText("会员有效期至 " + userInfo.getShowVipTime());
        }
    }

    private void login() {
        LoginManager.INSTANCE.startLogin2(requireContext(), new OnLoginListener() {
            @Override
            public void onLoginResult(LoginType loginType, Boolean isSuccess) {
                // showUser needs the binding and getString, which require the fragment to still be
                // attached when the login result arrives.
                if (isAdded()) {
                    showUser(LoginManager.INSTANCE.getUserInfo());
                }
            }

            @Override
            public void onCancel(LoginType loginType) {
                ToastUtil.show(getString(R.string.login_cancel));
            }
        });
    }

    private void openVip() {
        // Opened both from the header icon and from the first list row; the shared click clock
        // stops a double start of the cashier.
        if (AppUtils2.isClickAllowed()) {
            // The cashier event is tagged with this page's name before the page opens.
            EventTracker.getInstance().pageCashier().setName("个人中心");
            Router.get().goActivityResult(requireActivity(), VipPaymentActivity.class, "main", REQUEST_VIP_PAY);
        }
    }

    private List<Entry> entries() {
        List<Entry> list = new ArrayList<>();
        list.add(new Entry("开通会员", this::openVip));
        list.add(new Entry("我的证件照", () -> goActivity(AlbumActivity.class)));
        list.add(new Entry("意见反馈", () -> Router.get().goActivity(getActivity(), WebViewActivity.class,
                new WebConfig("意见反馈", ServerUrls.instance.getFeedbackUrl()))));
        // This cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException on tap.
        list.add(new Entry("联系客服", () -> ((BaseActivity<?, ?>) requireActivity()).callService()));
        list.add(new Entry("设置", () -> goActivity(SettingActivity.class)));
        list.add(new Entry(getString(R.string.page_name_about), () -> goActivity(AboutAppActivity.class)));
        return list;
    }

    /** One row of the list: its label and what a tap does. */
    private static final class Entry {
        final String label;
        final Runnable action;

        Entry(String label, Runnable action) {
            this.label = label;
            this.action = action;
        }
    }

    /**
     * Shows a fixed list of entries; it has no update path, so a changed list needs a new adapter.
     */
    private static final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Holder> {
        private final List<Entry> entries;

        EntryAdapter(List<Entry> entries) {
            this.entries = entries;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Entry entry = entries.get(position);
            holder.label.setText(entry.label);
            // The row's icon slot is always hidden, leaving only the label.
            holder.icon.setVisibility(View.GONE);
            // Set on every bind, so a recycled holder runs the action of the row it now shows
            // rather than its earlier one.
            holder.itemView.setOnClickListener(v -> entry.action.run());
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        /**
         * Looks up the label and icon views once per inflated row, so binding does not search the
         * view tree again.
         */
        static final class Holder extends RecyclerView.ViewHolder {
            final TextView label;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.labelText);
                icon = itemView.findViewById(R.id.iconImage2);
            }
        }
    }
}
