package com.chad.library.rHCauLVk.ewBy6n.wRUesMy;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Default footer. All four state views are looked up in the view inflated from
 * brvah_quick_view_load_more, so each id used below must exist in that layout.
 */
public final class KyvP_2 extends rHCauLVk {
    @Override
    public View AnFDQSk(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View KyvP(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public View o2FSk(ViewGroup parent) {
        return com.chad.library.rHCauLVk.ewBy6n.fOtSK.ewBy6n.ewBy6n(parent, R.layout.brvah_quick_view_load_more);
    }

    @Override
    public View rHCauLVk(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View wRUesMy(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }
}
