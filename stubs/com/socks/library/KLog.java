/*
 * Stand-in for KLog (com.socks.library), which no registry serves: the members the app calls,
 * written over android.util.Log.
 */
package com.socks.library;

import android.util.Log;

/**
 * Each call logs only the message text under its tag, without the calling class, method and line
 * that KLog prefixes.
 */
public final class KLog {

    private static boolean showLog = true;
    private static String globalTag = "KLog";

    private KLog() {
    }

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        globalTag = tag;
    }

    public static void d(Object msg) {
        if (showLog) {
            Log.d(globalTag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object... objects) {
        if (showLog) {
            Log.d(tag, join(objects));
        }
    }

    public static void e(Object msg) {
        if (showLog) {
            if (msg instanceof Throwable) {
                Log.e(globalTag, "", (Throwable) msg);
            } else {
                Log.e(globalTag, String.valueOf(msg));
            }
        }
    }

    private static String join(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
