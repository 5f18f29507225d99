/*
 * Stand-in for the AMap map SDK's offline-map manager (com.amap.api.maps.offlinemap.OfflineMapManager).
 * It offers the cities of OfflineMapCity's catalogue, with no map data to fetch: a download of
 * one finishes at once (onDownload with state 4 and 100 %), the downloaded city names are kept in
 * the app's preferences, removing tells onRemove whether the city was there, and an update check
 * finds nothing newer. Callbacks come on the main thread.
 */
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class OfflineMapManager {

    public interface OfflineMapDownloadListener {

        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private static final String DOWNLOADED = "downloaded";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences preferences;
    private OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.preferences = context.getSharedPreferences("amap_offline", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    private synchronized Set<String> downloaded() {
        return new TreeSet<>(preferences.getStringSet(DOWNLOADED, new HashSet<String>()));
    }

    private synchronized void save(Set<String> cities) {
        preferences.edit().putStringSet(DOWNLOADED, cities).apply();
    }

    /** An offered city, downloaded or not; null for any other name. */
    public OfflineMapCity getItemByCityName(String name) {
        return downloaded().contains(name) ? OfflineMapCity.of(name, OfflineMapCity.SUCCESS, 100)
                : OfflineMapCity.of(name, OfflineMapCity.NOT_DOWNLOADED, 0);
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> cities = new ArrayList<>();
        for (String name : downloaded()) {
            cities.add(OfflineMapCity.of(name, OfflineMapCity.SUCCESS, 100));
        }
        return cities;
    }

    /** Downloads finish at once, so none is ever under way. */
    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return new ArrayList<>();
    }

    public void downloadByCityName(final String name) throws AMapException {
        if (getItemByCityName(name) == null) {
            throw new AMapException("no such city: " + name);
        }
        Set<String> cities = downloaded();
        cities.add(name);
        save(cities);
        handler.post(() -> {
            if (listener != null) {
                listener.onDownload(OfflineMapCity.SUCCESS, 100, name);
            }
        });
    }

    public void updateOfflineCityByName(final String name) throws AMapException {
        if (TextUtils.isEmpty(name)) {
            throw new AMapException("no city name");
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onCheckUpdate(false, name);
            }
        });
    }

    public void remove(final String name) {
        Set<String> cities = downloaded();
        final boolean removed = cities.remove(name);
        save(cities);
        handler.post(() -> {
            if (listener != null) {
                listener.onRemove(removed, name, removed ? "" : "not downloaded");
            }
        });
    }

    /**
     * Does nothing here, as no download is ever under way; the SDK's stop halts running downloads.
     */
    public void stop() {
    }

    public void destroy() {
        listener = null;
    }
}
