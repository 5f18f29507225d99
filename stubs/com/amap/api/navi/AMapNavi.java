/*
 * Stand-in for the AMap navigation SDK's navigator (com.amap.api.navi.AMapNavi). A route is
 * calculated as an AMapNaviPath of straight legs from the start (or, without one, the device's
 * last known fix) through the way points to the end. While navigating, once a second the device's
 * last known fix is placed on the route: listeners get onLocationChange (matched when within 50 m
 * of the route, then moved onto it; speed in km/h) and onNaviInfoUpdate with the distance and the
 * time left along the route. Voice prompts are logged, not spoken. Callbacks come on the main
 * thread; a listener hears onInitNaviSuccess once it is added.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    static final int ERROR_NO_START = 2;
    static final double MATCH_METRES = 50;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private AMapNaviPath path;
    private final List<String> pointNames = new ArrayList<>();
    private boolean innerVoice;
    private boolean speaking = true;
    private boolean navigating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!navigating || path == null) {
                return;
            }
            Location fix = AMapLocationClient.deviceFix(context, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            double[] place = fix == null ? null : path.locate(fix.getLatitude(), fix.getLongitude());
            if (place != null) {
                boolean matched = place[1] <= MATCH_METRES;
                NaviLatLng coord = matched ? new NaviLatLng(place[4], place[5])
                        : new NaviLatLng(fix.getLatitude(), fix.getLongitude());
                AMapNaviLocation location = new AMapNaviLocation(coord, matched, (int) place[0],
                        fix.getSpeed() * 3.6f, fix.getBearing(), fix.getAccuracy(), fix.getTime());
                int left = (int) Math.round(place[3]);
                // Time left assumes 40 km/h: 1000 m left gives 1000 × 3.6 / 40 = 90 s. The next
                // road name is the name given for the current leg's end point (a way point or the
                // destination), not a road's.
                NaviInfo info = new NaviInfo(left, (int) Math.round(left * 3.6 / 40),
                        (int) Math.round(place[2]), pointNames.get((int) place[0] + 1));
                for (AMapNaviListener listener : listeners) {
                    listener.onLocationChange(location);
                    listener.onNaviInfoUpdate(info);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> ways, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        LatLng start = from != null ? from.getCoordinate() : null;
        if (start == null) {
            Location fix = AMapLocationClient.deviceFix(context, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            start = fix == null ? null : new LatLng(fix.getLatitude(), fix.getLongitude());
        }
        if (start == null || to == null || to.getCoordinate() == null) {
            final AMapCalcRouteResult failure = new AMapCalcRouteResult(ERROR_NO_START, "no start or end position");
            handler.post(() -> {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteFailure(failure);
                }
            });
            return false;
        }
        points.add(new NaviLatLng(start.latitude, start.longitude));
        names.add(from != null ? from.getName() : "");
        if (ways != null) {
            for (NaviPoi way : ways) {
                points.add(new NaviLatLng(way.getCoordinate().latitude, way.getCoordinate().longitude));
                names.add(way.getName());
            }
        }
        points.add(new NaviLatLng(to.getCoordinate().latitude, to.getCoordinate().longitude));
        names.add(to.getName());
        path = new AMapNaviPath(points);
        pointNames.clear();
        for (String name : names) {
            pointNames.add(name == null ? "" : name);
        }
        final AMapCalcRouteResult success = new AMapCalcRouteResult(0, "");
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(success);
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /**
     * Always an empty list here, whatever the range; the SDK returns the traffic stretches of the
     * given part of the route.
     */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPosition, int distance) {
        return new ArrayList<>();
    }

    public void setTrafficStatusUpdateEnabled(boolean enabled) {
    }

    public void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
    }

    /** The type (1 GPS, 2 emulator) changes nothing: positions always come from the device. */
    public boolean startNavi(int type) {
        if (path == null) {
            return false;
        }
        if (!navigating) {
            navigating = true;
            handler.post(tick);
        }
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(tick);
    }

    /**
     * callbackText is ignored; this stub gives no text callbacks.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        innerVoice = useInnerVoice;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    public boolean playTTS(String text, boolean forcePlay) {
        if (!innerVoice || !(speaking || forcePlay)) {
            return false;
        }
        Log.i("AMapNavi", text);
        return true;
    }
}
