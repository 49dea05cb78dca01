/*
 * Collects the optional fields of the login and pay requests. Each setter stores one value and
 * returns this, so a caller chains just the fields it needs and finishes with build() from
 * BaseRequest, as the repositories do.
 */
package com.bravotra.loginandpaylib.entity.request;

/**
 * Body of the login-library requests. Only the fields a call sets are sent and signed: BaseRequest
 * skips null values.
 */
public class CommonRequest extends BaseRequest {
    /**
     * Every field stays null until its setter runs, so e.g. new
     * CommonRequest().setMobile(m).setCode(c) carries only mobile and code.
     */
    private String account;
    private String usertoken;
    private String type;
    private String code;
    private String openid;
    private String nickname;
    private String head_portrait;
    private String mobile;
    /**
     * Integer rather than int so an unset value stays null and is left out; an int would start at
     * 0 and always be sent.
     */
    private Integer accounttype;
    /**
     * LoginRepository.virtualactregister sets 1 or 0 here from its boolean.
     */
    private Integer useandroid;
    private String devicetype;
    private String deviceos;
    private String orderno;
    /**
     * uid and gid are set only by PayRepository.getAB.
     */
    private Integer uid;
    private Integer gid;

    public CommonRequest setAccount(String account) {
        this.account = account;
        return this;
    }

    public CommonRequest setUsertoken(String usertoken) {
        this.usertoken = usertoken;
        return this;
    }

    public CommonRequest setType(String type) {
        this.type = type;
        return this;
    }

    public CommonRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public CommonRequest setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public CommonRequest setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public CommonRequest setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
        return this;
    }

    public CommonRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public CommonRequest setAccounttype(Integer accounttype) {
        this.accounttype = accounttype;
        return this;
    }

    public CommonRequest setUseandroid(Integer useandroid) {
        this.useandroid = useandroid;
        return this;
    }

    public CommonRequest setDevicetype(String devicetype) {
        this.devicetype = devicetype;
        return this;
    }

    public CommonRequest setDeviceos(String deviceos) {
        this.deviceos = deviceos;
        return this;
    }

    public CommonRequest setOrderno(String orderno) {
        this.orderno = orderno;
        return this;
    }

    public CommonRequest setUid(Integer uid) {
        this.uid = uid;
        return this;
    }

    public CommonRequest setGid(Integer gid) {
        this.gid = gid;
        return this;
    }
}
