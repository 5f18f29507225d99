/*
 * Asks the system whether Data Saver limits this app's background data.
 */
package anda.travel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

/**
 * Network state checks.
 */
public class NetworkUtil {

    /**
     * True when the system restricts this app's background data (Data Saver, API 24 and up).
     */
    public static boolean isNetworkRestricted(Context context) {
        // getRestrictBackgroundStatus only exists from API 24, so older systems are reported as
        // unrestricted instead of calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only ENABLED counts; DISABLED and WHITELISTED, where the app is exempt, give false, as
        // does a missing service.
        return manager != null
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
