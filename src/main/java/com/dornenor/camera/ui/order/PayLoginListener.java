/*
 * Resumes payment once the login started by OrderClickListener ends. A cancelled login shows a
 * short failure toast. Any login result, whatever isSuccess holds, calls the adapter's payOrder
 * for the stored order.
 */
package com.dornenor.camera.ui.order;

import android.util.Log;
import android.widget.Toast;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.listener.OnLoginListener;

class PayLoginListener  implements OnLoginListener {
    final OrderClickListener clickListener;
    PayLoginListener(OrderClickListener clickListener){
        this.clickListener=clickListener;
    }
    @Override
    public void onCancel(LoginType login) {
        Toast.makeText(clickListener.adapter.context, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginResult(LoginType login, Boolean isSuccess) {
        Log.w("OrderList","我的订单页 登录成功。。。");
       clickListener.adapter.payOrder(clickListener.bean);
    }

}
