/*
 * Plain holder of one income record. Nothing here computes or checks anything, so type, status and
 * the amounts are used exactly as they were set.
 */
package com.ralbeto.tbk.bean;

/**
 * One income record: type 1 invite reward, 2 registration reward, otherwise an order.
 */
public class DetailWithdrawBean {

    /**
     * 0 by default, which falls under the order case.
     */
    private int type;
    private String orderid;
    /**
     * money and amount are doubles, which cannot hold most cent values exactly, so format them to
     * two decimals before showing them.
     */
    private double money;
    /**
     * Stored as text and never parsed here.
     */
    private String order_date;
    private double amount;
    /**
     * status is a code and status_desc its text; the two are not linked in this class.
     */
    private int status;
    private String status_desc;
    private String headpic;
    private String username;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
