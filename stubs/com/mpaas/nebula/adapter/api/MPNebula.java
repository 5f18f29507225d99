/*
 * Stand-in for the mPaaS Nebula container API (com.mpaas.nebula.adapter.api): JS-API plugins are
 * registered for their actions, and a mini-program starts in MiniProgramActivity.
 */
package com.mpaas.nebula.adapter.api;

import android.content.Context;
import android.content.Intent;

import com.mpaas.framework.adapter.api.MPFramework;

public class MPNebula {
    /**
     * Here bundleName and scope are ignored; mPaaS uses scope to tie the plugin to a page, session
     * or service.
     */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        for (String event : events) {
            MiniProgramActivity.PLUGINS.put(event, className);
        }
    }

    public static void startApp(String appId) {
        Context context = MPFramework.getApplicationContext();
        context.startActivity(new Intent(context, MiniProgramActivity.class)
                .putExtra(MiniProgramActivity.EXTRA_APP_ID, appId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
