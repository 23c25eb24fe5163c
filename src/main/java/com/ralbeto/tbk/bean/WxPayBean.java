/*
 * Holds a signed WeChat pay order as a partner id, a prepay id, a nonce, a timestamp and a
 * signature, all kept as strings exactly as received.
 */
package com.ralbeto.tbk.bean;

/**
 * Signed WeChat pay order.
 */
public class WxPayBean {

    private String partnerId;
    private String prepay_id;
    private String nonce_str;
    /**
     * timeStamp is text rather than a number, so no conversion or time zone is applied here.
     */
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order as name='value'. A null field prints as the word
        // null inside the quotes, for example sign='null'.
        return "WxPayBean{" +
                "partnerId='" + partnerId + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
