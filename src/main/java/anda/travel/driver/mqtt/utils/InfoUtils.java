/*
 * Keeps the signed-in DriverEntity in a process-wide singleton and reads device facts from Android
 * for the MQTT messages. setDriverInfo, release and getUuid all lock the same instance, so every
 * thread sees the latest driver. The device getters query Build, ConnectivityManager and
 * WifiManager on every call rather than caching.
 */
package anda.travel.driver.mqtt.utils;

import anda.travel.base.BaseApplication;
import anda.travel.driver.data.entity.DriverEntity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * The signed-in driver and this device, as the MQTT messages report them. The driver is known
 * once SocketService has loaded the user info.
 */
public class InfoUtils {

    private static final InfoUtils INSTANCE = new InfoUtils();

    private DriverEntity driver;

    public static InfoUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void setDriverInfo(DriverEntity driver) {
        this.driver = driver;
    }

    public synchronized void release() {
        driver = null;
    }

    /**
     * The driver's uuid, or null before the user info is loaded.
     */
    public synchronized String getUuid() {
        return driver == null ? null : driver.uuid;
    }

    /**
     * The id the server addresses this driver's messages to: the driver's uuid.
     */
    public String getClientId() {
        // This returns null before the driver is set and after release.
        return getUuid();
    }

    /**
     * Whether a message addressed to clientId is for the signed-in driver.
     */
    public boolean isCurrentUser(String clientId) {
        String uuid = getUuid();
        // Checking uuid first makes both cases false: no driver loaded, and a null clientId.
        return uuid != null && uuid.equals(clientId);
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * ConnectivityManager's type of the active network, or -1 when there is none.
     */
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network there is no info, and -1 stays apart from the real network types,
        // which are 0 or above.
        return info == null ? -1 : info.getType();
    }

    /**
     * The Wi-Fi signal level from 0 to 4.
     */
    public int getWifiSignal() {
        WifiManager manager = (WifiManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // calculateSignalLevel with 5 levels maps the RSSI to 0..4. Missing connection info also
        // gives 0, the same as the weakest level.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }
}
