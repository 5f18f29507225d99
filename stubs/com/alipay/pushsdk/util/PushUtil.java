/*
 * Stand-in for the mPaaS push SDK's utilities (com.alipay.pushsdk.util): a debuggable app counts
 * as debug.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PushUtil {
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
