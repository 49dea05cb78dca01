/*
 * Holds the state and network calls for an A/B-tested pay screen: member limits, the package price
 * list, a save-mode code and two payment paths. Each request comes from the LoginAndPayRepository
 * singleton, is registered with addToCompositeDisposable, and reports through the public LiveData
 * fields or the navigator. pay and vipPay both read the current order from the EditStateManager
 * singleton, so its order and edit values must be in place before either is called. Both turn on
 * the loading state before their request, and their error handlers turn it off.
 */
package com.dornenor.camera.ui.abtest;

import org.reactivestreams.Publisher;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.solnero.sensors.bean.ContextProperty;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdEvent;
import com.dornenor.camera.base.ui.binding.command.BindingAction;
import com.dornenor.camera.base.ui.binding.command.BindingCommand;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.bean.PackagePriceBean;
import com.dornenor.camera.model.http.utils.NetWorkErrorHandler;
import com.dornenor.camera.model.order.OrderInfoSingle;
import com.dornenor.camera.ui.PictureProcessViewModel;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.utils.LoginManager;

import java.util.List;
import java.util.Vector;

public class ABTestViewModel extends PictureProcessViewModel {
    /**
     * Assigned only after a successful pay, pairing the AB context property with the Order and
     * Payment events.
     */
    private HdContextProperties hdContextProperties;
    private Vector<HdEvent> hdEvents;
    /**
     * Read by getSaveMode; while it holds null, the save mode is 0 whatever flags are passed.
     */
    public MutableLiveData<Float> countPrice = new MutableLiveData<>();
    /**
     * Receives the order number fetched after a successful vipPay.
     */
    public MutableLiveData<String> lastSaveEphotoOrderno = new MutableLiveData<>();
    public MutableLiveData<MemprofileResp.VipLimitBean> mVipLimitBean = new MutableLiveData<>();
    public MutableLiveData<List<String>> mPriceList = new MutableLiveData<>();

    /**
     * Fetches the member profile for the logged-in user and publishes its vip_limit into
     * mVipLimitBean; failures go to NetWorkErrorHandler. LoginManager must already hold user info,
     * because its username and token are read directly.
     */
    public void getMemberProfile() {
        UserInfo userInfo = LoginManager.INSTANCE.getUserInfo();
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getMemberProfile(userInfo.getUsername(), userInfo.getUsertoken())
                .compose(new CommonTransformer<>())
                .subscribe(new io.reactivex.functions.Consumer<MemprofileResp>() {
                    @Override
                    public void accept(MemprofileResp resp) throws Exception {
                        // A null vip_limit is published as null, replacing any earlier value.
                        mVipLimitBean.setValue(resp.getVip_limit());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }


    /**
     * Loads package prices and publishes the list only when the response reports success and
     * carries a non-null price list; otherwise mPriceList keeps its previous value. Unlike the
     * other requests, this chain applies no CommonTransformer.
     */
    public void getPackagePrice() {
        addToCompositeDisposable(LoginAndPayRepository.getInstance().getPackagePrice()
                .subscribe(new io.reactivex.functions.Consumer<PackagePriceBean>() {
                    @Override
                    public void accept(PackagePriceBean resp) throws Exception {
                        if (resp.isSuccess() && resp.getPackageX().getPricelist() != null) {
                            mPriceList.setValue(resp.getPackageX().getPricelist());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }

    /**
     * Maps the two flags to a code: 0 while countPrice is unset, otherwise 1 for beauty only, 2
     * for both, 3 for neither and 4 for noBeauty only. For example, beauty=false and noBeauty=true
     * fails all three flag checks and reaches 4.
     */
    @SuppressLint("WrongConstant")
    public int getSaveMode(boolean beauty, boolean noBeauty) {
        if (countPrice.getValue() == null) {
            return 0;
        } else if (beauty && !noBeauty) {
            return 1;
        } else if (beauty && noBeauty) {
            return 2;
        } else if (!beauty && !noBeauty) {
            return 3;
        }
        return 4;
    }

    public void init(Context context) {
        LoginAndPayRepository.getInstance().init(context);
    }

    /**
     * Data-binding command that forwards a click to the navigator's save.
     */
    public BindingCommand save = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getNavigator().save();
        }
    });

    /**
     * Places a paid order: it builds AppendForOrder from the edit state (ID size, width, height,
     * mask URL) plus pickup, then calls payNew with the type and amount. On success it opens the
     * Alipay flow when paymentType is exactly "alipay" and the WeChat flow for any other value; a
     * failed response sets payErrorCode to -1.
     */
    public void pay(String paymentType, float amount, int pickup) {
        setLoadingAndTouchable(true);
        EditStateManager editStateManager = EditStateManager.getInstance();
        AppendForOrder child = AppendForOrder.getInstance(editStateManager.getIdSize(),
                editStateManager.getWidth(),
                editStateManager.getHeight(),
                editStateManager.getMaskUrl(),
                pickup);

        addToCompositeDisposable(LoginAndPayRepository.getInstance()
                .payNew(child, paymentType, amount)
                .compose(new CommonTransformer<>())
                .subscribe(new io.reactivex.functions.Consumer<BaseResp>() {
                    @Override
                    public void accept(BaseResp resp) throws Exception {
                        if (resp.isSuccess()) {
                            // The order number is taken from EditStateManager's current app order,
                            // not from resp, and the same order object is handed to the payment
                            // flow.
                            mOrderNo = EditStateManager.getInstance().getAppOrder().getOrderno();
                            if ("alipay".equals(paymentType)) {
                                getNavigator().requestAliPay(EditStateManager.getInstance().getAppOrder());
                            } else {
                                getNavigator().requestWeChatPay(EditStateManager.getInstance().getAppOrder());
                            }
                            // A new vector on each success, so repeated payments do not pile up
                            // events.
                            hdEvents = new Vector<>();
                            hdEvents.add(HdEvent.Order);
                            hdEvents.add(HdEvent.Payment);
                            hdContextProperties = new HdContextProperties();
                            hdContextProperties.setProperty(ContextProperty.AB, hdEvents, "");
                        } else {
                            payErrorCode.setValue(-1);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Turns the loading state off when the request itself errors.
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }


    /**
     * Zero-amount VIP path: it calls payWithZeroVip2 and, if that succeeds, fetches details for
     * EditStateManager's current order number, then publishes that order's number to
     * lastSaveEphotoOrderno.
     */
    public void vipPay() {
        setLoadingAndTouchable(true);
        addToCompositeDisposable(LoginAndPayRepository.getInstance().payWithZeroVip2()
                .flatMap(new io.reactivex.functions.Function<BaseResp, Publisher<OrderInfoSingle>>() {
                    @Override
                    public Publisher<OrderInfoSingle> apply(BaseResp baseResp) throws Exception {
                        if (baseResp.isSuccess()) {
                            return LoginAndPayRepository.getInstance().getOrderDetailDataFromOrderNo(LoginManager.INSTANCE.getUserInfo().getUsername(),
                                    LoginManager.INSTANCE.getUserInfo().getUsertoken(),
                                    EditStateManager.getInstance().getAppOrder().getOrderno());
                        } else {
                            // Turning a non-success response into an error skips the detail
                            // request and sends it to the same error consumer as network failures,
                            // which turns loading off and calls NetWorkErrorHandler.
                            return io.reactivex.Flowable.error(new Throwable("payWithZeroVip2 failed"));
                        }
                    }
                })
                .compose(new CommonTransformer<>())
                .subscribe(new io.reactivex.functions.Consumer<OrderInfoSingle>() {
                    @Override
                    public void accept(OrderInfoSingle resp) throws Exception {
                        lastSaveEphotoOrderno.setValue(resp.getOrder().getOrderno());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setLoadingAndTouchable(false);
                        NetWorkErrorHandler.handle(throwable);
                    }
                }));
    }
}
