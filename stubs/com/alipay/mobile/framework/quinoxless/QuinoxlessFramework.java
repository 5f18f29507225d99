/*
 * Stand-in for the mPaaS framework start-up (com.alipay.mobile.framework.quinoxless): setup keeps
 * the application, init runs the app's callback.
 */
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;

import com.mpaas.framework.adapter.api.MPFramework;

public class QuinoxlessFramework {
    private static IInitCallback callback;

    public static void setup(Application application, IInitCallback initCallback) {
        MPFramework.setApplicationContext(application);
        callback = initCallback;
    }

    public static void init() {
        callback.onPostInit();
    }
}
