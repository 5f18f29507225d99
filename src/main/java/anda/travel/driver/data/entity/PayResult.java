/*
 * Takes only resultStatus out of the raw payment string and ignores the other parts.
 */
package anda.travel.driver.data.entity;

import android.text.TextUtils;

/**
 * 支付宝的支付结果："resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                // "resultStatus={X}" becomes "{X}" once the prefix is cut, then "X" once the
                // braces go; with no such part, or with empty input, the value stays null.
                resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
