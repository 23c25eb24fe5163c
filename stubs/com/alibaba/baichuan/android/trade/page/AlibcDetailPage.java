// Stand-in for the shop trade SDK's goods detail page description (AlibcDetailPage); only constructed.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    public final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
