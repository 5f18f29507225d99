/*
 * Stand-in for the mPaaS push SDK's internal helper (com.alipay.pushsdk.v2): hands the device
 * token to the app's push message service.
 */
package com.alipay.pushsdk.v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;

public class InternalUtil {
    public static void notifyRegistrationToken(Context context, String token) {
        Intent intent = new Intent(context.getPackageName() + ".push.action.REGISTRATION_ID")
                .setPackage(context.getPackageName())
                .putExtra(MPPushMsgServiceAdapter.EXTRA_TOKEN, token);
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            context.startService(intent.setClassName(context, info.serviceInfo.name));
        }
    }
}
