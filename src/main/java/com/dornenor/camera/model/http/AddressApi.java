/*
 * Declares form-encoded POST endpoints for a user's saved addresses: list, delete, update, add and
 * set default. Every call sends the account and user token as its first two fields, and each
 * returns a Flowable of the parsed response.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.LoginResp;

import io.reactivex.Flowable;

public interface AddressApi {

    /**
     * Only the two credential fields are sent; the address list comes back inside AddressBaseBean.
     */
    @POST("/api/v4/idphoto/user-address")
    @FormUrlEncoded
    Flowable<AddressBaseBean> getAddress(@Field("account") String account,
                                       @Field("usertoken") String usertoke);

    /**
     * address_id picks the one address to delete.
     */
    @POST("/api/v4/idphoto/user-address/delete")
    @FormUrlEncoded
    Flowable<BaseResp> deleteAddress(@Field("account") String account,
                                   @Field("usertoken") String usertoke,
                                   @Field("address_id") int addressId);

    /**
     * Sends every editable field plus address_id to pick which address changes; is_default is
     * passed as an int.
     */
    @POST("/api/v4/idphoto/user-address/update")
    @FormUrlEncoded
    Flowable<BaseResp> updateAddress(@Field("account") String account,
                                   @Field("usertoken") String usertoke,
                                   @Field("contact_name") String contactName,
                                   @Field("contact_mobile") String contactMobile,
                                   @Field("address_city") String addressCity,
                                   @Field("address_detail") String addressDetail,
                                   @Field("is_default") int isDefault,
                                   @Field("address_id") int addressId);

    /**
     * Posts to the same update path as updateAddress but leaves out address_id, so the two
     * requests differ only by that field.
     */
    @POST("/api/v4/idphoto/user-address/update")
    @FormUrlEncoded
    Flowable<BaseResp> addAddress(@Field("account") String account,
                                @Field("usertoken") String usertoke,
                                @Field("contact_name") String contactName,
                                @Field("contact_mobile") String contactMobile,
                                @Field("address_city") String addressCity,
                                @Field("address_detail") String addressDetail,
                                @Field("is_default") int isDefault);

    /**
     * The reply is parsed as LoginResp, not BaseResp like the other write calls.
     */
    @POST("/api/v4/idphoto/user-address/set-default")
    @FormUrlEncoded
    Flowable<LoginResp> setDefaultAddress(@Field("account") String account,
                                        @Field("usertoken") String usertoken,
                                        @Field("address_id") int addressId);

}
