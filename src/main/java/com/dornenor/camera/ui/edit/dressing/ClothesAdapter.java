/*
 * Shows clothing items as images in a list and keeps at most one of them checked. The constructor
 * takes the man list from the shared EditStateManager clothes data when type is 1, and the women
 * list for any other value, then adds it to the adapter. setSelectedPosition stores the index and
 * rewrites the check flag on every item. bind then draws each row's image and highlight from that
 * flag and reports taps to the registered listener by position.
 */
package com.dornenor.camera.ui.edit.dressing;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bravotra.domain.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.databinding.ImageRelativeBinding;
import com.dornenor.camera.model.http.bean.ClothesBean;
import com.dornenor.camera.ui.edit.EditStateManager;

import java.util.List;

public class ClothesAdapter extends BaseBindingAdapter<ClothesBean.ManBean, ImageRelativeBinding> {
    /**
     * -1 means nothing is selected. Only setSelectedPosition changes this value; a tap does not.
     */
    private int selectedPosition = -1;

    private ClothesAdapter.OnItemClickListener clickListener;


    public ClothesAdapter(int type) {
        List<ClothesBean.ManBean> list;
        if (type == 1) {
            list = EditStateManager.getInstance().getClothesBean().getMan();
        } else {
            list = EditStateManager.getInstance().getClothesBean().getWomen();
        }
        fillItems(list);
    }

    /**
     * Sets check to true only at position and false on every other item, so -1 or an out-of-range
     * index clears all of them. A full notifyDataSetChanged redraws every row, so the row that was
     * highlighted before also loses its highlight.
     */
    private void setCheckedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            ClothesBean.ManBean manBean = getData().get(i);
            if (i == position) {
                manBean.setCheck(true);
            } else {
                manBean.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    private void fillItems(List<ClothesBean.ManBean> list) {
        addAll(list);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        setCheckedPosition(selectedPosition);
    }


    @Override
    public int getLayoutId() {
        return R.layout.list_item_clothes;
    }

    /**
     * Register the listener before any row can be tapped, because the click handler in bind calls
     * it without a null check.
     */
    public void setOnItemClickListener2(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bind(ImageRelativeBinding bind, ClothesBean.ManBean item, int position) {
        Glide.with(bind.imageView).load(item.getLink()).into(bind.imageView);
        // The highlight comes only from the item's check flag, so a row changes its look only
        // after setCheckedPosition has run.
        bind.rootPanel.setSelected(item.isCheck());
        bind.rootPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
