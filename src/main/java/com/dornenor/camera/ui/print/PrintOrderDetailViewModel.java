/*
 * Backs the print order detail screen: it loads the order and its photos, lists ID sizes, and
 * handles repaying, copying, cancelling and confirming receipt of an order. Each network call is
 * registered through addToCompositeDisposable. Most calls lock the screen with the loading and
 * touch flags before the request and unlock it in the callbacks. Results go out through the
 * LiveData fields. The payment methods instead set the inherited mOrderNo and payErrorCode and
 * pass a pay response to the navigator's Alipay or WeChat Pay call. That response comes either
 * from the server reply or from the OrderHolder singleton.
 */
package com.dornenor.camera.ui.print;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.OrderRepository;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.PrintOrderItem;
import com.dornenor.camera.model.http.bean.PrintPhotoData;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.PictureProcessViewModel;
import com.dornenor.camera.ui.order.OrderHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderDetailViewModel extends PictureProcessViewModel {
    public MutableLiveData<PrintOrderItem> printOrderItemMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResp> confirmReceive = new MutableLiveData<>();
    public MutableLiveData<PrintPhotoData> printPhotoDataMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<IDSize>> mIDSizes = new MutableLiveData<>();

    /**
     * Repays an existing order. On success the pay response is read from OrderHolder rather than
     * from the reply, and mOrderNo becomes that response's order number, which is not necessarily
     * the orderNo passed in. On an unsuccessful reply or an error, mOrderNo falls back to the
     * argument.
     */
    void Reorderpay(final String orderNo, final String type, float price) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        //支付
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderNo, type, price)
                .compose(new CommonTransformer<BaseResp>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            mOrderNo = OrderHolder.getInstance().getPayResp().getOrderno();
                            //请求调起支付
                            if ("alipay".equals(type)) {
                                //ali支付
                                getNavigator().requestAliPay(OrderHolder.getInstance().getPayResp());
                            } else {
                                //微信支付
                                getNavigator().requestWeChatPay(OrderHolder.getInstance().getPayResp());
                            }
                        } else {
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                    mOrderNo = orderNo;
                    payErrorCode.setValue(-1);
                    }
                }));

    }
    /**
     * Cancels the order. When the reply succeeds, the returned order list is pruned and stored in
     * OrderHolder. Loading and touch are restored in both callbacks, whatever the reply says.
     */
    public void cancelOrder(String orderno) {
        setLoadingAndTouchable(true);

        addToCompositeDisposable(LoginAndPayRepository.getInstance().cancelOrder(orderno)
                .compose(new CommonTransformer<OrderInfo>())
                .subscribe(new Consumer<OrderInfo>() {
                    @Override
                    public void accept(OrderInfo orderInfo) throws Exception {
                        if (orderInfo.isSuccess()) {
                            List<OrderInfo.OrderlistBean> li = orderInfo.getOrderlist();

                            if (li != null) {


                                // 删除0张没有照片的订单
                                List<OrderInfo.OrderlistBean> removeList = new ArrayList<>();
                                // Drops orders whose photo_spec is "0" and whose first photo has
                                // an empty name. Matches are collected first and removed after the
                                // loop so indexes stay valid while iterating. Example: specs ["0",
                                // "1", "0"] with first-photo names ["", "a", "b"] remove only the
                                // first entry.
                                if (li != null && li.size() > 0){
                                  for (int i = 0;i < li.size();i++){
                                      if (TextUtils.equals(li.get(i).getPhoto_spec(),"0")) {
                                          if (TextUtils.isEmpty(li.get(i).getPhotos().get(0).getPhoto_name())) {
                                          removeList.add(li.get(i));
                                          }
                                      }
                                  }
                                }
                                  li.removeAll(removeList);
                                  orderInfo.setOrderlist(li);
                                }

                            OrderHolder.getInstance().setPrintInfo(orderInfo);
                        }
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                    }
                }));
    }

    /**
     * Returns the same LiveData it fills, so a caller can observe the result of this call
     * directly. It receives the reply on success and null when the server reports failure. An
     * error only clears the lock and posts nothing.
     */
    public MutableLiveData<BaseResp> confirmReceive(String orderno) {
        setLoadingAndTouchable(true);

        addToCompositeDisposable(OrderRepository.getInstance().confirmReceive(orderno)
                .compose(new CommonTransformer<BaseResp>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp baseResp) throws Exception {
                        setLoadingAndTouchable(false);
                        if (!baseResp.isSuccess())baseResp = null;

                        confirmReceive.setValue(baseResp);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                    }
                }));
        return confirmReceive;
    }
    /**
     * Works like Reorderpay, but a successful reply first calls cancelOrder on the original
     * orderNo and then launches payment with the OrderHolder response. cancelOrder runs its own
     * request and sets and clears the lock on its own. Unlike Reorderpay, the failure paths here
     * leave mOrderNo unchanged.
     */
    public void copyPayOrder(final String orderNo, final String type, float price) {
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        //支付
        addToCompositeDisposable(LoginAndPayRepository.getInstance().reorderpay(orderNo, type, price)
                .compose(new CommonTransformer<BaseResp>())
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            cancelOrder(orderNo);
                            mOrderNo = OrderHolder.getInstance().getPayResp().getOrderno();
                            //请求调起支付
                            if ("alipay".equals(type)) {
                                //ali支付
                                getNavigator().requestAliPay(OrderHolder.getInstance().getPayResp());
                            } else {
                                //微信支付
                                getNavigator().requestWeChatPay(OrderHolder.getInstance().getPayResp());
                            }
                        } else {
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        payErrorCode.setValue(-1);
                    }
                }));

    }

    /**
     * Uses neither CommonTransformer nor the loading lock. Errors are only printed, so mIDSizes
     * keeps its previous value.
     */
    public void getAllIDSize() {
        addToCompositeDisposable(SIZERepository.getInstance().getSizeSearch()
                .subscribe(new Consumer<List<IDSize>>() {
                    @Override
                    public void accept(List<IDSize> idSizes) throws Exception {
                        mIDSizes.setValue(idSizes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    public MutableLiveData<PrintOrderItem> getOrderDetailFromOrderNo() {
        setLoadingAndTouchable(true);

        // The order number comes from the order response stored in PrintSession, so pay or another
        // setOrderResp call must have filled it before this runs. The method returns the LiveData
        // it fills.
        addToCompositeDisposable(OrderRepository.getInstance().getOrderDetailFromOrderNo(PrintSession.getInstance().getOrderResp().getOrderno())
                .compose(new CommonTransformer<PrintOrderItem>())
                .subscribe(new Consumer<PrintOrderItem>() {
                    @Override
                    public void accept(PrintOrderItem printOrderItem) throws Exception {
                        setLoadingAndTouchable(false);
                        if (printOrderItem.isSuccess()) {

                            printOrderItemMutableLiveData.setValue(printOrderItem);
                        } else {
                            printOrderItemMutableLiveData.setValue(null);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                    }
                }));
        return printOrderItemMutableLiveData;
    }

    public void getPrintPhotoData(String orderNo) {
        setLoadingAndTouchable(true);

        addToCompositeDisposable(OrderRepository.getInstance().getPrintPhotoData(orderNo)
                .compose(new CommonTransformer<PrintPhotoData>())
                .subscribe(new Consumer<PrintPhotoData>() {
                    @Override
                    public void accept(PrintPhotoData printPhotoData) throws Exception {
                        setLoadingAndTouchable(false);

                        // A failed reply and an error both post null, so observers handle one
                        // empty case.
                        if (!printPhotoData.isSuccess())printPhotoData = null;

                        printPhotoDataMutableLiveData.setValue(printPhotoData);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        printPhotoDataMutableLiveData.setValue(null);
                    }
                }));
    }

    /**
     * 支付
     *
     * @param type  支付方式
     * @param price 金额
     */
    public void pay(final String orderNo, final String type, float price) {
        // Pays a waiting order by its number with the chosen pay type and price.
        setIsLoading(true);
        getNavigator().setCanTouchable(false);
        //支付
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithOrderNO(orderNo, type, price)
                .compose(new CommonTransformer<AppOrderResp>())
                .subscribe(new Consumer<AppOrderResp>() {
                    @Override
                    public void accept(AppOrderResp resp) throws Exception {
                        // mOrderNo first takes the reply's order number and is reset to the
                        // argument if the reply is unsuccessful. A successful reply is also saved
                        // in PrintSession, where getOrderDetailFromOrderNo reads it later.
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
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setIsLoading(false);
                        getNavigator().setCanTouchable(true);
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));
    }

    /**
     * Keeps loading and touch opposite.
     */
    @Override
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }
}
