package com.dornenor.camera.model.http.bean;

/**
 * A WeChat pay answer as WXPayEntryActivity posts it on the RxBus: the response type (5 is pay),
 * its error code (0 ok, -1 failed, -2 cancelled) and error text.
 */
public class WeChatResult {

    private int type;
    private int errCode;
    private String errMsg;

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
