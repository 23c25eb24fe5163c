// Stand-in for the payment SDK's pay call (com.alipay.sdk.app.PayTask). No payment happens: payV2 records
// the order string and answers "6001" (user cancelled, unpaid) unless a test called setAnswerPaid(true),
// then "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static final List<String> orders = new ArrayList<>();
    private static boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * The real call shows the payment screens and blocks until the user is done, so it is kept off
     * the main thread. This one returns at once and ignores showPayLoading.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            orders.add(orderInfo);
            paid = answerPaid;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户取消");
        return result;
    }

    /** Test-facing: whether payV2 answers paid ("9000"); false (the default) answers unpaid. */
    public static synchronized void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Test-facing: the order strings passed to payV2 so far, oldest first. */
    public static synchronized List<String> getOrders() {
        return new ArrayList<>(orders);
    }
}
