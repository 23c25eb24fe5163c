/*
 * Records one withdrawal as its creation time text, an amount and a numeric status. It is a plain
 * holder with no logic.
 */
package com.ralbeto.tbk.bean;

/**
 * A withdrawal of the user.
 */
public class UserDrawBean {

    private String create_time;
    private double money;
    /**
     * The int is stored as given, and no meaning is attached to its values here.
     */
    private int status;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
