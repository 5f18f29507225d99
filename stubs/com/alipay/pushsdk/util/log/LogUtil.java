/*
 * Stand-in for the mPaaS push SDK's log (com.alipay.pushsdk.util.log), over android.util.Log.
 */
package com.alipay.pushsdk.util.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
