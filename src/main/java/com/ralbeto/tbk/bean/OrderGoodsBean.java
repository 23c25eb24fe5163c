/*
 * Plain holder of one order line; values are stored as they were set and never checked.
 */
package com.ralbeto.tbk.bean;

/**
 * An order of the user: status 1 settled, 2 invalid, otherwise estimated.
 */
public class OrderGoodsBean {

    private String pic_url;
    private String title;
    /**
     * amount is text while commission_fee is a double, so only the commission can be used in
     * arithmetic without parsing.
     */
    private String amount;
    private String orderid;
    private String date;
    /**
     * Because of the rule in the class comment, the default 0 and any value other than 1 or 2 both
     * count as estimated.
     */
    private int status;
    /**
     * 0.0 until set.
     */
    private double commission_fee;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCommission_fee() {
        return commission_fee;
    }

    public void setCommission_fee(double commission_fee) {
        this.commission_fee = commission_fee;
    }
}
