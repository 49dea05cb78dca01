/*
 * Handles a tap on an order's pay button. When the adapter has an action listener, an anonymous
 * user is first sent to login with a PayLoginListener that resumes payment afterwards, and any
 * other user pays at once through payOrder. Every path reports the click to Sensors Data exactly
 * once.
 */
package com.dornenor.camera.ui.order;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.utils.LoginManager;

class OrderClickListener implements  View.OnClickListener {
   final  OrderInfo.OrderlistBean bean;
    final OrderListAdapter adapter;

    OrderClickListener(OrderListAdapter adapter,OrderInfo.OrderlistBean bean){
        this.adapter=adapter;
        this.bean=bean;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(adapter.listener!=null) {
            // anonymous users must log in before paying
            if(LoginManager.INSTANCE.isAnonymous()){
                LoginManager.INSTANCE.startLogin2(adapter.context,new PayLoginListener(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Returning here stops the click being tracked a second time below, and leaves
                // payOrder until PayLoginListener gets the login result.
                return;
            }
            adapter.payOrder(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
