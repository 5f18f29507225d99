/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient): the
 * position is the device's last known fix from Android's LocationManager (GPS, then network, as
 * the option's mode allows; under Robolectric a run sets it through ShadowLocationManager). No
 * geocoding server exists, so the address is the coordinates; the region (province, city, ad code)
 * is the nearest city of the offline-map stand-in's catalogue.
 * While started, the listener gets a fix on the main thread at once and then every interval; with
 * no fix known it gets a location at 0,0, as the real client reports a failed fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = getLastKnownLocation();
            if (listener != null) {
                listener.onLocationChanged(location != null ? location : new AMapLocation("lbs"));
            }
            handler.postDelayed(this, Math.max(option.getInterval(), 1000));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /** Stops the client and lets go of its listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest fix of the providers the mode allows; null when none. */
    public AMapLocation getLastKnownLocation() {
        Location fix = deviceFix(context, option.getLocationMode());
        if (fix == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(fix);
        location.setAddress(String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude()));
        String[] city = OfflineMapCity.nearest(fix.getLatitude(), fix.getLongitude());
        location.setProvince(city[1]);
        location.setCity(city[0]);
        // District and POI name stay empty here, unlike the AMap client, which fills them from its
        // address lookup.
        location.setAdCode(city[3]);
        return location;
    }

    /** The newest last known fix of the providers the mode allows (the navigation uses it too). */
    public static Location deviceFix(Context context, AMapLocationClientOption.AMapLocationMode mode) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            boolean allowed = mode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    || (gps ? mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                    : mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            Location fix = null;
            try {
                fix = allowed ? manager.getLastKnownLocation(provider) : null;
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: no fix from it.
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }
}
