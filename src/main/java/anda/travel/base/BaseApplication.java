/*
 * Keeps the application context in a static field that onCreate sets, so getContext returns null
 * until the Application has been created.
 */
package anda.travel.base;

import android.content.Context;

/**
 * Base of the app's Application: keeps the application context for code that has none at hand
 * (Application.getContext()).
 */
public class BaseApplication extends android.app.Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
