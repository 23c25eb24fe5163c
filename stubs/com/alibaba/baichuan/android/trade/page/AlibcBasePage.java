// Stand-in for the shop trade SDK's page description base (AlibcBasePage): the H5 address the
// stand-in AlibcTrade.openByPage loads into the caller's WebView.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
