package com.dornenor.camera.base.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.ui.WebViewActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.ServerUrls;
import com.solnero.common.domaincheck.DomainChecker;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-bound screens. A subclass extends it directly with concrete type arguments,
 * because VM is read from the generic superclass (VM = BaseViewModel itself means no view model).
 * When getToolBarConfig returns a config, the layout is shown under a toolbar with a centred
 * title, the config's navigation icon (calls onNavClick) and a right-hand text button.
 */
public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Holds the result of the last isVivoAndNoLogin call.
     */
    protected boolean isAutoLogin = false;

    private DB mDataBinding;
    private VM mViewModel;

    private Toolbar mToolbar;
    private TextView mTitle;
    /**
     * The toolbar's right-hand text button; hidden until setToolBarRightTextVisible(true).
     */
    public TextView rightText;

    /**
     * Starts an activity for its result and hands that result to the callback given with it.
     */
    public final ResultLauncher activityResultLauncher = new ResultLauncher(this);

    protected abstract int getLayoutId();

    /**
     * BR id of the layout variable that receives the view model.
     */
    protected int getBindingVariable() {
        return 0;
    }

    /**
     * Null means no toolbar.
     */
    protected ToolBarConfig getToolBarConfig() {
        return null;
    }

    /**
     * Name of the page for analytics; also the toolbar title when the config has none.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public DB getViewDataBinding() {
        return mDataBinding;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    @SuppressWarnings("unchecked")
    private VM providerViewModel() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (vm instanceof Class && vm != BaseViewModel.class) {
                return new ViewModelProvider(this).get((Class<VM>) vm);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolBarConfig config = getToolBarConfig();
        if (config == null) {
            mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(createToolbar(config), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), root, false);
            root.addView(mDataBinding.getRoot(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
        mDataBinding.setLifecycleOwner(this);
        mViewModel = providerViewModel();
        if (mViewModel != null) {
            mDataBinding.setVariable(getBindingVariable(), mViewModel);
            mDataBinding.executePendingBindings();
        }
        initStatusBar();
    }

    /**
     * Colours the status bar; a screen overrides this to pick its own colour.
     */
    protected void initStatusBar() {
        initStatusBar(android.R.color.white);
    }

    /**
     * Colours the status bar with the given colour resource, with dark icons.
     */
    protected void initStatusBar(int colorRes) {
        ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(true).init();
    }

    private Toolbar createToolbar(ToolBarConfig config) {
        mToolbar = new Toolbar(this);
        mToolbar.setBackgroundColor(Color.WHITE);
        mToolbar.setContentInsetStartWithNavigation(0);
        if (config.getNavButton() != 0) {
            mToolbar.setNavigationIcon(config.getNavButton());
            mToolbar.setNavigationOnClickListener(v -> onNavClick());
        }
        if (config.getMenuLayout() != 0) {
            mToolbar.inflateMenu(config.getMenuLayout());
        }
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitle.setText(config.getTitle() != null ? config.getTitle() : getPageName());
        mToolbar.addView(mTitle, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(this);
        rightText.setTextColor(Color.BLACK);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setVisibility(View.GONE);
        mToolbar.addView(rightText, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        config.setITitleUpdate(text -> mTitle.setText(text));
        return mToolbar;
    }

    /**
     * The toolbar's navigation icon: goes back.
     */
    protected void onNavClick() {
        onBackPressed();
    }

    public void setToolBarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setToolBarRightTextVisible(boolean visible) {
        if (rightText != null) {
            rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setToolBarRightTextListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
    }

    public void showDialog(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * false blocks every touch on the window until true is passed.
     */
    public void setCanTouchable(boolean canTouchable) {
        if (canTouchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Pay needs a real account: starts the login and hands its result to the listener.
     */
    public void loginBeforePay(OnLoginListener listener) {
        LoginManager.INSTANCE.startLogin2(this, listener);
    }

    /**
     * True on the vivo store channel while nobody is logged in: that channel logs in before paying.
     * The result is kept in isAutoLogin, so onResume can go on after the login.
     */
    public boolean isVivoAndNoLogin() {
        isAutoLogin = "vivo".equalsIgnoreCase(DomainChecker.instance.readChannel(this))
                && !LoginManager.INSTANCE.isLogin2();
        return isAutoLogin;
    }

    /**
     * Opens the online customer service page.
     */
    public void callService() {
        Router.get().goActivity(this, WebViewActivity.class, new WebConfig("在线客服", ServerUrls.instance.getQiyuUrl()));
    }

    /**
     * Registered when the activity is constructed; one launch at a time (a new launch replaces the
     * callback of one still pending).
     */
    public static final class ResultLauncher {
        private final ActivityResultLauncher<Intent> launcher;
        private Callback pending;

        ResultLauncher(AppCompatActivity activity) {
            launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Callback callback = pending;
                pending = null;
                if (callback != null) {
                    callback.onActivityResult(result);
                }
            });
        }

        public void launch(Intent intent, Callback callback) {
            pending = callback;
            launcher.launch(intent);
        }

        public interface Callback {
            void onActivityResult(ActivityResult result);
        }
    }
}
