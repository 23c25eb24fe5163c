// Stand-in for the shop trade SDK's entry point (AlibcTradeSDK): init answers success at once.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    /**
     * Calls back at once on the calling thread in this stub, unlike the real asynchronous init.
     */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public static void setSyncForTaoke(boolean sync) {
    }
}
