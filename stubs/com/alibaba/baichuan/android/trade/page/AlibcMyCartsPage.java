// Stand-in for the shop trade SDK's cart page description (AlibcMyCartsPage). Its address is the
// cart page the cart screen waits for (BaiChuanCartActivity.onPageFinished).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
