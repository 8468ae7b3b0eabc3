package com.zenverex.tchat.alipy;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns: "resultStatus" holds the status code, "result" the
 * signed result string.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null.
     */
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
