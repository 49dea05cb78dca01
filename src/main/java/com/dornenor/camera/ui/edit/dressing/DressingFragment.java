/*
 * Shows two horizontal clothing lists (man and women) under two tabs, plus an rl1 frame that marks
 * "no clothes", and reports choices to a ClothesSelectListener set by the host. The lists are
 * built from EditStateManager data when the view is created, and again each time the fragment
 * becomes visible with valid data. restoreSelection then highlights the item whose name equals the
 * stored pose clothes id, or rl1 when no dressing is applied. A tap in one list clears the other
 * list's selection. The view model's clear command reaches clear through DressingNavigator.
 * viewCreated keeps visibility changes from touching a view that does not exist.
 */
package com.dornenor.camera.ui.edit.dressing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravotra.domain.R;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.DressingBinding2;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.utils.AppUtils2;

import java.util.List;

public class DressingFragment extends BaseFragment<DressingBinding2, DressingViewModel> implements DressingNavigator {


    /**
     * Both adapters stay null if setupRecyclerViews returned early because data was missing, which
     * is why clear checks them.
     */
    private ClothesAdapter manAdapter;
    private ClothesAdapter womenAdapter;
    private DressingFragment.ClothesSelectListener clothesListener;


    private void bindNavigator() {
        getViewModel().setNavigator(this);
    }


    /**
     * Builds nothing unless the clothes bean and both of its lists are non-null. Each call creates
     * new adapters and layout managers, which replace the earlier ones.
     */
    private void setupRecyclerViews() {
        if (EditStateManager.getInstance().getClothesBean() == null) {
            return;
        }
        if (EditStateManager.getInstance().getClothesBean().getMan() == null) {
            return;
        }
        if (EditStateManager.getInstance().getClothesBean().getWomen() == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        manAdapter = new ClothesAdapter(1);
        getViewDataBinding().dressingList.setLayoutManager(layoutManager);
        getViewDataBinding().dressingList.setAdapter(manAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        womenAdapter = new ClothesAdapter(0);
        getViewDataBinding().recyclerView.setLayoutManager(layoutManager1);
        getViewDataBinding().recyclerView.setAdapter(womenAdapter);


        // A man tap passes rl1, the adapter, the item and its position to the listener. If the
        // women list had a selection, it also unmarks rl1 and clears the women list. The tapped
        // adapter's own selection is not set here.
        manAdapter.setOnItemClickListener2(pos -> {
            // A tap that AppUtils2.canClick rejects is dropped completely, so neither the listener
            // nor the other list changes.
            if (!AppUtils2.canClick()) {
                return;
            }
            clothesListener.onClothesSelected(getViewDataBinding().rl1, manAdapter, manAdapter.getItem(pos), pos);
            if (womenAdapter.getSelectedPosition() != -1) {
                getViewDataBinding().rl1.setSelected(false);
                womenAdapter.setSelectedPosition(-1);
            }
        });


        // Same as the man handler, but rl1 is not unmarked here when the man list is cleared.
        womenAdapter.setOnItemClickListener2(pos -> {
            if (!AppUtils2.canClick()) {
                return;
            }
            clothesListener.onClothesSelected(getViewDataBinding().rl1, womenAdapter, womenAdapter.getItem(pos), pos);
            if (manAdapter.getSelectedPosition() != -1) {
                manAdapter.setSelectedPosition(-1);
            }
        });
    }


    /**
     * Returns the first index whose name equals name under TextUtils.equals, or -1 if none does.
     * For example, names [a, b, c] and "b" give 1.
     */
    private int findIndexByName(List<ClothesBean.ManBean> list, String name) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getName(), name)) {
                return i;
            }
        }
        return position;
    }


    /**
     * The man list is searched first, so an id found in both lists selects the man tab. For
     * example, a match at man index 2 selects tab 0, checks item 2 and scrolls to it. If neither
     * list matches, nothing is checked and rl1 stays unmarked. When no dressing is applied, both
     * lists are cleared and rl1 is marked.
     */
    private void restoreSelection() {
        if (EditStateManager.getInstance().isDressing()) {
            getViewDataBinding().rl1.setSelected(false);
            int index = findIndexByName(EditStateManager.getInstance().getClothesBean().getMan(), EditStateManager.getInstance().getPoseClothesResID());
            int index1 = findIndexByName(EditStateManager.getInstance().getClothesBean().getWomen(), EditStateManager.getInstance().getPoseClothesResID());
            if (index != -1) {
                // Selecting the tab triggers the listener from setupTabs, which shows the matching
                // list.
                getViewDataBinding().tabLayout.getTabAt(0).select();
                manAdapter.setSelectedPosition(index);
                getViewDataBinding().dressingList.smoothScrollToPosition(index);
            } else if (index1 != -1) {
                getViewDataBinding().tabLayout.getTabAt(1).select();
                womenAdapter.setSelectedPosition(index1);
                getViewDataBinding().recyclerView.smoothScrollToPosition(index1);
            }
        } else {
            manAdapter.setSelectedPosition(-1);
            womenAdapter.setSelectedPosition(-1);
            getViewDataBinding().rl1.setSelected(true);
        }
    }


    /**
     * True only between onViewCreated and onDestroyView. setUserVisibleHint does nothing outside
     * that window.
     */
    private boolean viewCreated = false;

    /**
     * Tab 0 shows dressingList (man) and any other tab shows recyclerView (women), so only one
     * list is visible at a time.
     */
    private void setupTabs() {
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    getViewDataBinding().dressingList.setVisibility(View.VISIBLE);
                    getViewDataBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    getViewDataBinding().dressingList.setVisibility(View.GONE);
                    getViewDataBinding().recyclerView.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * bindNavigator runs even when setupRecyclerViews built no lists.
     */
    public void initViews() {
        setupRecyclerViews();

        bindNavigator();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dressing;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }


    public void setClothesListener(ClothesSelectListener listener) {
        this.clothesListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * setupTabs runs before initViews, so the tab listener is already registered when
     * restoreSelection later selects a tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        setupTabs();
        initViews();
    }

    /**
     * Acts only when the fragment becomes visible after its view exists. Lists are rebuilt and the
     * selection restored only when the clothes bean has code 10000 and both lists are non-null;
     * otherwise a load-failed toast is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (viewCreated) {
                if (EditStateManager.getInstance().getClothesBean() != null && EditStateManager.getInstance().getClothesBean().getCode() == 10000
                        && EditStateManager.getInstance().getClothesBean().getMan() != null && EditStateManager.getInstance().getClothesBean().getWomen() != null) {
                    initViews();
                    restoreSelection();
                } else {
                    ToastUtil.show(getString(R.string.dressing_load_failed));
                }
            }
        }
    }

    @Override
    public void clear() {
        // The listener hears about the clear first, then each list whose adapter exists is reset
        // and contentFrame marks "none".
        clothesListener.onClear();
        if (manAdapter != null) {
            manAdapter.setSelectedPosition(-1);
        }
        if (womenAdapter != null) {
            womenAdapter.setSelectedPosition(-1);
        }
        getViewDataBinding().rl1.setSelected(true);
    }


    /**
     * The host receives the rl1 frame along with the adapter that was tapped, and onClear runs
     * before the lists are reset.
     */
    public interface ClothesSelectListener {
        void onClothesSelected(FrameLayout frameLayout, ClothesAdapter adapter, ClothesBean.ManBean item, int pos);

        void onClear();
    }


}
