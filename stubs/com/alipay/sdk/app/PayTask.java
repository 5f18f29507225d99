/*
 * Stand-in for the Alipay pay SDK's payment task (com.alipay.sdk.app.PayTask). No payment can be
 * made here: every payment answers unpaid, resultStatus 6001 (the user cancelled), in the SDK's
 * "resultStatus={..};memo={..};result={..}" form. Only a test's own call to setResultStatus makes
 * it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the following payments answer. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        String memo = "6001".equals(status) ? "user cancelled" : "";
        // Ignores orderInfo and showPayLoading, unlike the Alipay SDK, whose pay runs the payment
        // itself.
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
