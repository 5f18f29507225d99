/*
 * Answers questions about device settings by querying Android system services.
 */
package com.belbevo.dinggong.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Device settings.
 */
public class SettingUtil {
    /**
     * Whether location is on, by GPS or by network.
     */
    public static boolean isOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either provider is enabled. Network alone counts, so a true result does not mean
        // GPS is on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
