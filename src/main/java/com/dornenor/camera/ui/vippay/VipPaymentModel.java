package com.dornenor.camera.ui.vippay;

import androidx.lifecycle.MutableLiveData;

import com.bravotra.loginandpaylib.config.PayWay;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LogAndPayApi;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.OrderParamResp;

/**
 * VIP payment page: asks the server for a VIP order of the chosen package and price, then lets the
 * page pay it through the login library. mLoading is true from the request until the pay result;
 * payErrorCode is 1 for a paid order, -1 for a failure, 0 for nothing yet.
 */
public class VipPaymentModel extends BaseViewModel<PaymentNavigator> {
    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> payErrorCode = new MutableLiveData<>(0);

    public void vipPayOrderNew(PayWay payWay, int price, int packageId) {
        mLoading.setValue(true);
        LogAndPayApi api = LoginAndPayRepository.getInstance().getRetrofitManager().create(LogAndPayApi.class);
        addToCompositeDisposable(api.getOrderEncryptionParameters(420, price, packageId)
                .compose(new CommonTransformer<>())
                .subscribe((OrderParamResp resp) -> {
                    if (resp.isSuccess() && getNavigator() != null) {
                        getNavigator().requestNewPay(payWay, resp.getPaypack());
                    } else {
                        MyLog.e("vipPayOrderNew: " + resp.getMessage());
                        payErrorCode.setValue(-1);
                    }
                }, throwable -> {
                    MyLog.e("vipPayOrderNew: " + throwable);
                    payErrorCode.setValue(-1);
                }));
    }
}
