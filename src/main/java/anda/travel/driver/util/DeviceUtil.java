/*
 * Starts a request-parameter builder that already holds the device model and app version; callers
 * add their own parameters and build it.
 */
package anda.travel.driver.util;

import anda.travel.network.RequestParams;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Request parameters that describe this device and app version.
 */
public class DeviceUtil {

    public static RequestParams.Builder newRequestParamsBuilder(Context context) {
        // deviceModel joins maker and model with a space.
        return new RequestParams.Builder()
                .putParam("deviceModel", Build.MANUFACTURER + " " + Build.MODEL)
                .putParam("appVersion", getVersionName(context));
    }

    /**
     * Reads the versionName of this package; if the package manager can't find the package, "" is
     * sent instead of failing the request.
     */
    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
