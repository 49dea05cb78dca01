/*
 * Binds `IDSize` rows into selectable items and remembers which row of which tab is chosen. The
 * choice has two parts. `selectedTab` and `selectedPosition` say where the stored choice lives,
 * and `currentTab` says which tab's list is on screen, so a row is highlighted only when both tabs
 * match. Clicks move the choice and forward it to `SpecificationListener`. `setCurrentTab` and
 * `updateData` also call the listener, so the owner can load a tab's list and scroll to the chosen
 * row.
 */
package com.dornenor.camera.ui.edit.specification;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.LayoutTitleBinding;
import com.dornenor.camera.model.idsize.IDSize;

import java.util.List;

public class SpecificationAdapter extends BaseBindingAdapter<IDSize, LayoutTitleBinding> {

    private final Context context;
    private final SpecificationListener listener;

    private int selectedTab = 1;  //当前展示list的类型
    private int currentTab = 1;  //当前展示的tab
    private int selectedPosition = -1; //当前展示列表选中的position

    public SpecificationAdapter(Context context, SpecificationListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedTab(int tab) {
        this.selectedTab = tab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_specification;
    }

    @Override
    public void bind(LayoutTitleBinding binding, IDSize item, int position) {
//        根据当前列表类型和列表选中状态  决定是否被选中
        if (selectedTab == currentTab) {
            binding.layoutRoot.setSelected(selectedPosition == position);
        } else {
            binding.layoutRoot.setSelected(false);
        }
        binding.tvSubtitle.setText(item.getTitle());
        binding.tvTitle.setText(item.getPixel());
        binding.tvValue.setText(item.getRemarks());
        // Remarks that are empty or only spaces hide the value view, so the row shows just the
        // title and pixel size.
        binding.tvValue.setVisibility(item.getRemarks().trim().equals("") ? View.GONE : View.VISIBLE);
        binding.layoutRoot.setTag(position);
        binding.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rows titled with the marriage string only show a toast; the selection stays as
                // it was and the listener is not called, but the click is still tracked before
                // returning.
                if (item.getTitle().equals(context.getString(R.string.marriage))) {
                    ToastUtil.show(" 暂不支持切换结婚照");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tapping the row that is already chosen on the same tab does nothing. Otherwise
                // the adapter moves its own selection before telling the listener, so a listener
                // that rejects the tap must set the selection back itself.
                if (selectedTab != currentTab || selectedPosition != position) {
                    selectedTab = currentTab;
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * After new data is set, the listener gets `selectedTab`, the tab that holds the stored
     * choice, so it can decide whether to scroll to that row or to the start.
     */
    public void updateData(List<IDSize> list) {
        setData(list);
        if (listener != null) {
            listener.onScrollToSelected(selectedTab);
        }
    }

    public void setSelectedPosition(int currentPosition) {
        selectedPosition = currentPosition;
    }


    public interface SpecificationListener {
        void onItemClick(View view, int position);

        void onTabChanged(int currentPosition);

        void onScrollToSelected(int currentPosition);
    }

    /**
     * No rows are redrawn here; the list for the new tab arrives later through `updateData`, after
     * the listener has asked for it in `onTabChanged`.
     */
    public void setCurrentTab(int type) {
        currentTab = type;
        if (listener != null) {
            listener.onTabChanged(type);
        }
    }
}
