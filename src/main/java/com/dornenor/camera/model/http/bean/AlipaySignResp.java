/*
 * Plain holder for a code, a message, an order number, a payment gateway string and an agreement
 * number, with getters, setters and a toString that prints all five. Unlike AppOrderResp and
 * AddressBaseBean, it does not extend BaseResp and declares code and message itself.
 */
package com.dornenor.camera.model.http.bean;

public class AlipaySignResp {

    /**
     * An int, so it reads 0 until setCode is called.
     */
    private int code;
    private String message;
    private String orderno;
    private String paygateway;
    private String agreementno;

    public String getAgreementno() {
        return agreementno;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public void setAgreementno(String agreementno) {
        this.agreementno = agreementno;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaygateway(String paygateway) {
        this.paygateway = paygateway;
    }

    @Override
    public String toString() {
        return "AlipaySignResp{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", orderno='" + orderno + '\'' +
                ", paygateway='" + paygateway + '\'' +
                ", agreementno='" + agreementno + '\'' +
                '}';
    }
}
