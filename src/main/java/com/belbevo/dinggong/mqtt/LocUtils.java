/*
 * Keeps one shared AMap location client running and caches the newest usable fix for callers to
 * poll. startLocation builds and starts the client with this object as its listener.
 * onLocationChanged turns each callback into a fresh Location, or clears the cache, and
 * getCurrentPoint hands back whatever was cached last. stopLocation tears the client down, but the
 * cached point stays until the next callback.
 */
package com.belbevo.dinggong.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocUtils implements AMapLocationListener {
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption;
    private static LocUtils mInstance = null;
    /**
     * A new object is assigned on every callback and never edited in place, so a Location already
     * returned by getCurrentPoint keeps its values.
     */
    private Location location;

    public static LocUtils get() {
        if (mInstance == null) {
            synchronized (LocUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context, int interval) {
        // A client already started is stopped and destroyed first, so only one locates.
        stopLocation();
        //初始化client
        try {
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            // When construction fails, stopLocation has already cleared both fields, so the
            // utility is left with no client and no callbacks.
            return;
        }
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位场景为出行
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(interval);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.stopLocation();
        //开启定位
        mlocationClient.startLocation();
    }

    /**
     * @see AMapLocationListener
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix whose latitude or longitude is exactly 0 counts as unusable and clears the cache,
        // so getCurrentPoint returns null until a later good callback.
        if (aMapLocation != null && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
            String adcode = aMapLocation.getAdCode();
            adcode = TextUtils.isEmpty(adcode) ? "0" : adcode;
            location = new Location();
            location.latitude = aMapLocation.getLatitude();
            location.longitude = aMapLocation.getLongitude();
            location.adcode = adcode;
            // Device clock in milliseconds when the callback runs, not a timestamp read from the
            // fix.
            location.time = System.currentTimeMillis();
            location.bearing = aMapLocation.getBearing();
            location.speed = aMapLocation.getSpeed();
            location.accuracy = aMapLocation.getAccuracy();
        } else {
            location = null;
        }
    }

    /**
     * 获取当前定位点
     */
    public Location getCurrentPoint() {
        // Null before the first usable callback and after an unusable one.
        return location;
    }

    /**
     * Works before any start; the null check skips the stop, and the next start builds a new
     * client. The stopped client is destroyed.
     */
    public void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

        this.mlocationClient = null;
        this.mLocationOption = null;
    }
}
