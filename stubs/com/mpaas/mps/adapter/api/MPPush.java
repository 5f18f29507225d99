/*
 * Stand-in for the mPaaS push component (com.mpaas.mps.adapter.api). There is no push server
 * here: init hands the app a device token made on this device, bind and unbind are logged.
 */
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alipay.pushsdk.v2.InternalUtil;

import java.util.UUID;

public class MPPush {
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mpaas_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        InternalUtil.notifyRegistrationToken(context, token);
    }

    /**
     * Here bind only logs, and unbind below does the same; in mPaaS, bind ties the user id to the
     * device token on the push server.
     */
    public static void bind(Context context, String userId, String token) {
        Log.i("MPPush", "bind " + userId + " " + token);
    }

    public static void unbind(Context context, String userId, String token) {
        Log.i("MPPush", "unbind " + userId + " " + token);
    }
}
