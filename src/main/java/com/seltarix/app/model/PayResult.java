package com.seltarix.app.model;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call: the SDK answers a map with the keys resultStatus,
 * result and memo. resultStatus "9000" means paid. Keys that are absent read null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
