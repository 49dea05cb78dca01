/*
 * Pays an existing order from the waiting-for-payment detail screen and then checks its state. pay
 * sends the order number, pay type and price, stores a successful reply in the PrintSession
 * singleton and passes it to the navigator's Alipay or WeChat Pay call. Any failure unlocks the
 * screen and publishes -1. verifyPayResult polls getOrderStateNew and reports 1 or -1 through
 * payErrorCode, always setting mOrderNo to the polled order first.
 */
package com.dornenor.camera.ui.print;

import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.ui.PictureProcessViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PrintOrderDetailViewWAitPayModel extends PictureProcessViewModel {


    void pay(final String orderNo, final String type, float price) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        //支付
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithOrderNO(orderNo, type, price)
                .compose(new CommonTransformer<AppOrderResp>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp resp) throws Exception {
                        // Records the reply's order number. It is overwritten with the argument
                        // when the reply is unsuccessful, so on failure mOrderNo names the order
                        // that was passed in.
                        mOrderNo = resp.getOrderno();
                        if (resp.isSuccess()) {
                            PrintSession.getInstance().setOrderResp(resp);
                            //请求调起支付
                            if ("alipay".equals(type)) {
                                //ali支付
                                getNavigator().requestAliPay(resp);
                            } else {
                                //微信支付
                                getNavigator().requestWeChatPay(resp);
                            }
                        } else {
                            setIsLoading(false);
                            getNavigator().setCanTouchable(true);
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path clears loading and re-enables touch.
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Loading true disables touch, and false re-enables it.
     */
    @Override
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }

    @Override
    public void verifyPayResult(final String orderNo) {
        // Same check as CartViewModel.verifyPayResult (at most 5 checks, 2000 ms apart), but it
        // uses getOrderStateNew.
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .getOrderStateNew(orderNo)
                .compose(new CommonTransformer<BaseResp>())
                .repeatWhen(objectSingle -> objectSingle.delay(2000L, TimeUnit.MILLISECONDS))
                .take(5L)
                .takeUntil((io.reactivex.functions.Predicate<BaseResp>) resp -> resp.isSuccess())
                .takeLast(1)
                .subscribe(resp -> {
                    mOrderNo = orderNo;
                    // Maps the last polled reply to 1 for success and -1 otherwise. With four 2000
                    // ms gaps, the fifth and final check starts at least 8000 ms after the first.
                    payErrorCode.setValue(resp.isSuccess() ? 1 : -1);

                }, throwable -> {
                    mOrderNo = orderNo;
                    payErrorCode.setValue(-1);

                }));

    }
}
