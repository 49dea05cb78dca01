/*
 * Forwards clicks on a cart view to CartActivity.onCartButtonClick, then reports the click to the
 * analytics tracker.
 */
package app.ui.cart;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.ui.print.CartActivity;

public class CartClickListener implements View.OnClickListener {

    public final CartActivity activity;

    public CartClickListener(CartActivity activity) {

        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.onCartButtonClick();
        // Tracking runs after the handler, so an exception thrown by the handler skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
