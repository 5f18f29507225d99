/*
 * Stand-in for the mPaaS privacy switch (com.alipay.mobile.framework.quinoxless): keeps whether
 * the user agreed, in the app's preferences.
 */
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;

/**
 * Consent is a preference flag, false until set; the package-bound broadcast runs
 * QuinoxlessFramework's deferred init callback.
 */
public class QuinoxlessPrivacyUtil {
    private static final String PREFS = "mpaas_privacy";
    static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";

    public static boolean isUserAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void setUserAgreedState(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }

    public static void sendPrivacyAgreedBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_PRIVACY_AGREED).setPackage(context.getPackageName()));
    }
}
