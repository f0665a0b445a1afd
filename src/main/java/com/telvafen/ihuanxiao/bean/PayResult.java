/*
 * Keeps only the resultStatus entry of the raw map, read once in the constructor.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
