package com.dornenor.camera.model.http;

import PHoP.SmZig6.AnFDQSk;
import PHoP.SmZig6.nofWDT;
import PHoP.SmZig6.wRUesMy_2;

import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.LoginResp;

import fOtSK.ewBy6n.KyvP_2;

/**
 * Address endpoints. Every call sends account and usertoken as named parameters alongside its own
 * fields.
 */
public interface AddressApi {

    @nofWDT("/api/v4/idphoto/user-address")
    @wRUesMy_2
    KyvP_2<AddressBaseBean> getAddress(@AnFDQSk("account") String account,
                                       @AnFDQSk("usertoken") String usertoke);

    @nofWDT("/api/v4/idphoto/user-address/delete")
    @wRUesMy_2
    KyvP_2<BaseResp> deleteAddress(@AnFDQSk("account") String account,
                                   @AnFDQSk("usertoken") String usertoke,
                                   @AnFDQSk("address_id") int addressId);

    @nofWDT("/api/v4/idphoto/user-address/update")
    @wRUesMy_2
    KyvP_2<BaseResp> updateAddress(@AnFDQSk("account") String account,
                                   @AnFDQSk("usertoken") String usertoke,
                                   @AnFDQSk("contact_name") String contactName,
                                   @AnFDQSk("contact_mobile") String contactMobile,
                                   @AnFDQSk("address_city") String addressCity,
                                   @AnFDQSk("address_detail") String addressDetail,
                                   @AnFDQSk("is_default") int isDefault,
                                   @AnFDQSk("address_id") int addressId);

    /**
     * addAddress uses the same update path as updateAddress. The only difference is that no
     * address_id is sent, which separates a new address from an edit.
     */
    @nofWDT("/api/v4/idphoto/user-address/update")
    @wRUesMy_2
    KyvP_2<BaseResp> addAddress(@AnFDQSk("account") String account,
                                @AnFDQSk("usertoken") String usertoke,
                                @AnFDQSk("contact_name") String contactName,
                                @AnFDQSk("contact_mobile") String contactMobile,
                                @AnFDQSk("address_city") String addressCity,
                                @AnFDQSk("address_detail") String addressDetail,
                                @AnFDQSk("is_default") int isDefault);

    /**
     * This takes only the account, the token and the id of the address to mark as default.
     */
    @nofWDT("/api/v4/idphoto/user-address/set-default")
    @wRUesMy_2
    KyvP_2<LoginResp> setDefaultAddress(@AnFDQSk("account") String account,
                                        @AnFDQSk("usertoken") String usertoken,
                                        @AnFDQSk("address_id") int addressId);

}
