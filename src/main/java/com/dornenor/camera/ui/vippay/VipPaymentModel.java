package com.dornenor.camera.ui.vippay;

import androidx.lifecycle.MutableLiveData;

import com.bravotra.loginandpaylib.config.PayWay;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.OrderParamResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model of the cashier page. It fetches the order parameters (payorderparm) of the chosen
 * plan and hands them to the navigator, which starts the payment through the login-and-pay
 * library. Whether the user became VIP is only known from the server afterwards.
 */
public class VipPaymentModel extends BaseViewModel<PaymentNavigator> {

    /**
     * True while the order parameters are being fetched.
     */
    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>(false);
    /**
     * 1 paid, -1 failed, 0 nothing yet.
     */
    public final MutableLiveData<Integer> payErrorCode = new MutableLiveData<>(0);

    public void vipPayOrderNew(PayWay payWay, int price, int packageId) {
        mLoading.setValue(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getOrderParam(price, packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((OrderParamResp resp) -> {
                    mLoading.setValue(false);
                    if (resp.isSuccess() && getNavigator() != null) {
                        getNavigator().requestNewPay(payWay, resp.getPaypack());
                    } else {
                        // The page shows the failure; the server's reason goes to the log.
                        MyLog.e("vipPayOrderNew " + resp.getMessage());
                        payErrorCode.setValue(-1);
                    }
                }, throwable -> {
                    MyLog.e("vipPayOrderNew " + throwable);
                    mLoading.setValue(false);
                    payErrorCode.setValue(-1);
                }));
    }
}
