/*
 * Merges each page of orders from the LiveData into OrderFragment. Page 1 replaces the stored
 * OrderInfo, and later pages append to its list. The merged list is then shown, cached in
 * OrderCache and used to end or continue paging before the page number advances.
 */
package app.ui.order;

import app.camera.main.databinding.FragmentOrderBinding;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dornenor.camera.model.order.OrderInfo;

public class OrderCountObserver implements Observer {
    public final OrderFragment owner;

    public OrderCountObserver(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        OrderInfo orderInfo = (OrderInfo) o;


        /**
         * 订单数量统计
         */
        owner.updateOrderCount(orderInfo.getOrdercount(),((FragmentOrderBinding) OrderFragment.getBinding(owner)).emptyView.getVisibility() == View.VISIBLE);

        if (owner.pager.page == 1){
            owner.orderInfo = orderInfo;
        }else {
            owner.orderInfo.getOrderlist().addAll(orderInfo.getOrderlist());
        }
        owner.orderAdapter.setList(owner.orderInfo.getOrderlist());
        OrderCache.getInstance().orderInfo = owner.orderInfo;
        // A page with fewer than 99 orders, say 40, is taken as the last and stops load-more. A
        // page with 99 or more keeps load-more open.
        if (orderInfo.getOrderlist().size()< 99){
            owner.orderAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            owner.orderAdapter.getLoadMoreModule().loadMoreComplete();
        }
        owner.pager.page++;


    }
}
