/*
 * Supplies the default load-more footer: one layout is inflated as the root, and each footer state
 * (complete, loading, fail, end) maps to a view id looked up through the holder.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.R;
import com.chad.library.adapter.base.util.AdapterUtilsKt;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SimpleLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public View getRootView(ViewGroup parent) {
        // The ids used by the other getters are expected to be children of this inflated layout.
        return AdapterUtilsKt.getItemView(parent, R.layout.brvah_quick_view_load_more);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }
}
