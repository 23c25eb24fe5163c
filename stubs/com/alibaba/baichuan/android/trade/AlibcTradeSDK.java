// Stand-in for the shop trade SDK's entry point (AlibcTradeSDK): init answers success at once.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static boolean initialized;
    private static boolean syncForTaoke;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        if (callback != null) callback.onSuccess();
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isSyncForTaoke() {
        return syncForTaoke;
    }
}
