/*
 * Wraps AddressApi so callers pass only address data: each request method fills account and token
 * from the logged-in user held by LoginManager. The api proxy comes from the inherited
 * RetrofitManager, already built by the superclass constructor, and one instance is created
 * lazily.
 */
package com.dornenor.camera.model.http;

import android.content.Context;

import com.solnero.common.http.RetrofitManager;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.ui.utils.LoginManager;

import io.reactivex.Flowable;

public class AddressRepository extends BaseRepository {

    private static AddressRepository instance;
    private AddressApi api;
    private AddressRepository() {
        api = retrofitManager.create(AddressApi.class);
    }

    public synchronized static AddressRepository getInstance() {
        if (instance == null) {
            instance = new AddressRepository();
        }
        return instance;
    }


    /**
     * getUserInfo is read twice per call, once for the username sent as account and once for the
     * token.
     */
    public Flowable<BaseResp> deletedAddress(int addressId) {
        return api.deleteAddress(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), addressId);
    }

    public Flowable<AddressBaseBean> getAddressList() {
        return api.getAddress(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken());
    }

    /**
     * Returns the manager that BaseRepository configured and built.
     */
    public RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }

    /**
     * Only forwards the context to DeviceIdUtil; the api is not touched.
     */
    public void init(Context context) {
        DeviceIdUtil.getInstance().init(context);
    }

    /**
     * Arguments map in order to contact_name, contact_mobile, address_city and address_detail,
     * then is_default; no address id is sent.
     */
    public Flowable<BaseResp> saveNewAddress(String name, String phone, String city, String address, int isDefault) {
        return api.addAddress(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(),
                name, phone, city, address, isDefault);
    }

    public Flowable<BaseResp> updateAddress(String name, String phone, String city, String address, int isDefault, int addressId) {
        return api.updateAddress(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(),
                name, phone, city, address, isDefault, addressId);
    }

}
