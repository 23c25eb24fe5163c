// Stand-in for the shop trade SDK's orders page description (AlibcMyOrdersPage); its address names
// the status and whether all orders are shown.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/orders.html?status=" + status + "&all=" + allOrders;
    }
}
