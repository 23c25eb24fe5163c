/*
 * Debounces clicks with one static timestamp shared by both public checks, so a valid call through
 * either one resets the window for both.
 */
package com.ralbeto.tbk.utils;

/**
 * 防抖动工具类
 */
public class ClickUtils {
    //重复点击标志
    private static long lastClickTime;
    // 点击之间的间隔时间
    private final static int CLICK_INTERVAL = 500;
    // 跳转的点击之间的间隔时间
    private final static int CLICK_HOME = 200;

    // 两次点击之间的间隔需大于 interval 毫秒才算有效
    private static boolean clickValid(int interval) {
        // Example: a valid click at 1000 ms, then a call at 1300 ms: 300 is not over 500, so
        // clickValid() refuses it, but clickValidHome() accepts it since 300 > 200.
        if (System.currentTimeMillis() - lastClickTime > interval) {
            // Only accepted clicks move the timestamp, so refused taps do not extend the wait.
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static boolean clickValid() {
        return clickValid(CLICK_INTERVAL);
    }

    public static boolean clickValidHome() {
        return clickValid(CLICK_HOME);
    }
}
