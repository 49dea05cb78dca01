package com.chad.library.rHCauLVk.ewBy6n.wRUesMy;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class rHCauLVk {

    /**
     * Shows exactly the one view that matches the status and hides the other three with GONE, so
     * hidden views take no space. position is not used. A null status throws NullPointerException
     * from the switch.
     */
    public void ewBy6n(BaseViewHolder holder, int position, AnFDQSk loadMoreStatus) {
        switch (loadMoreStatus) {
            case Loading: {
                fOtSK(wRUesMy(holder), true);
                fOtSK(rHCauLVk(holder), false);
                fOtSK(KyvP(holder), false);
                fOtSK(AnFDQSk(holder), false);
            }
            break;

            case Complete: {
                fOtSK(wRUesMy(holder), false);
                fOtSK(rHCauLVk(holder), true);
                fOtSK(KyvP(holder), false);
                fOtSK(AnFDQSk(holder), false);
            }
            break;

            case Fail: {
                fOtSK(wRUesMy(holder), false);
                fOtSK(rHCauLVk(holder), false);
                fOtSK(KyvP(holder), true);
                fOtSK(AnFDQSk(holder), false);
            }
            break;

            case End: {
                fOtSK(wRUesMy(holder), false);
                fOtSK(rHCauLVk(holder), false);
                fOtSK(KyvP(holder), false);
                fOtSK(AnFDQSk(holder), true);
            }
            break;
        }
    }

    public abstract View o2FSk(ViewGroup parent);

    public abstract View wRUesMy(BaseViewHolder holder);

    public abstract View rHCauLVk(BaseViewHolder holder);

    public abstract View AnFDQSk(BaseViewHolder holder);

    public abstract View KyvP(BaseViewHolder holder);

    /**
     * Every view getter must return a non-null view, because setVisibility is called on it
     * directly.
     */
    private void fOtSK(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
