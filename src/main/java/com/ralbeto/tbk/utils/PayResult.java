/*
 * Holds the "resultStatus", "result" and "memo" values copied from a raw result map. The fields
 * are exposed through getters and toString.
 */
package com.ralbeto.tbk.utils;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Keys must match exactly, other keys are ignored, and a missing key leaves its field null. A
     * null map leaves all three fields null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
