/*
 * Stand-in for the mPaaS framework start-up (com.alipay.mobile.framework.quinoxless): setup keeps
 * the application, init runs the app's callback once the user has agreed to the privacy terms: at
 * once when the consent is kept, else when the PRIVACY_AGREED broadcast comes.
 */
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mpaas.framework.adapter.api.MPFramework;

public class QuinoxlessFramework {
    private static Application app;
    private static IInitCallback callback;

    public static void setup(Application application, IInitCallback initCallback) {
        MPFramework.setApplicationContext(application);
        app = application;
        callback = initCallback;
    }

    public static void init() {
        if (QuinoxlessPrivacyUtil.isUserAgreed(app)) {
            callback.onPostInit();
            return;
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                app.unregisterReceiver(this);
                callback.onPostInit();
            }
        }, new IntentFilter(QuinoxlessPrivacyUtil.ACTION_PRIVACY_AGREED));
    }
}
