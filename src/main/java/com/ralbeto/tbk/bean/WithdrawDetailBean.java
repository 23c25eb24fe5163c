/*
 * Pairs a list of OrderGoodsBean with a total money value. The total is stored as given and is
 * never computed from the list, and both fields are package-visible.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

public class WithdrawDetailBean {
    List<OrderGoodsBean> list;
    double total_money;

    public WithdrawDetailBean(List<OrderGoodsBean> list, double total_money) {
        this.list = list;
        this.total_money = total_money;
    }

    public WithdrawDetailBean() {
    }

    public List<OrderGoodsBean> getList() {
        return list;
    }

    public void setList(List<OrderGoodsBean> list) {
        this.list = list;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }
}
