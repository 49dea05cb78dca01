package com.bravotra.loginandpaylib.entity.response;

/**
 * Reply of membasicinfo: the account data the server keeps for a user token, in data.
 */
public class PersonalInfo extends BaseResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
