/*
 * Wraps a single order record, reusing OrderInfo's list entry type, in a response carrying
 * BaseResp's fields.
 */
package com.dornenor.camera.model.order;

import com.dornenor.camera.model.http.bean.BaseResp;

public class OrderInfoSingle extends BaseResp {

    private OrderInfo.OrderlistBean order;

    public OrderInfo.OrderlistBean getOrder() {
        return order;
    }

    public void setOrder(OrderInfo.OrderlistBean order) {
        this.order = order;
    }

}
