package app.photo.pay;

import kotlin.jvm.functions.Function0;

import com.dornenor.camera.ui.EPhotoDetailActivity;

public class PhotoDetailZeroVipPay implements Function0 {

    public final EPhotoDetailActivity activity;

    public PhotoDetailZeroVipPay(EPhotoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object invoke() {
        // Reads order number and expiry at call time, so activity.orderlistBean must already be set.
        activity.getViewModel().payWithZeroVip(activity.orderlistBean.getOrderno(), activity.isOverdue);
        return null;
    }
}
