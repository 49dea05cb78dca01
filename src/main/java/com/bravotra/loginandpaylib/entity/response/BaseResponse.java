package com.bravotra.loginandpaylib.entity.response;

/**
 * Common reply fields of the login and pay server: code 10000 means success, msg explains a failure.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 10000;
    }
}
