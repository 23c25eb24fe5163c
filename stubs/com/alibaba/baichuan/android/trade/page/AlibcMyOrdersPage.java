// Stand-in for the shop trade SDK's orders page description (AlibcMyOrdersPage); only constructed.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage {
    public final int status;
    public final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }
}
