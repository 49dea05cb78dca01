/*
 * Appends each list emitted by the LiveData to the info lists of both the top adapter and the
 * order adapter of OrderFragment, so both receive the same elements. A null emission adds nothing.
 */
package app.ui.order;

import androidx.lifecycle.Observer;

import java.util.List;

public class ListDataObserver implements Observer {
    public final OrderFragment owner;

    public ListDataObserver(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;

        /** 添加数据到适配器 */
        OrderAdapter topAdapter = owner.topAdapter;
        if (list != null) {

            topAdapter.infoList.addAll(list);
        }
        OrderAdapter orderAdapter = owner.orderAdapter;

        if (list != null) {

            orderAdapter.infoList.addAll(list);
        }

    }
}
