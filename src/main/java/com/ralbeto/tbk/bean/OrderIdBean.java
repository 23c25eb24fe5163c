package com.ralbeto.tbk.bean;

/**
 * Number of a created score order.
 */
public class OrderIdBean {

    /**
     * Kept as a string, so long order numbers keep every digit.
     */
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
