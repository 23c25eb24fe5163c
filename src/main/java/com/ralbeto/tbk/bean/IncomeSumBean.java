/*
 * Holds three money totals as doubles with getters and setters. No method relates them, so
 * sum_money is not computed from wait_money and close_money.
 */
package com.ralbeto.tbk.bean;

/**
 * 描述:累计收入
 */

public class IncomeSumBean {

    private double sum_money;
    private double wait_money;
    private double close_money;

    public double getSum_money() {
        return sum_money;
    }

    public void setSum_money(double sum_money) {
        this.sum_money = sum_money;
    }

    public double getWait_money() {
        return wait_money;
    }

    public void setWait_money(double wait_money) {
        this.wait_money = wait_money;
    }

    public double getClose_money() {
        return close_money;
    }

    public void setClose_money(double close_money) {
        this.close_money = close_money;
    }
}
