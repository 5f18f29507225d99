/*
 * Stand-in for the mPaaS framework (com.mpaas.framework.adapter.api): the application context and
 * the container service.
 */
package com.mpaas.framework.adapter.api;

import android.content.Context;

import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

public class MPFramework {
    private static Context applicationContext;

    /** Called by QuinoxlessFramework.setup. */
    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getExternalService(String name) {
        return H5Service.class.getName().equals(name) ? (T) MiniProgramActivity.SERVICE : null;
    }
}
