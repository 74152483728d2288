/*
 * Holds the WeChat prepay reply as strings: six fields map one-to-one onto PayReq, and
 * pay_order_number comes along with them. Everything is public, has getters, and is not checked.
 */
package com.zensatia.purchaser.order.bean;

/**
 * WeChat prepay data for PayReq, plus the pay order number kept for the result screen.
 */
public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    /**
     * Kept as a string, matching PayReq's text timeStamp field.
     */
    public String timestamp;
    public String sign;
    public String pay_order_number;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPay_order_number() {
        return pay_order_number;
    }
}
