/*
 * Holds a level and expected versus closed order totals, readable only through getters. toString
 * prints all five fields.
 */
package com.ralbeto.tbk.bean;

public class IncomeBean {
    @Override
    public String toString() {
        return "IncomeBean{" +
                "level=" + level +
                ", expect_ordermoney=" + expect_ordermoney +
                ", expect_ordercount=" + expect_ordercount +
                ", close_ordercount=" + close_ordercount +
                ", close_ordermoney=" + close_ordermoney +
                '}';
    }

    private int level;
    private double expect_ordermoney;
    /**
     * Both order counts are stored as double like the money amounts, so a count read back can
     * carry a fractional part if one was set.
     */
    private double expect_ordercount;
    private double close_ordercount;
    private double close_ordermoney;

    public int getLevel() {
        return level;
    }

    public double getExpect_ordermoney() {
        return expect_ordermoney;
    }

    public double getExpect_ordercount() {
        return expect_ordercount;
    }

    public double getClose_ordercount() {
        return close_ordercount;
    }

    public double getClose_ordermoney() {
        return close_ordermoney;
    }
}
