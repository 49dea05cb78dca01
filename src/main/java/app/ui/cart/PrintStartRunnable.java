/*
 * A Runnable that logs a print-service click event, then sets service type 5 on the CartActivity
 * reached through the callback holder and has that activity apply it.
 */
package app.ui.cart;

import app.camera.main.net.api.util.CommonUtil;

import com.dornenor.camera.ui.print.CartActivity;

public class PrintStartRunnable implements Runnable {

    public final CartActivity.ServiceCallback cartHolder;

    public PrintStartRunnable(CartActivity.ServiceCallback cartHolder) {

        this.cartHolder = cartHolder;
    }

    @Override
    public void run() {
        CommonUtil.trackClickEvent("", "冲印服务", "", "", "去使用");
        CartActivity activity = cartHolder.activity;
        activity.serviceType = 5;
        activity.applyServiceType();
    }
}
