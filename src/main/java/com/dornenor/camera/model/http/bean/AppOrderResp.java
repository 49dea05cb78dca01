/*
 * Adds an order number, a payment gateway string and a WeChatPayParams object to the fields
 * inherited from BaseResp. toString labels itself "AppOrder" and prints payappurl through that
 * object's own toString.
 */
package com.dornenor.camera.model.http.bean;

public class AppOrderResp extends BaseResp {

    private String orderno;
    /**
     * An object of type WeChatPayParams, not a String like orderno and paygateway.
     */
    private WeChatPayParams payappurl;
    private String paygateway;

    public String getOrderno() {
        return orderno;
    }

    public WeChatPayParams getPayappurl() {
        return payappurl;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayappurl(WeChatPayParams payappurl) {
        this.payappurl = payappurl;
    }

    public void setPaygateway(String paygateway) {
        this.paygateway = paygateway;
    }

    @Override
    public String toString() {
        return "AppOrder{" +
                "orderno='" + orderno + '\'' +
                ", payappurl=" + payappurl +
                ", paygateway='" + paygateway + '\'' +
                '}';
    }
}
