/*
 * Drives the print cart: it loads the user's addresses, fetches a notice, places a print order and
 * then polls the server until the order is paid. Results reach the UI through LiveData fields and
 * through the shared PrintSession singleton. PrintSession also holds the order response that pay
 * hands to the Alipay or WeChat Pay navigator call. pay builds its request from the
 * EditStateManager singleton, so the edit state must be filled before it is called.
 * verifyPayResult records the order number in mOrderNo and then reports 1 or -1 through
 * payErrorCode.
 */
package com.dornenor.camera.ui.print;

import org.reactivestreams.Publisher;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.ABTestRepository;
import com.dornenor.camera.model.http.AddressRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.NoticeBean;
import com.dornenor.camera.ui.PictureProcessViewModel;
import com.dornenor.camera.ui.edit.EditStateManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class CartViewModel extends PictureProcessViewModel {


    /**
     * Starts at 100 and is changed only through setPayMethod; within this class only getPayMethod
     * reads it.
     */
    private int payMethod = 100;
    public MutableLiveData<AddressBaseBean> mAddressBaseBean = new MutableLiveData<>();

    public MutableLiveData<NoticeBean> noticeBeanMutableLiveData = new MutableLiveData<>();


    /**
     * Carries pay outcomes: 1 when verifyPayResult sees a successful order state, and -1 for a
     * failed request, an unsuccessful reply, an error or an order that never turned successful.
     */
    public MutableLiveData<Integer> payErrorCode = new MutableLiveData<>();

    public void getAddressList() {
        // The loading lock set here is cleared first thing in both the success and the error
        // callback.
        setLoadingAndTouchable(true);
        addToCompositeDisposable(AddressRepository.getInstance().getAddressList()
                .compose(new CommonTransformer<AddressBaseBean>())
                .subscribe(new Consumer<AddressBaseBean>() {
                    @Override
                    public void accept(AddressBaseBean addressBaseBean) throws Exception {
                        setLoadingAndTouchable(false);
                        // Scans for the first address whose is_default is 1 and passes its id to
                        // PrintSession.setPhotoCount; if the last entry is reached with none
                        // found, -1 is passed instead. Example: defaults [0, 1, 0] stop at index 1
                        // with that entry's id, while [0, 0] reach i == 1 == size - 1 and pass -1.
                        // With an empty list the loop body never runs and setPhotoCount is not
                        // called.
                        for (int i = 0; i < addressBaseBean.getAddress().size(); i++) {
                            AddressBaseBean.AddressBean addressBean = addressBaseBean.getAddress().get(i);
                            if (addressBean.getIs_default() == 1) {
                                MyLog.e("getAddressList position "+addressBean.getId());
                                PrintSession.getInstance().setPhotoCount( addressBean.getId());
                                break;
                            }else if (i == (addressBaseBean.getAddress().size() - 1)) {

                                MyLog.e("no default -1");
                                PrintSession.getInstance().setPhotoCount(  -1);
                            }
                        }
                        // The session's address LiveData gets the bean only for a successful reply
                        // and null otherwise, while mAddressBaseBean below always receives the raw
                        // bean so the screen can still inspect a failed reply.
                        if (addressBaseBean.isSuccess()){
                        PrintSession.getInstance().getAddressLiveData().setValue(addressBaseBean);
                        }
                        else {
                        PrintSession.getInstance().getAddressLiveData().setValue(null);
                        }
                        mAddressBaseBean.setValue(addressBaseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);

                        // On error only the session LiveData is cleared; mAddressBaseBean keeps
                        // whatever value it had before.
                        PrintSession.getInstance().getAddressLiveData().setValue(null);
                    }
                }));

    }

    /**
     * Runs without the loading lock. Observers get the notice or null, and also null on any error,
     * so a single null check covers every empty case.
     */
    protected void getNoticeData() {
        addToCompositeDisposable(ABTestRepository.getInstance()
                .getNoticeData()
                .compose(new CommonTransformer<NoticeBean>())
                .subscribe(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean noticeBean) throws Exception {

                        if (noticeBean != null) {
                            noticeBeanMutableLiveData.setValue(noticeBean);
                        }else  {
                            noticeBeanMutableLiveData.setValue(null);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        noticeBeanMutableLiveData.setValue(null);

                    }
                }));

    }


    public int getPayMethod() {
        return payMethod;
    }

    @Override
    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }


    /**
     * The order is built from the edit state (size, width, height and mask image URL) plus the
     * photo count, not from the base class's image values.
     */
    public void pay(final String payType, float discount, int photo) {
        setLoadingAndTouchable(true);
        EditStateManager stateManager = EditStateManager.getInstance();
        AppendForOrder request = AppendForOrder.getInstance(
                stateManager.getIdSize(),
                stateManager.getWidth(),
                stateManager.getHeight(),
                stateManager.getMaskUrl(), photo);
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .payNew(request, payType, discount)
                .compose(new CommonTransformer<BaseResp>())

                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp orderResp) throws Exception {
                        // The reply is only checked for success. The response passed to the
                        // navigator is whatever PrintSession holds when this callback runs, not
                        // the BaseResp received here.
                        if (orderResp.isSuccess()) {
                            //请求调起支付
                            if ("alipay".equals(payType)) {
                                //ali支付
                                getNavigator().requestAliPay(PrintSession.getInstance().getOrderResp());
                            } else {
                                //微信支付
                                getNavigator().requestWeChatPay(PrintSession.getInstance().getOrderResp());
                            }
                        } else {
                            payErrorCode.setValue(-1);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors clear the lock before publishing -1.
                        setLoadingAndTouchable(false);
                        payErrorCode.setValue(-1);
                    }
                }));

    }

    /**
     * Keeps the two flags opposite: loading true disables touch, and loading false re-enables it.
     */
    @Override
    public void setLoadingAndTouchable(boolean isLoading) {
        setIsLoading(isLoading);
        getNavigator().setCanTouchable(!isLoading);
    }


    /**
     * Example: if checks 1 and 2 fail and check 3 succeeds, takeUntil passes check 3 and
     * completes, takeLast(1) emits it, and payErrorCode becomes 1. If all five fail, take(5) ends
     * the stream and the fifth failed reply yields -1. This callback never touches the loading
     * lock.
     */
    @Override
    public void verifyPayResult(final String orderNo) {
        // Polls every 2000 ms for at most 5 checks. takeUntil stops at the first successful response,
        // and takeLast(1) hands on that response, or the last failed one.
        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .getOrderState(orderNo)
                .compose(new CommonTransformer<BaseResp>())
                .repeatWhen(new Function<io.reactivex.Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(io.reactivex.Flowable<Object> objectSingle) throws Exception {
                        return objectSingle.delay(2000L, TimeUnit.MILLISECONDS);
                    }
                })
                .take(5L)
                .takeUntil(new Predicate<BaseResp>() {
                    @Override
                    public boolean test(BaseResp resp) throws Exception {
                        return resp.isSuccess();
                    }
                })
                .takeLast(1)
                .subscribe(new Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            // In every branch mOrderNo is set before payErrorCode, so an observer
                            // reacting to the code can already read which order it refers to.
                            mOrderNo = orderNo;
                            payErrorCode.setValue(1);
                        } else {
                            mOrderNo = orderNo;
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mOrderNo = orderNo;
                        payErrorCode.setValue(-1);
                    }
                }));

    }


}
