/*
 * Gives one shared instance that names the phone's system from Build.MANUFACTURER.
 */
package anda.travel.driver.util;

import android.os.Build;

/**
 * The phone maker's system, for the screens that open its own settings.
 */
public class BrandUtils {

    private static final BrandUtils instance = new BrandUtils();

    public static BrandUtils getInstance() {
        return instance;
    }

    /**
     * "sys_miui" on Xiaomi phones, else the maker's name in lower case.
     */
    public String getRomKey() {
        // Example: "Xiaomi" is lowered to "xiaomi" and gives "sys_miui"; a maker "ABC" gives
        // "abc"; a null maker gives "".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi") ? "sys_miui" : manufacturer;
    }
}
