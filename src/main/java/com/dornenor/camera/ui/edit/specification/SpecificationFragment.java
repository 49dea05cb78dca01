/*
 * Shows ID photo sizes in a horizontal list under five tabs and applies a tapped size to the edit
 * screen. Tab indexes 0 to 4 map to type codes 1 to 5. Selecting a tab passes the code to the
 * adapter, whose `onTabChanged` callback asks the view model for that list; the `LiveData`
 * observer feeds the list back through `updateData`, which then triggers `onScrollToSelected`. The
 * chosen size, position and type live in `EditStateManager`, and the adapter's selection is reset
 * from there at start and whenever a tap is rejected.
 */
package com.dornenor.camera.ui.edit.specification;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseFragment;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.RecyclerTabBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.utils.AppUtils2;

import java.util.List;

public class SpecificationFragment extends BaseFragment<RecyclerTabBinding, SpecificationViewModel> {

    private SpecificationAdapter adapter;  //展示照片列表
    /**
     * Holds the same type code (1 to 5) that the adapter uses, not the tab index. It is recorded
     * with a chosen size and compared in `onScrollToSelected`.
     */
    private int currentTab = 1; //tab当前位置

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        //设置adapter
        setupAdapter();
        //监听列表数据
        observeSizes();
    }


    //设置tab点击事件
    private void setupTabs() {
        getViewDataBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index plus one gives the type code, for example index 2 gives type 3; any
                // index above 3 gives 5.
                switch (tab.getPosition()) {
                    case 0:
                        currentTab = 1;
                        adapter.setCurrentTab(currentTab);
                        break;
                    case 1:
                        currentTab = 2;
                        adapter.setCurrentTab(currentTab);
                        break;
                    case 2:
                        currentTab = 3;
                        adapter.setCurrentTab(currentTab);
                        break;
                    case 3:
                        currentTab = 4;
                        adapter.setCurrentTab(currentTab);
                        break;
                    default:
                        currentTab = 5;
                        adapter.setCurrentTab(currentTab);
                        break;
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

    //设置adapter
    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new SpecificationAdapter(getActivity(), new SpecificationAdapter.SpecificationListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps rejected by AppUtils2.isTapAllowed change nothing; the adapter's selection
                // goes back to the stored one, so the same row can be tapped again.
                if (!AppUtils2.isTapAllowed()) {
                    restoreSelection();
                    return;
                }
                // The position indexes the list the adapter is showing now, which belongs to
                // `currentTab`.
                IDSize idSize = adapter.getData().get(position);
                //若尺寸为空则不进行操作
                if (EditStateManager.getInstance().isValidSize(idSize)) {
                    // The state is saved before the size changes, so a failed or cancelled change
                    // can go back to it.
                    EditStateManager.getInstance().saveEditState();
                    EditStateManager.getInstance().setIdSize(idSize);
                    EditStateManager.getInstance().setCurrentPosition(position);
                    // Blue is used when the size offers it; otherwise the first listed color is
                    // taken, so the color list needs at least one entry.
                    if (idSize.getBgcolor().contains("蓝")) {
                        EditStateManager.getInstance().setCurrentColor("蓝");
                    } else {
                        EditStateManager.getInstance().setCurrentColor(idSize.getBgcolor().get(0));
                    }
                    // Stores the tab the size came from, so `restoreSelection` and the scroll
                    // callback can tell later which list holds the chosen row.
                    EditStateManager.getInstance().setType(currentTab);
                    //替换规格
                    ((EditActivity2) getActivity()).changeSpecification();
                    // Redraws every row so the highlight moves to the row the adapter just marked.
                    adapter.notifyDataSetChanged();
                } else {
                    // The adapter already moved its selection before calling here, so it is set
                    // back to the stored one.
                    restoreSelection();
                    ToastUtil.show(getString(R.string.error_size_null));
                }
            }

            @Override
            public void onScrollToSelected(int currentPosition) {
                // Example: the stored size is row 5 of type 2. Returning to type 2 scrolls to row
                // 5, while opening type 3 scrolls to row 0.
                if (currentTab == currentPosition)
                    getViewDataBinding().recyclerView.smoothScrollToPosition(EditStateManager.getInstance().getCurrentPosition());
                else {
                    getViewDataBinding().recyclerView.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onTabChanged(int currentPosition) {
                // Type 1 loads the hot sizes; types 2 to 5 load by their code.
                if (currentPosition == 1) {
                    getViewModel().getHotSize();
                } else getViewModel().getSizeByTab(currentPosition);
            }
        });
        // Set before the first list is bound, so the stored row shows as selected.
        restoreSelection();
        // Setting the type here starts the first load even when `select()` below fires no
        // `onTabSelected`. Re-selecting a tab that is already selected goes to `onTabReselected`,
        // which is empty.
        adapter.setCurrentTab(EditStateManager.getInstance().getType());
        currentTab = EditStateManager.getInstance().getType();
        getViewDataBinding().recyclerView.setLayoutManager(layoutManager);
        getViewDataBinding().recyclerView.setAdapter(adapter);
        TabLayout.Tab tab;
        // Reverse of the mapping in `setupTabs`; any unknown type opens the last tab.
        switch (EditStateManager.getInstance().getType()) {
            case 1:
                tab = getViewDataBinding().tabLayout.getTabAt(0);
                break;
            case 2:
                tab = getViewDataBinding().tabLayout.getTabAt(1);
                break;
            case 3:
                tab =getViewDataBinding().tabLayout.getTabAt(2);
                break;
            case 4:
                tab = getViewDataBinding().tabLayout.getTabAt(3);
                break;
            default:
                tab = getViewDataBinding().tabLayout.getTabAt(4);
                break;
        }
        tab.select();

    }

    /**
     * Puts the adapter's selection back to the position and type stored in EditStateManager.
     */
    private void restoreSelection() {
        adapter.setSelectedPosition(EditStateManager.getInstance().getCurrentPosition());
        adapter.setSelectedTab(EditStateManager.getInstance().getType());
    }

    private void observeSizes() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed. Each list
        // replaces the adapter data.
        getViewModel().mIDSizes.observe(getViewLifecycleOwner(), new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> list) {
                adapter.updateData(list);
            }
        });
    }

}
