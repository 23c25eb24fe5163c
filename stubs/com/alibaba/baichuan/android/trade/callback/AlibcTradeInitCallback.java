// Stand-in for the shop trade SDK's init callback (AlibcTradeInitCallback).
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
