/*
 * Stand-in for the mPaaS log reporting (com.mpaas.mas.adapter.api), over android.util.Log.
 */
package com.mpaas.mas.adapter.api;

import android.util.Log;

public class MPLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
