/*
 * Shows one of four footer views of a load-more row according to the load status. convert makes
 * the view for the status visible and hides the other three; subclasses build the row and find
 * each of the four views in its holder.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseLoadMoreView {

    /**
     * Every case sets all four views, so a reused holder keeps no view from its previous status;
     * for example, Fail shows the fail view and hides the loading, complete and end views.
     */
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        switch (loadMoreStatus) {
            case Loading: {
                isVisible(getLoadingView(holder), true);
                isVisible(getLoadComplete(holder), false);
                isVisible(getLoadFailView(holder), false);
                isVisible(getLoadEndView(holder), false);
            }
            break;

            case Complete: {
                isVisible(getLoadingView(holder), false);
                isVisible(getLoadComplete(holder), true);
                isVisible(getLoadFailView(holder), false);
                isVisible(getLoadEndView(holder), false);
            }
            break;

            case Fail: {
                isVisible(getLoadingView(holder), false);
                isVisible(getLoadComplete(holder), false);
                isVisible(getLoadFailView(holder), true);
                isVisible(getLoadEndView(holder), false);
            }
            break;

            case End: {
                isVisible(getLoadingView(holder), false);
                isVisible(getLoadComplete(holder), false);
                isVisible(getLoadFailView(holder), false);
                isVisible(getLoadEndView(holder), true);
            }
            break;
        }
    }

    /**
     * Builds the row for the given parent; convert does not call it.
     */
    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    /**
     * Hidden views get GONE, so they take no space in the row. Each getter must return a non-null
     * view, because setVisibility is called on it.
     */
    private void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
