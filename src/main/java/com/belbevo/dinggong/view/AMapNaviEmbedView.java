/*
 * Embeds an AMap turn-by-turn navigation view in an H5 page and drives it from order updates
 * received over EventBus. An ORDER_INFO event stores the order JSON and posts mapRun, which waits
 * for onInitNaviSuccess and then, depending on the order's subStatus, places markers, calculates a
 * route to the pickup or destination point and shows or hides the overlay widgets. Route callbacks
 * start navigation and push the path to MQTT through SocketService and to the top H5 page through
 * its bridge. Navigation updates refresh the labels and the traffic bar, and feed the periodic
 * position and fare reports. The repeating runnables share one Handler and stop reposting once
 * mIsDestroyed is set in onWebViewDestory.
 */
package com.belbevo.dinggong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulaappproxy.api.H5AppProxyUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AMapModeCrossOverlay;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.mpaas.framework.adapter.api.MPFramework;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.map.ANavigateBaseListener;
import com.belbevo.dinggong.map.GpsLocation;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.utils.DensityUtils;
import com.belbevo.dinggong.utils.ImageUtil;
import com.belbevo.dinggong.utils.NaviUtil;
import com.belbevo.dinggong.view.model.DingoNaviLink;
import com.belbevo.dinggong.view.model.DingoNaviStep;
import com.belbevo.dinggong.view.model.PathModel;
import com.belbevo.dinggong.view.model.PathUtil;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class registers itself both as the AMapNavi listener and as the AMapNaviView listener in
 * onEmbedViewCreate, so route, location, cross and show-mode callbacks all arrive in the overrides
 * below.
 */
public class AMapNaviEmbedView extends ANavigateBaseListener {

    private AMapNavi mAMapNavi;
    /**
     * Delay in milliseconds between position samples in locaRun. With batches of 10 samples, a
     * position message goes out about every 10 seconds.
     */
    private static final int LOC_INTERVAL = 1000;
    /**
     * fareRun reposts itself after this many milliseconds, so the fare topic is published every 30
     * seconds.
     */
    private static final int FARE_INTERVAL = 30000;
    private static final int DEFAULT_SPEED = 40;
    private Context context;
    private LinearLayout roadInfoTip, roadCrossInfoTip, speedView;
    private TextView textNextRoadDistance, textNextRoadName, textCrossNextRoadDistance,
            textCrossNextRoadName, speedNumber;
    private NextTurnTipView nextTurnTipView, nextCrossTurnTipView;
    private View view;
    private AMapNaviView mNaviView;
    /**
     * Only post and postDelayed of the runnables below go through this handler; handleMessage
     * ignores every message.
     */
    private static class MyHandler extends Handler {
        WeakReference<AMapNaviEmbedView> reference;

        public MyHandler(AMapNaviEmbedView view) {
            this.reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {

        }


    }
    private ZoomInIntersectionView mRealCrossView;
    private AMapModeCrossOverlay mModeCrossView;
    private TextView routeDistance;
    private TextView routeTime;
    private NaviPoi start;
    private NaviPoi end;
    private MyHandler handler;
    /**
     * Order JSON from the latest ORDER_INFO event. Its subStatus selects the branches in mapRun,
     * calculateRun and the visibility callbacks, and its uuid tags every published path and
     * location.
     */
    private JSONObject orderObject;
    private Runnable fareRun, locaRun, mapRun;
    /**
     * Set only in onWebViewDestory. fareRun and locaRun check it before reposting themselves.
     */
    private boolean mIsDestroyed = false;
    /**
     * Remaining distance and time summary, built once in onCalculateRouteSuccess and appended to
     * the boarding announcement.
     */
    private String mStrReport = "";
    /**
     * Buffer of sampled positions. locaRun flushes it at 10 entries, and sendPath empties it
     * whenever a new path is sent.
     */
    private List<GpsLocation> locations = new ArrayList<>();
    private String destTitle;
    private TrafficProgressBar mTrafficBarView;
    private OverviewButtonView overviewButtonView;
    private DriveWayView driveWayView;
    private AMap mAmap;
    /**
     * Last location matched to the route. onLocationChange replaces it only on a matched fix, so
     * locaRun can add the same object several times while no new matched fix arrives.
     */
    private GpsLocation currentLoc;
    /**
     * Remaining distance and time from the last NaviInfo update, stamped into each new
     * GpsLocation.
     */
    private double distance;
    private long retainTime;
    /**
     * One-shot flags for the near-pickup prompt, the boarding announcement and the
     * near-destination prompt. They are never reset, so each fires at most once per view.
     */
    private boolean isNearOrigin = false;
    private boolean isStart = false;
    private boolean isEnd = false;
    /**
     * Set by onInitNaviSuccess. mapRun keeps retrying until this is true.
     */
    private boolean initSuccess = false;
    /**
     * True after a route calculation succeeds. The 5-second check at the end of onEmbedViewCreate
     * reads it to report a failed first calculation to the web page.
     */
    private boolean initCalculate = false;
    /**
     * Retry counters for mapRun and calculateRun. A successful calculation resets calculateIndex.
     */
    private Integer initIndex = 0;
    private Integer calculateIndex = 0;
    private Runnable calculateRun;
    /**
     * Steps of the last path that was sent. sendPath compares each new path against them to skip
     * unchanged paths.
     */
    private List<AMapNaviStep> lastSteps = new ArrayList<>();

    @Override
    public void onEmbedViewCreate(Context context, H5Page h5Page) {
        // The view must be inflated and mAmap obtained before initNavMapView runs, because it
        // looks up widgets in view and builds the cross overlay on mAmap.
        view = LayoutInflater.from(context).inflate(R.layout.view_map, null);
        roadInfoTip = view.findViewById(R.id.road_info_tip);
        roadCrossInfoTip = view.findViewById(R.id.road_cross_info_tip);
        speedView = view.findViewById(R.id.speed_view);
        speedNumber = view.findViewById(R.id.speed_number);
        this.context = context;
        // Registering here, before any order arrives, lets onInfoEvent receive the first
        // ORDER_INFO event.
        EventBus.getDefault().register(this);
        handler = new MyHandler(this);
        mNaviView = view.findViewById(R.id.navi_view);
        mAmap = mNaviView.getMap();
        // The navigation map view needs its onCreate call before any other use. An empty Bundle
        // means no saved state is restored.
        mNaviView.onCreate(new Bundle());
        mNaviView.setAMapNaviViewListener(this);
        mNaviView.setShowMode(0);
        mNaviView.setRouteMarkerVisible(false, false, true);
        try {
            // getInstance can throw AMapException. The exception is only printed, and the next
            // line uses mAMapNavi regardless.
            mAMapNavi = AMapNavi.getInstance(this.context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Adding this listener makes onInitNaviSuccess, the route callbacks and the navigation
        // updates come back to this object.
        mAMapNavi.addAMapNaviListener(this);
        initNavMapView();


        // Publishes the order uuid to dingo/fare and then reposts itself every FARE_INTERVAL.
        // Removing callbacks first drops any queued copy, so the several places that post it
        // (20300, 20400, ORDER_BACK) still leave one pending run.
        fareRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(fareRun);
                SocketService.getInstance().publishMessage("dingo/fare", orderObject.getString("uuid"), 0);
                if (!mIsDestroyed) {
                    // The loop continues only below 20500. For example, at 20400 it reposts, and
                    // once the order reads 20500 the next run publishes once more and stops.
                    if (orderObject != null && orderObject.getIntValue("subStatus") < 20500) {
                        handler.postDelayed(fareRun, FARE_INTERVAL);
                    }
                }

            }
        };

        // Samples currentLoc every second into locations and publishes the batch of 10 as JSON to
        // dingo/position. DisableCircularReferenceDetect makes fastjson write repeated objects in
        // full rather than as references, which matters because the same currentLoc can appear
        // several times in one batch.
        locaRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(locaRun);
                if (currentLoc != null) {
                    locations.add(currentLoc);
                    // For example, the tenth sample triggers the publish. The buffer is cleared
                    // even when no order is present, so samples are dropped rather than kept.
                    if (locations.size() == 10) {
                        if (orderObject != null) {
                            SocketService.getInstance().publishMessage("dingo/position", JSON.toJSONString(locations, SerializerFeature.DisableCircularReferenceDetect), 0);
                        }
                        locations.clear();
                    }
                }
                if (!mIsDestroyed) {
                    if (orderObject != null && orderObject.getIntValue("subStatus") < 20500) {
                        handler.postDelayed(locaRun, LOC_INTERVAL);
                    }
                }

            }
        };

        // Once navigation is initialised and an order is present, it hands the uuid to
        // SocketService, reposts the subStatus as an OrderEvent, and applies that status's map
        // state. Otherwise it retries every second: initIndex goes from 0 up to 4 over five failed
        // runs, and the fifth shows a toast, resets the counter and stops retrying.
        mapRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(mapRun);
                if (initSuccess && mAmap != null && orderObject != null) {
                    SocketService.getInstance().setOrderUuid(orderObject.getString("uuid"));
                    EventBus.getDefault().post(new OrderEvent(orderObject.getIntValue("subStatus")));
                    switch (orderObject.getIntValue("subStatus")) {
                        // For 20100, every navigation widget is hidden and both origin and
                        // destination markers are placed. No route is calculated in this case.
                        case 20100:
                            mModeCrossView.hideCrossOverlay();
                            roadCrossInfoTip.setVisibility(View.GONE);
                            roadInfoTip.setVisibility(View.GONE);
                            speedView.setVisibility(View.GONE);
                            mTrafficBarView.setVisibility(View.GONE);
                            driveWayView.setVisibility(View.GONE);
                            overviewButtonView.setVisibility(View.GONE);
                            mAmap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_kaishi)))
                                    .position(new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")))
                                    .draggable(false));
                            mAmap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_zhongdian)))
                                    .position(new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")))
                                    .draggable(false));
                            break;
                        case 20200:
                            // For 20200, the route target is the origin point. The start argument
                            // is null, and the result arrives in onCalculateRouteSuccess or
                            // onCalculateRouteFailure.
                            end = new NaviPoi(orderObject.getString("originAddress"), new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")), null);
                            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.map_kaishi);
                            MarkerOptions markerOption = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                                    .position(new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")))
                                    .draggable(false);
                            mAmap.addMarker(markerOption);
                            // The hailing type is set before calculating, here and in the 20400
                            // branch.
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            roadInfoTip.setVisibility(View.VISIBLE);
                            speedView.setVisibility(View.VISIBLE);
                            overviewButtonView.setVisibility(View.VISIBLE);
                            mTrafficBarView.setVisibility(View.VISIBLE);
                            break;
                        // For 20300, navigation stops, fare polling starts and the widgets are
                        // hidden. hideModeCross and onNaviViewShowMode check for 20300 so they do
                        // not bring the widgets back.
                        case 20300:
                            SoundUtils.getInstance().play(R.raw.speech_order_arrive_start);
                            mAMapNavi.stopNavi();
                            handler.post(fareRun);
                            mModeCrossView.hideCrossOverlay();
                            roadCrossInfoTip.setVisibility(View.GONE);
                            roadInfoTip.setVisibility(View.GONE);
                            speedView.setVisibility(View.GONE);
                            mTrafficBarView.setVisibility(View.GONE);
                            driveWayView.setVisibility(View.GONE);
                            overviewButtonView.setVisibility(View.GONE);
                            break;
                        case 20400:
                            handler.post(fareRun);
                            // destTitle is stored for the boarding announcement that
                            // onCalculateRouteSuccess plays for this status.
                            destTitle = orderObject.getString("destAddress");
                            end = new NaviPoi(orderObject.getString("destAddress"), new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")), null);
                            mAmap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_zhongdian)))
                                    .position(new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")))
                                    .draggable(false));
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            roadInfoTip.setVisibility(View.VISIBLE);
                            speedView.setVisibility(View.VISIBLE);
                            overviewButtonView.setVisibility(View.VISIBLE);
                            mTrafficBarView.setVisibility(View.VISIBLE);
                            break;
                        // For 20500, speech stops and the end sound plays. fareRun and locaRun
                        // stop reposting on their next run, because the subStatus is no longer
                        // below 20500.
                        case 20500:
                            mAMapNavi.stopSpeak();
                            SoundUtils.getInstance().play(R.raw.speech_order_arrive_end);
                            EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_START));
                    }
                } else {
                    if (initIndex > 3) {
                        Toast.makeText(context, "初始化地图出错，退出APP后重试", Toast.LENGTH_SHORT).show();
                        initIndex = 0;
                    } else {
                        initIndex++;
                        handler.postDelayed(mapRun, 1000);
                    }
                }
            }
        };

        // Recalculates the route a second after onCalculateRouteFailure, only for subStatus 20200
        // or 20400. Each run counts; after 4 recalculations that fail in a row it gives up with a
        // toast. Without an order it retries every second.
        calculateRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(calculateRun);

                if (calculateIndex > 3 || orderObject == null) {
                    if (calculateIndex > 3) {
                        Toast.makeText(context, "计算路程出错，退出APP后重试", Toast.LENGTH_LONG).show();
                        calculateIndex = 0;
                    } else {
                        calculateIndex++;
                        handler.postDelayed(calculateRun, 1000);
                    }
                    return;
                }
                calculateIndex++;
                // A subStatus other than 20200 or 20400 counts the run but calculates nothing. No
                // route callback follows, so the retry chain ends here.
                switch (orderObject.getIntValue("subStatus")) {
                    case 20200:
                        mAMapNavi.calculateDriveRoute(null, end, null, 10);
                        break;
                    case 20400:
                        mAMapNavi.calculateDriveRoute(null, end, null, 10);
                        break;
                }

            }
        };

        // Runs once, 5 seconds after creation. If no route has succeeded yet and the order is in
        // 20200 or 20400, it tells the top H5 page through initCalculateFailNativeToTiny. If no
        // page is open, nothing is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!initCalculate && orderObject != null && (orderObject.getIntValue("subStatus") == 20200 ||
                        orderObject.getIntValue("subStatus") == 20400)) {
                    H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
                    H5Page page = h5Service.getTopH5Page();
                    if (page != null) {
                        JSONObject naviPath = new JSONObject();
                        naviPath.put("msg", "初始化导航失败,需要重新进入");
                        page.getBridge().sendDataWarpToWeb("initCalculateFailNativeToTiny", naviPath, null);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Configures the navigation view options and binds the custom overlay widgets. mapRun and the
     * cross callbacks use these fields, so this must run before any order is handled.
     */
    private void initNavMapView() {
        mAMapNavi.setUseInnerVoice(true, false);

        AMapNaviViewOptions viewOptions = mNaviView.getViewOptions();
        viewOptions.setTilt(0);
        // Hiding the SDK's own navigation layout leaves the custom widgets bound below as the only
        // overlay.
        viewOptions.setLayoutVisible(false);
        viewOptions.setAfterRouteAutoGray(true);
        viewOptions.setAutoLockCar(true);
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(), R.drawable.icon_car));
        viewOptions.setMapStyle(MapStyle.AUTO, null);

        RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
        Bitmap passRoute = BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(), R.drawable.bacl);
        routeOverlayOptions.setPassRoute(passRoute);
        viewOptions.setFourCornersBitmap(ImageUtil.getTransparentBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_car), 0));
        routeOverlayOptions.setTurnArrowIs3D(true);
        viewOptions.setNaviArrowVisible(true);
        viewOptions.setSensorEnable(false);
        viewOptions.setRouteOverlayOptions(routeOverlayOptions);
        mNaviView.setViewOptions(viewOptions);
        mTrafficBarView = view.findViewById(R.id.myTrafficBar);

        // Each traffic state gets its own bar color: unknown, smooth, slow, jam and very jammed.
        mTrafficBarView.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        mTrafficBarView.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        mTrafficBarView.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        mTrafficBarView.setJamTrafficColor(Color.parseColor("#F31D20"));
        mTrafficBarView.setVeryJamTrafficColor(Color.parseColor("#A8090B"));
        overviewButtonView = view.findViewById(R.id.myOverviewButtonView);
        // Handing these widgets to the navigation view lets the view update them itself.
        mNaviView.setLazyOverviewButtonView(overviewButtonView);

        driveWayView = view.findViewById(R.id.myDriveWayView);
        mNaviView.setLazyDriveWayView(driveWayView);


        textNextRoadDistance = view.findViewById(R.id.text_next_road_distance);
        textNextRoadName = view.findViewById(R.id.text_next_road_name);
        nextTurnTipView = view.findViewById(R.id.icon_next_turn_tip);

        textCrossNextRoadDistance = view.findViewById(R.id.text_cross_next_road_distance);
        textCrossNextRoadName = view.findViewById(R.id.text_cross_next_road_name);
        nextCrossTurnTipView = view.findViewById(R.id.icon_cross_next_turn_tip);

        routeDistance = view.findViewById(R.id.all_distance);
        routeTime = view.findViewById(R.id.all_time);

        mRealCrossView = view.findViewById(R.id.myZoomInIntersectionView);
        mModeCrossView = new AMapModeCrossOverlay(context, mAmap);
        // The 3D cross overlay occupies a rectangle inset 15dp from both screen edges, from 90dp
        // to 260dp from the top.
        mModeCrossView.setCrossOverlayLocation(new Rect(DensityUtils.dp2px(MPFramework.getApplicationContext(), 15), DensityUtils.dp2px(MPFramework.getApplicationContext(), 90),
                DensityUtils.getScreenWidth(MPFramework.getApplicationContext()) - DensityUtils.dp2px(MPFramework.getApplicationContext(), 15),
                DensityUtils.dp2px(MPFramework.getApplicationContext(), 260)));

        ViewGroup.LayoutParams params = mTrafficBarView.getLayoutParams();
        // The height is in raw pixels. For example, a 1920 px tall screen gives 1920 / 2 - 300 =
        // 660 px.
        params.height = DensityUtils.getScreenHeight(MPFramework.getApplicationContext()) / 2 - 300;
        mTrafficBarView.setLayoutParams(params);

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        // Every success queues locaRun again. The first run removes any other queued copies, so
        // only one loop keeps running.
        handler.postDelayed(locaRun, LOC_INTERVAL);
        initCalculate = true;
        calculateIndex = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // SDK voice guidance is muted for the first 5 seconds after a route is found. The
                // delayed restart checks mAMapNavi because onWebViewDestory sets it to null.
                mAMapNavi.stopSpeak();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAMapNavi != null) {
                            mAMapNavi.startSpeak();
                        }
                    }
                }, 5000);
                // isStart limits the boarding announcement to the first route in 20400. Example:
                // 12500 m becomes "12.5" kilometres, and 1530 s becomes 25 min 30 s, which rounds
                // to 26 minutes.
                if (orderObject.getInteger("subStatus") == 20400 && !isStart) {
                    isStart = true;
                    int allLengthMetres = mAMapNavi.getNaviPath().getAllLength();
                    String allLengthStr = getFormatValue(1.0 * allLengthMetres / 1000, false);
                    String allLength = allLengthStr + "公里";
                    int allTime = mAMapNavi.getNaviPath().getAllTime();
                    String minutes = getMinute(allTime) + "分钟";
                    mStrReport = "距离" + allLength + "，" + "预计需要" + minutes;
                    mAMapNavi.playTTS(H5AppProxyUtil.getResources().getString(R.string.speech_order_passenger_geton, destTitle) + "," + mStrReport + "，请提醒乘客系好安全带", true);
                }
                mAMapNavi.startNavi(1);


            }
        });
        Log.e("onCalculateRouteSuccess", "交通状态1" + JSON.toJSONString(mAMapNavi.getNaviPath().getTrafficStatuses()));

        sendPath(1);
    }

    @Override
    public void onTrafficStatusUpdate() {
        if (mAMapNavi.getNaviPath() != null) {
            Log.e("onCalculateRouteSuccess", "交通状态更新了2" + JSON.toJSONString(mAMapNavi.getNaviPath().getTrafficStatuses()));
            sendPath(2);
        }
    }


    /**
     * Compares the new path with lastSteps by step count, link count per step, coordinate count
     * and traffic status per link, and each coordinate's latitude and longitude. If the paths
     * match, nothing is sent. Otherwise it snapshots the steps, converts the path with PathUtil,
     * and sends it over MQTT and to the top H5 page.
     */
    void sendPath(Integer status) {
        String type = (status == 2 ? "traffic" : "path");
        //过滤重复的不计算
        boolean samePath = !lastSteps.isEmpty();
        if (!lastSteps.isEmpty()) {
            List<AMapNaviStep> oldSteps = lastSteps;
            List<AMapNaviStep> newSteps = mAMapNavi.getNaviPath().getSteps();
            if (oldSteps.size() != newSteps.size()) {
                samePath = false;
            } else {
                for (int i = 0; i < oldSteps.size(); i++) {
                    if (oldSteps.get(i).getLinks().size() != newSteps.get(i).getLinks().size()) {
                        samePath = false;
                        break;
                    }
                    for (int j = 0; j < oldSteps.get(i).getLinks().size(); j++) {
                        // The break here leaves only the link loop. The check after the loop then
                        // leaves the step loop.
                        if (oldSteps.get(i).getLinks().get(j).getCoords().size() != newSteps.get(i).getLinks().get(j).getCoords().size()
                        || oldSteps.get(i).getLinks().get(j).getTrafficStatus() != newSteps.get(i).getLinks().get(j).getTrafficStatus()) {
                            samePath = false;
                            break;
                        }
                        for (int k = 0; k < oldSteps.get(i).getLinks().get(j).getCoords().size(); k++) {
                            if (oldSteps.get(i).getLinks().get(j).getCoords().get(k).getLatitude() != newSteps.get(i).getLinks().get(j).getCoords().get(k).getLatitude()
                                    ||oldSteps.get(i).getLinks().get(j).getCoords().get(k).getLongitude() != newSteps.get(i).getLinks().get(j).getCoords().get(k).getLongitude()) {
                                samePath = false;
                                break;
                            }
                        }
                    }
                    if (!samePath) {
                        break;
                    }
                }
            }
        }
        if (samePath) {
            return;
        }
        // A fresh list holds the step objects of this path as the reference for the next
        // comparison.
        lastSteps = new ArrayList<>();
        for (AMapNaviStep step : mAMapNavi.getNaviPath().getSteps()) {
            lastSteps.add(step);
        }
        PathModel naviPath = PathUtil.getNaviPath(mAMapNavi.getNaviPath());
        naviPath.setOrderUuid(orderObject.getString("uuid"));
        Integer coordCount = 0;
        for (DingoNaviStep step : naviPath.getSteps()) {
            List<DingoNaviLink> links = step.getNaviLinks();
            for (DingoNaviLink link : links) {
                coordCount += link.getCoords().size();
            }
        }
        // Drops the positions buffered so far, so the next position batch starts after this path.
        locations.clear();
        // The MQTT copy needs at most 500 coordinates and a connected client. For example, a
        // 620-coordinate path skips MQTT but still reaches the H5 page.
        if (coordCount <= 500 && SocketService.getInstance().getMqttClientConnected()) {
            SocketService.getInstance().publishMessage("dingo/" + type, JSON.toJSONString(naviPath, SerializerFeature.DisableCircularReferenceDetect), 0);
        }
        H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
        H5Page page = h5Service.getTopH5Page();
        if (page != null) {
            JSONObject naviPathObject = new JSONObject();
            naviPathObject.put("naviPath", JSON.toJSONString(naviPath, SerializerFeature.DisableCircularReferenceDetect));
            // The web page receives the numeric status, 1 for a calculated path and 2 for a
            // traffic update, while the MQTT topic uses the matching word.
            naviPathObject.put("type", status);
            page.getBridge().sendDataWarpToWeb("naviPathNativeToTiny", naviPathObject, null);
        }
    }

    /**
     * Clearing initCalculate marks the route as missing; calculateRun recalculates it a second
     * later.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        initCalculate = false;
        handler.postDelayed(calculateRun, 1000);
    }

    @Override
    public void onInitNaviSuccess() {
        // mapRun polls this flag before it applies any order state.
        initSuccess = true;
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // The speed label updates on every fix. currentLoc changes only for fixes matched to the
        // route, so off-route fixes are never reported.
        speedNumber.setText(String.valueOf(Math.round(location.getSpeed())));
        if (location.isMatchNaviPath()) {
            currentLoc = new GpsLocation();
            currentLoc.setLatitude(location.getCoord().getLatitude());
            currentLoc.setLongitude(location.getCoord().getLongitude());
            currentLoc.setSpeed(location.getSpeed());
            currentLoc.setAccuracy(location.getAccuracy());
            currentLoc.setBearing(location.getBearing());
            currentLoc.setTime(location.getTime());
            currentLoc.setCurLinkIndex(location.getCurLinkIndex());
            currentLoc.setCurPointIndex(location.getCurPointIndex());
            currentLoc.setCurStepIndex(location.getCurStepIndex());
            // Each matched fix is stamped with the order uuid and the latest remaining distance
            // and time from onNaviInfoUpdate.
            currentLoc.setOrderUuid(orderObject.getString("uuid"));
            currentLoc.setDistance(distance);
            currentLoc.setRetainTime(retainTime);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // The text labels are updated before the remaining values are stored, and the traffic bar
        // is then drawn from the total path length and the remaining distance.
        setNaviInfoDisplay(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
        distance = naviInfo.getPathRetainDistance();
        retainTime = naviInfo.getPathRetainTime();
        int allLength = mAMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> trafficStatuses = mAMapNavi.getTrafficStatuses(0, 0);
        mTrafficBarView.update(allLength, naviInfo.getPathRetainDistance(), trafficStatuses);
        // The SDK's turn bitmap is preferred when present; otherwise the icon type is drawn. The
        // normal tip and the cross tip always show the same turn.
        if (naviInfo.getIconBitmap() != null) {
            nextTurnTipView.setImageBitmap(naviInfo.getIconBitmap());
            nextCrossTurnTipView.setImageBitmap(naviInfo.getIconBitmap());
        } else {
            nextTurnTipView.setIconType(naviInfo.getIconType());
            nextCrossTurnTipView.setIconType(naviInfo.getIconType());
        }

        textNextRoadName.setText(naviInfo.getNextRoadName());
        textCrossNextRoadName.setText(naviInfo.getNextRoadName());
        textNextRoadDistance.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        textCrossNextRoadDistance.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
    }

    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        // Returns the view built in onEmbedViewCreate, ignoring the requested size and params.
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(OrderEvent orderEvent) {
        switch (orderEvent.type) {
            case OrderEvent.ORDER_INFO:
                orderObject = (JSONObject) orderEvent.obj1;
                handler.post(mapRun);
                break;
            case OrderEvent.ORDER_BACK:
                orderObject.put("subStatus", 20400);
                mAMapNavi.startSpeak();
                handler.post(fareRun);
                handler.post(locaRun);
                break;
            case OrderEvent.VOICE_BACK:
                SoundUtils.getInstance().play(R.raw.order_ongoing_notice);
                break;
        }
    }

    /**
     * pathRetainDistance is remaining path distance in metres, pathRetainTime remaining seconds.
     * Each spoken prompt under 200 m plays at most once per view, because the flags are never
     * reset here.
     */
    public void setNaviInfoDisplay(Integer pathRetainDistance, Integer pathRetainTime) {
        // Both prompts trigger below 200 metres remaining. For example, 180 m while in 20200 plays
        // the pickup prompt once.
        if (orderObject.getInteger("subStatus") == 20200 && !isNearOrigin && pathRetainDistance != null && pathRetainDistance < 200) {
            isNearOrigin = true;
            mAMapNavi.playTTS("接近上车地点，可以确认到达，等待乘客上车", true);
        }

        if (orderObject.getInteger("subStatus") == 20400 && !isEnd && pathRetainDistance != null && pathRetainDistance < 200) {
            isEnd = true;
            mAMapNavi.playTTS("接近目的地，请您及时结束计费，并与乘客确认费用", true);
        }
        // Metres become kilometres with up to two decimals. For example, 3456 m gives "3.46" and 0
        // m gives "0".
        String allDistance = getFormatValue(1.0 * pathRetainDistance / 1000, false);
        routeDistance.setText("剩余" + allDistance + "公里");
        // Whole minutes are shown only above 1. For example, 75 s rounds to 1 and shows the
        // fallback text, while 100 s rounds to 2.
        routeTime.setText("预计" + (getMinute(pathRetainTime) > 1 ? getMinute(pathRetainTime) : "小于1") + "分钟");
        H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
        H5Page page = h5Service.getTopH5Page();
        if (page != null) {
            JSONObject naviPath = new JSONObject();
            naviPath.put("distance", pathRetainDistance);
            naviPath.put("time", pathRetainTime);
            page.getBridge().sendDataWarpToWeb("disAndTimeNativeToTiny", naviPath, null);
        }
    }

    /**
     * Null or zero returns "0", or "0.00" when zeroDefault is set. Otherwise zeroDefault keeps two
     * decimals and false trims trailing zeros: 12.5 gives "12.5" and 12.0 gives "12".
     */
    public static String getFormatValue(Double value, boolean zeroDefault) {
        if (value == null || value == 0) {
            return zeroDefault ? "0.00" : "0";
        }
        return zeroDefault ? new DecimalFormat("0.00").format(value) : new DecimalFormat("#.##").format(value);
    }


    /**
     * Converts seconds to minutes, rounding half up. For example, 89 s gives 1 and 90 s gives 2.
     */
    private int getMinute(int allTime) {
        int minutes = allTime / 60;
        int seconds = allTime % 60;
        if (seconds >= 30) {
            minutes++;
        }
        return minutes;
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // The real intersection image view appears only between showCross and hideCross.
        mRealCrossView.setVisibility(View.VISIBLE);
        mRealCrossView.setIntersectionBitMap(aMapNaviCross);
    }

    @Override
    public void hideCross() {
        mRealCrossView.setVisibility(View.GONE);
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
        // The cross tip bar replaces the normal widgets while the 3D cross is shown, so they do
        // not overlap. hideModeCross restores them unless the order is in 20300.
        mModeCrossView.showCrossOverlay(modelCross.getPicBuf1());
        roadCrossInfoTip.setVisibility(View.VISIBLE);
        roadInfoTip.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        mTrafficBarView.setVisibility(View.GONE);
        driveWayView.setVisibility(View.GONE);
        overviewButtonView.setVisibility(View.GONE);
    }

    @Override
    public void hideModeCross() {
        mModeCrossView.hideCrossOverlay();
        roadCrossInfoTip.setVisibility(View.GONE);
        if (orderObject.getIntValue("subStatus")!=20300) {
            roadInfoTip.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
            mTrafficBarView.setVisibility(View.VISIBLE);
            driveWayView.setVisibility(View.VISIBLE);
            overviewButtonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateNaviPath() {
    }

    @Override
    public void onNaviViewShowMode(int mode) {

        // Mode 1 shows the route widgets unless the order is in 20300. Every other mode hides them
        // along with the cross overlay. The overview button is not touched here.
        if (mode == 1 && orderObject.getIntValue("subStatus") != 20300) {
            roadInfoTip.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
            mTrafficBarView.setVisibility(View.VISIBLE);
            driveWayView.setVisibility(View.VISIBLE);
        } else {
            mModeCrossView.hideCrossOverlay();
            roadCrossInfoTip.setVisibility(View.GONE);
            roadInfoTip.setVisibility(View.GONE);
            speedView.setVisibility(View.GONE);
            mTrafficBarView.setVisibility(View.GONE);
            driveWayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebViewResume() {
        super.onWebViewResume();
        // Forwards the web view lifecycle to the map view, which needs its resume and pause calls.
        mNaviView.onResume();
    }

    @Override
    public void onWebViewPause() {
        super.onWebViewPause();
        mNaviView.onPause();
    }

    /**
     * mIsDestroyed is set first so a fare or position runnable already running does not repost
     * itself. The listener is removed before AMapNavi.destroy releases the shared instance.
     */
    @Override
    public void onWebViewDestory() {
        mIsDestroyed = true;
        mAMapNavi.removeAMapNaviListener(this);
        mNaviView.onDestroy();
        mAMapNavi.stopNavi();
        AMapNavi.destroy();
        handler.removeCallbacks(fareRun);
        handler.removeCallbacks(locaRun);
        handler.removeCallbacks(mapRun);
        handler.removeCallbacks(calculateRun);
        initSuccess = false;
        initCalculate = false;
        initIndex = 0;
        calculateIndex = 0;
        // The delayed startSpeak runnable from onCalculateRouteSuccess is not removed above. Its
        // null check on mAMapNavi keeps it from calling the destroyed instance.
        mAMapNavi = null;
        // Clears the order uuid set in mapRun, then unregisters from EventBus so later order
        // events no longer reach this view.
        SocketService.getInstance().setOrderUuid(null);
        EventBus.getDefault().unregister(this);
    }
}
