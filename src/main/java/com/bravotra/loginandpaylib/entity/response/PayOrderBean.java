/*
 * Payment order response holding an order number, an app pay URL object and a payment gateway. The
 * fields are package-visible and are also exposed through getters and setters.
 */
package com.bravotra.loginandpaylib.entity.response;

public class PayOrderBean extends BaseResponse {

    /**
     * orderno : 订单号
     * paygateway : 支付网关
     */
    String orderno;
    Payappurl payappurl;
    String paygateway;

    public String getOrderno() {
        return orderno;
    }

    public Payappurl getPayappurl() {
        return payappurl;
    }

    public String getPaygateway() {
        return paygateway;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayappurl(Payappurl payappurl) {
        this.payappurl = payappurl;
    }

    public void setPaygateway(String paygateway) {
        this.paygateway = paygateway;
    }

    @Override
    public String toString() {
        // payappurl prints through its own toString, and null fields print as "null".
        return "PayOrderBean{" +
                "orderno='" + orderno + '\'' +
                ", payappurl=" + payappurl +
                ", paygateway='" + paygateway + '\'' +
                '}';
    }
}
