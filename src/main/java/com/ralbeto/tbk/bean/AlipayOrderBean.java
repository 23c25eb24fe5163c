/*
 * Single-field holder of the order string, with a toString for logging.
 */
package com.ralbeto.tbk.bean;

/**
 * Signed order string handed to the Alipay SDK.
 */
public class AlipayOrderBean {

    /**
     * Passed on as a whole; since the string is signed, changing any part of it breaks the
     * signature.
     */
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    @Override
    public String toString() {
        return "AlipayOrderBean{" +
                "orderString='" + orderString + '\'' +
                '}';
    }
}
