package com.dornenor.camera.model.http.bean;

/**
 * Common result fields of the photo API replies: a code (10000 means success) and a message.
 */
public class BaseResp {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only code 10000 counts as success, as in TimeStamp.
     */
    public boolean isSuccess() {
        return code == 10000;
    }
}
