package com.bravotra.loginandpaylib.entity.response;

/**
 * The personal information the server keeps for a user token.
 */
public class PersonalInfo extends BaseResponse {
    private String username;
    private String nickname;
    private String head_portrait;
    private String bindmobile;
    private long createtime;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public long getCreatetime() {
        return createtime;
    }
}
