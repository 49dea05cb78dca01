/*
 * Main screen. It hosts four tab fragments in a ViewPager with a custom bottom bar whose selected
 * state and icons follow the current page. It also launches the camera flow with a stored or
 * default photo size and runs a countdown timer that shows time in the title view. An animated
 * promo shortcut opens VIP payment and is hidden for FOREVER VIPs. On a fresh start it opens the
 * payment screen automatically. The timer is paused in onPause and reset and restarted in
 * onResume. A double back press within two seconds sends the app to the home screen instead of
 * finishing.
 */
package com.dornenor.camera.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bravotra.loginandpaylib.config.VipType;
import com.google.gson.Gson;
import com.solnero.sensors.SensorsTrackerFactory;
import com.solnero.sensors.bean.HdContextProperties;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.MainActivityBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.main.MainFragment;
import com.dornenor.camera.ui.order.OrderListFragment;
import com.dornenor.camera.ui.profile.ProfileFragment;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.utils.timer.PausableCountdownTimer;
import com.dornenor.camera.ui.utils.timer.TimerListenerAdapter;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.camera.utils.DateUtil;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MainActivity extends BaseActivity<MainActivityBinding, MainViewModel> implements ViewPager.OnPageChangeListener {
    /**
     * Request code passed to goActivityResult for both routes into VipPaymentActivity: the promo
     * click and the automatic prompt.
     */
    public static final int REQUEST_VIP_PAY = 17;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_main);
    }

    /**
     * 默认的规格
     */
    private IDSize getIDSize() {

        // Fallback photo size used by the camera button when no "DEFAULT_ID_SIZE" JSON is stored.
        // It is 295 x 413 px, which is 25 x 35 mm, and offers the listed background colour names.
        // The pixel and millimetre fields are also set numerically, matching the text labels.
        ArrayList<String> backgroundColors = new ArrayList<>();
        backgroundColors.add("白");
        backgroundColors.add("蓝");
        backgroundColors.add("红");
        backgroundColors.add("蓝色渐变");
        backgroundColors.add("红色渐变");
        backgroundColors.add("灰色渐变");
        backgroundColors.add("藏青");
        backgroundColors.add("墨绿");
        backgroundColors.add("雾霾蓝");
        backgroundColors.add("香槟色");
        backgroundColors.add("朱红");
        IDSize idSize = new IDSize(backgroundColors, "1", "10", "px: 295 x 413", "", "mm: 25 x 35",
                new ArrayList<>(), "一寸", "热门尺寸");
        idSize.setHeight(413);
        idSize.setWidth(295);
        idSize.setHeight_mm(35);
        idSize.setWidth_mm(25);
        return idSize;
    }

    /**
     * Filled by initView in page order 0 to 3. These indices are what the tab click handlers pass
     * to setCurrentItem and what onPageSelected switches on.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Called once from initRedPacket(true). It starts the looping promo animation with a 200 ms
     * fade-in from alpha 0 to 1 and wires its two clicks: the close image hides the promo, and the
     * promo itself tags the cashier page and opens VIP payment.
     */
    private void initLottie() {
        getViewDataBinding().loadingAnimation.setImageAssetsFolder("home_packet/images/");
        getViewDataBinding().loadingAnimation.setAnimation("home_packet/data.json");
        getViewDataBinding().loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getViewDataBinding().loadingAnimation, "alpha", 0f, 1f);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        getViewDataBinding().loadingAnimation.playAnimation();
        getViewDataBinding().backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getViewDataBinding().mainLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getViewDataBinding().mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.getInstance().pageCashier().setName("右下角红包");
                Router.get().goActivityResult(getActivity(), VipPaymentActivity.class, "main", REQUEST_VIP_PAY);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * isFirst is true only from initView, so the animation and listeners are set up once. onResume
     * passes false and only re-checks visibility, so a user who has just become a FOREVER VIP has
     * the promo hidden on return.
     */
    private void initRedPacket(boolean isFirst) {
        if (isFirst) {
            initLottie();
        }
        if (LoginManager.INSTANCE.isVipType(VipType.FOREVER)) {
            getViewDataBinding().mainLayout.setVisibility(View.GONE);
        } else {
            getViewDataBinding().mainLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics failure is caught and printed so it cannot stop the activity from building its
        // views.
        try {
            SensorsTrackerFactory.getSensorsTracker().trackActivity("SENSORS_CHANNEL", new HdContextProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null saved state means the activity is being recreated, not opened fresh. The flag
        // then suppresses the automatic VIP payment prompt in initView.
        if (savedInstanceState != null) {
            isExceptionRun = true;
        }
        initView();
    }

    private boolean isExceptionRun = false;

    /**
     * Returns the prebuilt fragment instances by position. The count is the list size, 4 here.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentTabAdapter(List<BaseFragment> fragments, FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }


    private PausableCountdownTimer mTimer;

    private void initTimer() {
        // Counts down from the millis DateUtil supplies, ticking every 1000 ms. Each tick writes
        // the formatted remaining time into titleView.
        mTimer = new PausableCountdownTimer(DateUtil.DateHelper.getCountdownMillis(), 1000);
        mTimer.setListener(new TimerListenerAdapter() {
            @Override
            public void onTick(long l) {
                String time = DateUtil.DateHelper.formatCountdown(l);
                getViewDataBinding().titleView.setText(time);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        mTimer.start();
    }

    private void initView() {
        fragments.clear();
        fragments.add(new MainFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new ProfileFragment());
        FragmentTabAdapter fragmentTabAdapter =
                new FragmentTabAdapter(this.fragments, getSupportFragmentManager(), 0);
        // A limit of 3 with 4 pages keeps every tab's fragment alive whichever tab is shown, so
        // switching tabs does not tear down and rebuild them.
        getViewDataBinding().pager.setOffscreenPageLimit(3);
        getViewDataBinding().pager.setAdapter(fragmentTabAdapter);
        getViewDataBinding().pager.addOnPageChangeListener(this);
        // The discovery dot shows until the user first taps tab 1; the preference defaults to
        // true. Swiping to that page does not clear it, only the tap handler does.
        if (Sp.getBoolean("DOT_DISCOVERY", true)) {
            getViewDataBinding().divider.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().divider.setVisibility(View.GONE);
        }
        // 首页证件照
        getViewDataBinding().bottomLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getViewDataBinding().pager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 图片处理
        getViewDataBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getViewDataBinding().pager.setCurrentItem(1);
                // 发现点
                Sp.putBoolean("DOT_DISCOVERY", false);
                getViewDataBinding().divider.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 我的证件照
        getViewDataBinding().toolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getViewDataBinding().pager.setCurrentItem(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 个人中心
        getViewDataBinding().topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getViewDataBinding().pager.setCurrentItem(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getViewDataBinding().bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击开始拍照
                MyLog.e("lottieMainCamera-----");
                EditStateManager.getInstance().resetAll();
                IDSize idSize;
                // A stored JSON size takes priority; an empty or missing value falls back to
                // getIDSize. The edit state is reset before the permission request.
                String defSize = Sp.getString("DEFAULT_ID_SIZE");
                if (TextUtils.isEmpty(defSize)) {
                    idSize = getIDSize();
                } else {
                    idSize = new Gson().fromJson(defSize, IDSize.class);
                }
                // The first callback runs once permissions are granted. The size, type 1 and
                // position 0 are written into EditStateManager before CameraActivity opens, and
                // only when a camera is available. The second callback, for denial, does nothing.
                PermissionHelper.INSTANCE.requestCameraAndStorage(MainActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (CameraHelper.isCameraAvailable()) {
                            EditStateManager.getInstance().setIdSize(idSize);
                            EditStateManager.getInstance().setType(1);
                            EditStateManager.getInstance().setCurrentPosition(0);
                            Log.e("mahaibi ", "invoke: 111");
                            Router.get().goActivity(getActivity(), CameraActivity.class);
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sets the initial tab look by hand to match page 0, the same state onPageSelected(0)
        // would give.
        getViewDataBinding().bottomLeftLayout.setSelected(true);
        getViewDataBinding().contentLayout.setSelected(false);
        getViewDataBinding().toolsLayout.setSelected(false);
        getViewDataBinding().topLayout.setSelected(false);
        getViewDataBinding().shareImage.setImageResource(R.mipmap.tab_home_selected);
        getViewDataBinding().editImage.setImageResource(R.mipmap.tab_tools_normal);
        getViewDataBinding().deleteImage.setImageResource(R.mipmap.tab_order_normal);
        getViewDataBinding().saveImage.setImageResource(R.mipmap.tab_mine_normal);
        MyLog.e("isVipValid = " + LoginManager.INSTANCE.getUserInfo());
        // Extras control the automatic prompt. isShowVipPage defaults to true, and pageId stays -1
        // when absent. A pageId of 0 tags the cashier page with a specific name before opening it;
        // any other value opens it with default tagging.
        boolean isShowVipPage = getIntent().getBooleanExtra("isShowVipPage", true);
        int pageId = -1;
        if (getIntent().hasExtra("pageId")) {
            pageId = getIntent().getIntExtra("pageId", -1);
        }
        // The prompt is skipped on recreation and for FOREVER VIPs. Otherwise it opens
        // VipPaymentActivity 500 ms later through a handler on the current looper.
        if (!isExceptionRun && isShowVipPage) {
            if (!LoginManager.INSTANCE.isVipType(VipType.FOREVER)) {
                int finalPageId = pageId;
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    if (finalPageId == 0) {
                        EventTracker.getInstance().pageCashier().setName("卸载挽留_低至0.1/月");
                    } else {
                        EventTracker.getInstance().pageCashier();
                    }
                    Router.get().goActivityResult(getActivity(), VipPaymentActivity.class, "main", REQUEST_VIP_PAY);
                }, 500);
            }
        }
        initRedPacket(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. Example: with mExitTime 0, a press at 10000 ms shows the
            // toast and stores 10000. A second press at 11500 ms is 1500 ms later, not over 2000,
            // so it launches the home screen. The activity is sent to the background rather than
            // finished.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("yang", "onNewIntent被调用");
        super.onNewIntent(intent);
        // 刷新Intent，这样在后面调用getIntent()的时候，获取到的是最新的Intent
        setIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ignore
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 fall through to the last line, which resets the profile tab icon.
        // Position 3 selects that icon and returns early. Any other position changes nothing.
        if (position == 0) {
            getViewDataBinding().bottomLeftLayout.setSelected(true);
            getViewDataBinding().contentLayout.setSelected(false);
            getViewDataBinding().toolsLayout.setSelected(false);
            getViewDataBinding().topLayout.setSelected(false);
            getViewDataBinding().shareImage.setImageResource(R.mipmap.tab_home_selected);
            getViewDataBinding().editImage.setImageResource(R.mipmap.tab_tools_normal);
            getViewDataBinding().deleteImage.setImageResource(R.mipmap.tab_order_normal);
        } else if (position == 1) {
            getViewDataBinding().contentLayout.setSelected(true);
            getViewDataBinding().bottomLeftLayout.setSelected(false);
            getViewDataBinding().toolsLayout.setSelected(false);
            getViewDataBinding().topLayout.setSelected(false);
            getViewDataBinding().editImage.setImageResource(R.mipmap.tab_tools_selected);
            getViewDataBinding().shareImage.setImageResource(R.mipmap.tab_home_normal);
            getViewDataBinding().deleteImage.setImageResource(R.mipmap.tab_order_normal);
        } else if (position == 2) {
            getViewDataBinding().toolsLayout.setSelected(true);
            getViewDataBinding().bottomLeftLayout.setSelected(false);
            getViewDataBinding().contentLayout.setSelected(false);
            getViewDataBinding().topLayout.setSelected(false);
            getViewDataBinding().deleteImage.setImageResource(R.mipmap.tab_order_selected);
            getViewDataBinding().shareImage.setImageResource(R.mipmap.tab_home_normal);
            getViewDataBinding().editImage.setImageResource(R.mipmap.tab_tools_normal);
        } else if (position == 3) {
            getViewDataBinding().topLayout.setSelected(true);
            getViewDataBinding().toolsLayout.setSelected(false);
            getViewDataBinding().bottomLeftLayout.setSelected(false);
            getViewDataBinding().contentLayout.setSelected(false);
            getViewDataBinding().saveImage.setImageResource(R.mipmap.tab_mine_selected);
            getViewDataBinding().shareImage.setImageResource(R.mipmap.tab_home_normal);
            getViewDataBinding().editImage.setImageResource(R.mipmap.tab_tools_normal);
            getViewDataBinding().deleteImage.setImageResource(R.mipmap.tab_order_normal);
            return;
        } else {
            return;
        }
        getViewDataBinding().saveImage.setImageResource(R.mipmap.tab_mine_normal);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ignore
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping promo animation and cancels the timer so neither keeps running after
        // the activity is gone.
        getViewDataBinding().loadingAnimation.cancelAnimation();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTimer != null) {
            // Pausing here pairs with the reset and start in onResume, so the countdown does not
            // tick while the screen is hidden.
            mTimer.pause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A return marked "AlbumActivity" jumps to tab 1. The intent is then replaced with an
        // empty one so later resumes do not jump again.
        if (TextUtils.equals(getIntent().getStringExtra("intent"), "AlbumActivity")) {
            getViewDataBinding().pager.setCurrentItem(1);
            setIntent(new Intent());
        }
        // The timer is created on the first resume. Later resumes reset it to freshly computed
        // millis rather than continuing from where it paused.
        if (mTimer == null) {
            initTimer();
        } else {
            mTimer.reset(DateUtil.DateHelper.getCountdownMillis());
            mTimer.start();
        }
        MyLog.e("onResume");
        initRedPacket(false);
    }
}
