/*
 * Wraps OrderApi in a lazily created singleton that adds the logged-in user's account name and
 * token to each request. Both are read from LoginManager when each method is called, so a user
 * must be logged in before any call here. getE_PhotoOrderList chains two requests. It loads online
 * orders, filters them and caches them in OrderHolder, then switches to the print-order list,
 * which is what its subscribers receive.
 */
package com.dornenor.camera.model.http;

import org.reactivestreams.Publisher;

import android.content.Context;
import android.text.TextUtils;

import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.PrintOrderItem;
import com.dornenor.camera.model.http.bean.PrintPhotoData;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.utils.LoginManager;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OrderRepository extends BaseRepository {
    private static OrderRepository instance;
    private final OrderApi api;

    /**
     * The API proxy is built once from the inherited retrofitManager, so every call shares that
     * client's configuration.
     */
    private OrderRepository() {
        api = retrofitManager.create(OrderApi.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized OrderRepository getInstance() {
        if (instance == null){
            instance = new OrderRepository();
        }
        return instance;
    }

    /**
     * Prepares DeviceIdUtil with a context; ParamsInterceptor later reads the device id from that
     * same singleton when a form post carries none.
     */
    public void init(Context context){
        DeviceIdUtil.getInstance().init(context);
    }

    public Flowable<PrintPhotoData> getPrintPhotoData(String photoId){
        return api.getPrintPhotoData(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), photoId);
    }

    public Flowable<PrintOrderItem> getOrderDetailFromOrderNo(String orderNo){
        return api.getOrderDetailFromOrderNo(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), orderNo);
    }

    /**
     * Query type "0" and ifname "2" are passed as fixed strings; only page and page size vary.
     */
    public Flowable<OrderInfo> getPrintOrderList(int page, int pageSize){
        return api.getPrint_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0",
                "2", page, pageSize);
    }

    public Flowable<OrderInfo> getEPhotoOrderList(int page, int pageSize){
        return api.getE_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0",
                "2", page, pageSize);
    }

    /**
     * Fetches up to 99 orders per list in a single request with no page field. It emits only the
     * print-order result; the filtered online list reaches callers through OrderHolder, which is
     * set before the second request starts.
     */
    public Flowable<OrderInfo> getE_PhotoOrderList(){
        return api.getE_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0",
                "2", 99).flatMap(new io.reactivex.functions.Function<OrderInfo, Publisher<OrderInfo>>() {
                    @Override
                    public Publisher<OrderInfo> apply(OrderInfo orderInfo) throws Exception {
                        if (orderInfo.isSuccess()){
                            List<OrderInfo.OrderlistBean> itemList = orderInfo.getOrderlist();
                            if (itemList != null){
                                // drop electronic orders of spec "0" whose first photo has no image
                                List<OrderInfo.OrderlistBean> removeList = new ArrayList<>();
                                if (!itemList.isEmpty()){
                                    for (int i = 0; i< itemList.size(); i++){
                                        if (TextUtils.equals(itemList.get(i).getPhoto_spec(), "0")){
                                            if (TextUtils.isEmpty(itemList.get(i).getPhotos().get(0).getPhoto_image())){
                                                removeList.add(itemList.get(i));
                                            }
                                        }
                                    }
                                }

                                // Example: for orders [A spec "1", B spec "0" with an empty image,
                                // C spec "0" with an image], only B is removed, leaving [A, C].
                                itemList.removeAll(removeList);
                            }
                            // Writes the list back before the whole OrderInfo is cached; it stays
                            // null if the server sent no list.
                            orderInfo.setOrderlist(itemList);
                            OrderHolder.getInstance().setEPhotoInfo(orderInfo);
                            return api.getPrint_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(),
                                    LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0",
                                    "2", 99);
                        }else {
                            // An unsuccessful online response ends the stream with an error, and
                            // the print list is never requested.
                            return Flowable.error(new Throwable("get order failed"));
                        }
                    }
                });
    }

    public Flowable<BaseResp> confirmReceive(String orderNo){
        return api.confirmReceive(LoginManager.INSTANCE.getUserInfo().getUsername(),
                LoginManager.INSTANCE.getUserInfo().getUsertoken(), orderNo);
    }


}
