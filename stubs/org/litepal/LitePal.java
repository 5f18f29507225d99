/*
 * Stand-in for LitePal (org.litepal), which no registry serves: keeps the application context
 * for DataSupport, which stores entities in the app's SQLite database.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return context;
    }
}
