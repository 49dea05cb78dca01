/*
 * Drives the home screen by wiring taps on search, the VIP icon, hot-size tiles and texts, the
 * compress entry and the custom-size dialog to tracking calls and other screens. A hot-size tap
 * sets sizeRequested and asks the view model for that size by name. The answer arrives on
 * mMarryIDSize, whose observer consumes the flag, resets EditStateManager and calls
 * checkToMakePhotos. A custom size skips the view model: it goes from the dialog to a camera and
 * storage permission request, then to CustomSizeCallback. LoginManager's VIP state decides whether
 * the VIP icon shows and which banner pages appear, and both are refreshed on every resume. Four
 * SizeListFragment tabs are kept in step between a ViewPager and a tab layout.
 */
package com.dornenor.camera.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravotra.loginandpaylib.config.VipType;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.AlbumUtil;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.MainFragmentBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.order.TabEntity;
import com.dornenor.camera.ui.MainFragmentViewModel;
import com.dornenor.camera.ui.album2.MediaPicker;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.compress.CompressActivity;
import com.dornenor.camera.ui.dialog.SizeInputDialog;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.format.FormatConvertActivity;
import com.dornenor.camera.ui.search.SearchActivity;
import com.dornenor.camera.ui.tutorial.TutorialActivity;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.ui.vippay.VipPaymentActivity;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.camera.utils.analytics.CashierInfo;
import com.dornenor.camera.utils.analytics.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<MainFragmentBinding, MainFragmentViewModel> {

    /**
     * Set by each hot-size tap just before getSizeByTab and cleared by the mMarryIDSize observer,
     * so a size only opens the camera flow when a tap asked for it.
     */
    private boolean sizeRequested = false;

    /**
     * Loads the VIP icon from a drawable resource without Glide's disk cache; the icon's
     * visibility is set separately, from VIP state.
     */
    private void loadVipIcon() {
        Glide.with(requireContext())
                .load(R.drawable.home_vip_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(getViewDataBinding().emptyImage);
    }

    /**
     * Shows four size images in a two-column grid; the tapped position, not the image, picks the
     * size name sent to the view model.
     */
    private void setupSizeGrid() {
        List<Integer> sizes = new ArrayList<>();
        sizes.add(R.mipmap.home_size_1);
        sizes.add(R.mipmap.home_size_2);
        sizes.add(R.mipmap.home_size_3);
        sizes.add(R.mipmap.home_size_4);
        
        getViewDataBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        BaseBindingAdapter adapter = new IconAdapter();
        adapter.addAll(sizes);
        getViewDataBinding().recyclerView.setAdapter(adapter);
        
        // 设置点击事件
        adapter.setOnItemClickListener((position, item, view) -> {
            if (AppUtils2.isClickAllowed()) {
                String content;
                // Positions follow the grid's image order, so position 2 (home_size_3) requests
                // the third name; any other position returns before tracking or requesting.
                switch (position) {
                    case 0:
                        content = "一寸";
                        break;
                    case 1:
                        content = "二寸";
                        break;
                    case 2:
                        content = "五寸";
                        break;
                    case 3:
                        content = "小二寸";
                        break;
                    default:
                        return;
                }
                EventTracker.trackClick("","首页","热门","规格",content);
                // The flag is raised before the request so the observer accepts the size that
                // comes back.
                sizeRequested = true;
                // Tab 2 is passed with every hot-size request, the same type number as the first
                // pager page.
                getViewModel().getSizeByTab(content, 2);
            }
        });
    }

    /**
     * Each listener does its work only when AppUtils2.isClickAllowed passes, but reports the click
     * to SensorsDataAutoTrackHelper either way.
     */
    private void bindClickListeners() {
        getViewDataBinding().contentLayout.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                Router.get().goActivity(getActivity(), SearchActivity.class);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        getViewDataBinding().emptyImage.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                CashierInfo.getInstance().pageCashier().setName("首页_icon_VIP图标").setSubitem("首页");
                // The cashier page info is filled before the payment screen opens with request
                // code 17.
                Router.get().goActivityResult(getActivity(), VipPaymentActivity.class, "main", 17);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        getViewDataBinding().titleText.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                EventTracker.trackClick("", "首页", "热门", "规格", "大一寸");
                // Same path as a grid tap, for a size that is not in the grid.
                sizeRequested = true;
                getViewModel().getSizeByTab("大一寸",2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        getViewDataBinding().subtitleText.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                EventTracker.trackClick("", "首页", "热门", "规格", "三寸");
                sizeRequested = true;
                getViewModel().getSizeByTab("三寸",2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        getViewDataBinding().emptyText.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                EventTracker.trackClick("", "首页", "", "", "压缩照片");
                checkToGallery();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        getViewDataBinding().actionText.setOnClickListener(view -> {
            if (AppUtils2.isClickAllowed()) {
                // The dialog reports mode, width and height, which go straight to a permission
                // request whose callbacks are CustomSizeCallback and a no-op NullResultCallback.
                // This path bypasses both sizeRequested and the view model.
                EventTracker.trackClick("","首页","热门","规格","自定义尺寸");
                ((BaseActivity) getActivity()).showDialog(SizeInputDialog.getInstance()
                        .setSizeConfirmListener((mode, mWidth, mHeight) -> PermissionHelper.INSTANCE.requestCameraAndStorage(requireActivity(),
                                new CustomSizeCallback(this, mode, mWidth, mHeight), new NullResultCallback(this), false)), "dialog");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with the view and are added again on
     * each onViewCreated.
     */
    private void observeViewModel() {
        LoginManager.INSTANCE.getUserLiveData2().observe(getViewLifecycleOwner(), userInfo -> {
            // A null user leaves the VIP icon as it is; otherwise VIP accounts hide it and all
            // others see it.
            if (userInfo != null) {
                int visibility = LoginManager.INSTANCE.isVip() ? View.GONE : View.VISIBLE;
                getViewDataBinding().emptyImage.setVisibility(visibility);
            }
        });
        getViewModel().mMarryIDSize.observe(getViewLifecycleOwner(), idSize -> {
            // Only a size that answers a tap starts a flow; the sticky last value redelivered to a
            // recreated view is ignored.
            if (!sizeRequested) {
                return;
            }
            sizeRequested = false;
            // Edit state is cleared before each requested size starts a new photo flow, so earlier
            // edits do not carry over.
            EditStateManager.getInstance().resetAll();
            checkToMakePhotos(idSize);
        });

        LoginManager.INSTANCE.getUserLiveData2().observe(getViewLifecycleOwner(), userInfo -> {
            if (userInfo != null) {
                int visibility = LoginManager.INSTANCE.isVip() ? View.GONE : View.VISIBLE;
                getViewDataBinding().emptyImage.setVisibility(visibility);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 100 that carries data is handled. The picked image must
        // resolve to a non-empty path of an existing file before the format conversion screen
        // opens with that path.
        if (data == null || requestCode != 100) {
            return;
        }

        String path = AlbumUtil.getImagePathFormUri(getActivity(), data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show("选择图片失败");
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show("照片已损坏");
            return;
        }

        Router.get().goActivity(getActivity(), FormatConvertActivity.class, path);
    }

    @Override
    public void onDestroy() {
        // The null checks let this run even when there is no binding or banner; page turning is
        // stopped before super.onDestroy.
        if (getViewDataBinding() != null && getViewDataBinding().banner != null) {
            getViewDataBinding().banner.stopTurning();
        }
        
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // VIP state is read again on every resume, so a change made while another screen was shown
        // updates the icon and banner pages when the user returns.
        getViewDataBinding().emptyImage.setVisibility(LoginManager.INSTANCE.isVip() ? View.GONE : View.VISIBLE);
        setupBanner();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound before observers. setupBanner runs here and again in onResume, so on
        // first display the banner pages are set twice.
        bindClickListeners();
        setupSizeGrid();
        setupViewPager();
        observeViewModel();
        setupBanner();
        loadVipIcon();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The home view is tracked each time the fragment becomes visible to the user, not on each
        // resume.
        if (isVisibleToUser) {
            EventTracker.trackView("首页","");
        }
    }

    private void setupBanner() {
        ArrayList<Integer> bannerData;
        com.to.aboomy.banner.HolderCreator bannerAdapter;

        // Users without the FOREVER VIP type see three pages; FOREVER users see only the third
        // image, the tutorial banner.
        if (!LoginManager.INSTANCE.isVipType(VipType.FOREVER)) {
            bannerData = new ArrayList<>();
            bannerData.add(R.mipmap.home_banner_1);
            bannerData.add(R.mipmap.home_banner_2);
            bannerData.add(R.mipmap.home_banner_3);

            bannerAdapter = (context, position, data) -> {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(view -> {
                    // The tag is one-based: position 0 is tracked as banner1.
                    String tag = "banner"+ (position + 1);
                    EventTracker.trackClick("", "运营活动", "", "", tag);

                    // The first two pages fill cashier info with their tag and open payment; the
                    // third opens the tutorial.
                    switch (position) {
                        case 0:
                        case 1:
                            CashierInfo.getInstance().pageCashier().setName(tag).setSubitem("首页");
                            goActivity(VipPaymentActivity.class);
                            break;
                        case 2:
                            goActivity(TutorialActivity.class);
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                Glide.with(imageView).load(data).into(imageView);
                return imageView;
            };

            getViewDataBinding().banner.setHolderCreator(bannerAdapter);
            getViewDataBinding().banner.setPages(bannerData);

        } else {
            bannerData = new ArrayList<>();
            bannerData.add(R.mipmap.home_banner_3);
            bannerAdapter = (ctx, pos, data) -> {
                ImageView img = new ImageView(ctx);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img.setOnClickListener(view -> {
                    // This single page shows the same image as position 2 above, so it is tracked
                    // as banner3 and opens the tutorial.
                    EventTracker.trackClick("", "运营活动", "", "", "banner3");
                    if (pos == 0) {
                        goActivity(TutorialActivity.class);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                Glide.with(img).load(data).into(img);
                return img;
            };
            getViewDataBinding().banner.setHolderCreator(bannerAdapter);
            getViewDataBinding().banner.setPages(bannerData);
        }
    }

    private void setupViewPager() {
        // Each SizeListFragment gets a type from 2 to 5, and its title comes from getTypeName with
        // the same type, keeping fragments and titles index-aligned.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SizeListFragment.newInstance(2));
        fragments.add(SizeListFragment.newInstance(3));
        fragments.add(SizeListFragment.newInstance(4));
        fragments.add(SizeListFragment.newInstance(5));

        List<String> titles = new ArrayList<>();
        titles.add(getViewModel().getTypeName(2));
        titles.add(getViewModel().getTypeName(3));
        titles.add(getViewModel().getTypeName(4));
        titles.add(getViewModel().getTypeName(5));

        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode, under which
        // pages learn their visibility through setUserVisibleHint.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), 0, fragments, titles);
        getViewDataBinding().viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so all four pages stay created while
        // switching tabs.
        getViewDataBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // 设置TabLayout
        getViewDataBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page swipes move the tab indicator and tab taps move the pager, keeping the two
                // in step in both directions.
                getViewDataBinding().tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String title : titles) {
            entities.add(new TabEntity(title));
        }
        getViewDataBinding().tabLayout.setTabData(entities);
        getViewDataBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                getViewDataBinding().viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Returns the fragments built in setupViewPager instead of creating new ones; the fragments
     * and titles lists must have the same length and order.
     */
    private static class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        MainPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
            super(fm, behavior);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void toGallery() {
        // The selection callback shows a failure toast for a null or empty list. Otherwise it
        // tracks the import and opens CompressActivity with all picked paths under the checkList
        // extra.
        MediaPicker.INSTANCE.startPicker(9,
                requireActivity(),
                new ArrayList<>(),
                1,
                true,
                false,
                null,
                null,
                0,
                new Function2<Activity, ArrayList<String>, Unit>() {
                    @Override
                    public Unit invoke(Activity activity, ArrayList<String> paths) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtil.show("选择图片失败");
                        } else {
                            EventTracker.trackClick("", "压缩证件照", "", "", "导入");
                            Intent intent = new Intent(getActivity(), CompressActivity.class);
                            intent.putStringArrayListExtra("checkList", paths);
                            startActivity(intent);
                        }
                        return null;
                    }
                });
    }

    @Override
    public void toMakePhotos(IDSize idSize) {
        // Without an available camera this does nothing. Otherwise it stores the size, type 1 and
        // position 0 in the shared edit state before CameraActivity opens.
        if (CameraHelper.isCameraAvailable()) {
            EditStateManager.getInstance().setIdSize(idSize);
            EditStateManager.getInstance().setType(1);
            EditStateManager.getInstance().setCurrentPosition(0);
            Router.get().goActivity(getActivity(), CameraActivity.class);
        }
    }
}
