/*
 * Wraps an AMapNaviView and the shared AMapNavi instance. onCreateView creates the map, registers
 * this as navigation listener, and builds and registers a presenter. Every route request from the
 * presenter goes through calculate; a successful route starts guidance at once. Each guidance
 * update goes to the event bus, and each location fix goes to the camera when cameraFollow is on.
 * The map view must receive the fragment's resume, pause and destroy calls, and onDestroyView
 * undoes creation in reverse.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.event.MapEvent;
import anda.travel.utils.NumberUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPoi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航地图: the map of the order being served. The order's pages ask for routes by MapEvent
 * (ANavigatePresenter); the route is driven with the car's position, and the distance and time
 * left go out as MapEvent 102 and show over the map.
 */
public class ANavigateFragment extends BaseFragment implements ANavigateContract.View, AMapNaviListener {

    AMapNaviView mNaviView;
    TextView mTvNaviInfo;

    ANavigatePresenter presenter;
    AMapNavi navi;
    /**
     * Set through setCameraFollow and false by default, so location fixes leave the camera alone.
     */
    boolean cameraFollow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigate, container, false);
        mNaviView = rootView.findViewById(R.id.navi_view);
        mTvNaviInfo = rootView.findViewById(R.id.tv_navi_info);
        mNaviView.onCreate(savedInstanceState);
        // A failure to get the navigation instance is rethrown unchecked, so the fragment cannot
        // come up without it.
        try {
            navi = AMapNavi.getInstance(getContext());
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
        navi.addAMapNaviListener(this);
        AppComponent component = getAppComponent();
        presenter = new ANavigatePresenter(this, component.userRepository(), component.analyzeRepository());
        // Registered only after navi is set, because route requests end in calculate, which uses
        // navi.
        presenter.register();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first keeps a late event from starting a route on a navigation instance
        // about to be destroyed. The listener is removed before destroy so no callback reaches
        // this view afterwards.
        presenter.unregister();
        presenter.detachView();
        navi.removeAMapNaviListener(this);
        AMapNavi.destroy();
        mNaviView.onDestroy();
    }

    private void calculate(LatLng start, LatLng end, List<LatLng> waypoints) {
        // Waypoints become NaviPoi entries with an empty name; null waypoints give an empty list.
        List<NaviPoi> ways = new ArrayList<>();
        if (waypoints != null) {
            for (LatLng way : waypoints) {
                ways.add(new NaviPoi("", way, null));
            }
        }
        // A null start is passed as null; the end is always wrapped.
        navi.calculateDriveRoute(start == null ? null : new NaviPoi("", start, null), new NaviPoi("", end, null),
                ways, 10);
    }

    @Override
    public void showNaviProgress(int remainDistance, int remainTime) {
        // Distance is divided by 1000 before formatting, so 2350 gives 2.35. Time is divided by 60
        // rounding up, so 61 gives 2, 60 gives 1 and 0 gives 0.
        mTvNaviInfo.setText(getString(R.string.navi_progress,
                NumberUtil.formatDouble(remainDistance / 1000d), (remainTime + 59) / 60));
    }

    @Override
    public void showCurrentLocation(LatLng latLng) {
        if (latLng != null) {
            // Each call recenters at zoom level 17.
            mNaviView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    @Override
    public void showRoute(LatLng start, LatLng end) {
        calculate(start, end, null);
    }

    @Override
    public void showRouteWithWaypoints(LatLng start, LatLng end, List<LatLng> waypoints) {
        calculate(start, end, waypoints);
    }

    /**
     * The guidance's distance and time left, for whoever shows the order's progress.
     */
    @Override
    public void showNaviInfo(NaviInfo naviInfo) {
        EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_102, naviInfo.getPathRetainDistance(),
                naviInfo.getPathRetainTime()));
    }

    @Override
    public void showRouteFromCurrent(LatLng currentLatLng, LatLng endLatLng) {
        calculate(currentLatLng, endLatLng, null);
    }

    @Override
    public void showSelectedRoute(LatLng startLatLng, LatLng endLatLng) {
        calculate(startLatLng, endLatLng, null);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // This only toggles spoken guidance; the route keeps running either way.
        if (enabled) {
            navi.startSpeak();
        } else {
            navi.stopSpeak();
        }
    }

    @Override
    public void setCameraFollow(boolean enabled) {
        cameraFollow = enabled;
    }

    @Override
    public void onInitNaviSuccess() {
    }

    /**
     * A new route is driven at once, with the device's positions.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        navi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        // Replaces the progress text with the no-route message; no retry is made here.
        mTvNaviInfo.setText(R.string.navi_no_route);
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Reuses showCurrentLocation, so following moves the camera on every location fix.
        if (cameraFollow) {
            showCurrentLocation(new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        showNaviInfo(naviInfo);
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }
}
