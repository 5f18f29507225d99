/*
 * Embeds an AMap navigation view in an H5 container page and drives it from an order's sub-status,
 * sending navigation data to the page and to an MQTT socket service. Order JSON arrives as an
 * EventBus event, which posts mapRun. mapRun draws markers and starts route calculation. The SDK
 * callbacks then start guidance, retry failed calculations through calculateRun, and start a
 * once-a-second location batcher. A 30-second fare query loop runs from the pickup-ready status
 * onward, and both loops stop once sub-status reaches 20500 or the view is destroyed. Every
 * runnable is posted on one Handler and shares the flags and counters kept in fields, and
 * onWebViewDestory removes them and releases the SDK.
 */
package com.belbevo.dinggong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebulaappproxy.api.H5AppProxyUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.common.DingoNaviLatLng;
import com.amap.common.DingoNaviLink;
import com.amap.common.DingoNaviStep;
import com.amap.common.PathModel;
import com.mpaas.framework.adapter.api.MPFramework;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.OrderEvent;
import com.belbevo.dinggong.map.ANavigateBaseListener;
import com.belbevo.dinggong.map.GpsLocation;
import com.belbevo.dinggong.mqtt.SocketService;
import com.belbevo.dinggong.sound.SoundUtils;
import com.belbevo.dinggong.sound.SpeechUtil;
import com.belbevo.dinggong.utils.ImageUtil;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the SDK as both the navigation listener and the navigation view listener, and
 * receives the H5 embed-view lifecycle callbacks through its base class.
 */
public class AMapNaviEmbedViewBat extends ANavigateBaseListener {
    private AMap mAmap;
    private AMapNaviView mNaviView;
    private NaviPoi start;
    private NaviPoi end;
    private JSONObject orderObject;
    /**
     * Location buffer: locaRun adds one sample per tick, and publishes and clears the buffer when
     * it holds five.
     */
    private List<GpsLocation> locations = new ArrayList<>();
    private Context context;
    private View view;
    private H5Page h5Page;
    private String destTitle;
    private AMapNavi mAMapNavi;
    private List<AMapNaviStep> steps;
    private RouteOverLay routeOverLay;
    /**
     * Latest path-matched fix from onLocationChange. It is not cleared after use, so locaRun adds
     * the same object again on each tick until a newer fix replaces it.
     */
    private GpsLocation currentLoc;
    private MyHandler handler;
    private Runnable fareRun;
    private static final int FARE_INTERVAL = 30000;
    private Runnable locaRun;
    private static final int LOC_INTERVAL = 1000;
    private Runnable mapRun;
    private Runnable calculateRun;
    private static final int DEFAULT_SPEED = 10;
    /**
     * Set only on destroy. The fare and location loops check it before they re-post themselves.
     */
    private boolean mIsDestroyed = false;
    private String mStrReport = "";
    private boolean isStart = false;// 是否准备接驾
    private boolean isEnd = false;// 已接近终点，不再提示距离
    /**
     * Set by onInitNaviSuccess. mapRun does nothing with an order until it is true and retries
     * instead.
     */
    private boolean initSuccess = false;
    /**
     * True after a route calculation succeeds and false after one fails. The 5-second check posted
     * at creation reads it.
     */
    private boolean initCalculate = false;
    /**
     * Retry counter for mapRun. It is reset only after the error toast and on destroy.
     */
    private Integer initIndex = 0;
    /**
     * Retry counter for calculateRun. It is reset on route success, after its error toast and on
     * destroy.
     */
    private Integer calculateIndex = 0;

    @Override
    public void onEmbedViewCreate(Context context, H5Page h5Page) {
        // Inflated without a parent; getView hands this same view to the container.
        view= LayoutInflater.from(context).inflate(R.layout.view_map,null);
        this.h5Page = h5Page;
        this.context = context;

        // Must be paired with the unregister in onWebViewDestory; onInfoEvent receives order
        // events on the main thread.
        EventBus.getDefault().register(this);
        // The Handler binds to the looper of the thread running this method, and every runnable
        // below is posted on it.
        handler = new MyHandler(this);
        // Privacy consent flags are set before AMapNavi.getInstance below creates the navigation
        // singleton.
        NaviSetting.updatePrivacyShow(context, true, true);
        NaviSetting.updatePrivacyAgree(context, true);
        this.mNaviView = view.findViewById(R.id.navi_view);
        mAmap = mNaviView.getMap();
        Bundle mSavedInstanceState = new Bundle();
        // An empty Bundle, so the view starts with no restored state.
        mNaviView.onCreate(mSavedInstanceState);
        mNaviView.setAMapNaviViewListener(this);
        mNaviView.setShowMode(0);
        mNaviView.setRouteMarkerVisible(false, false, true);

        try {
            // Shared SDK instance; AMapNavi.destroy in onWebViewDestory releases it.
            mAMapNavi = AMapNavi.getInstance(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        mAMapNavi.addAMapNaviListener(this);
        // Must come after mAMapNavi and mNaviView are assigned, because it configures both.
        initNavMapView();

        fareRun = new Runnable() {
            @Override
            public void run() {
                // fareRun is posted from status 20300, status 20400 and ORDER_BACK. Dropping any
                // pending copy first keeps only one 30-second loop alive.
                handler.removeCallbacks(fareRun);
                //发布车费查询MQTT
                SocketService.getInstance().publishMessage("$Q0/order/fare", AMapNaviEmbedViewBat.this.orderObject.getString("uuid"),0);
                //判断运单状态是否已完单
                if (!mIsDestroyed && AMapNaviEmbedViewBat.this.orderObject != null && AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus") < 20500) {
                    // Re-arms itself until the order reaches 20500 (completed) or the view is
                    // destroyed.
                    handler.postDelayed(fareRun, FARE_INTERVAL);
                }
            }
        };

        locaRun = new Runnable() {
            @Override
            public void run() {
                // Also posted on every route success and on ORDER_BACK, so pending copies are
                // removed to keep one 1-second loop.
                handler.removeCallbacks(locaRun);
                //定位坐标放入队列中，累计5个以后，推送位置点信息
                if(currentLoc != null){
                    // Example: with one fix and no newer ones, five ticks add that same object
                    // five times. The fifth tick publishes a five-element JSON array and clears
                    // the list.
                    locations.add(currentLoc);
                    if(locations.size() == 5){
                        if(AMapNaviEmbedViewBat.this.orderObject!=null){
                            //发布位置点回传MQTT
                            SocketService.getInstance().publishMessage("$Q0/order/position", JSON.toJSONString(
                                    locations,
                                    SerializerFeature.DisableCircularReferenceDetect),0);
                        }
                        // The buffer is cleared even when no order is loaded, so that batch is
                        // dropped rather than kept.
                        locations.clear();
                    }
                }
                //判断运单状态是否已完单
                if (!mIsDestroyed && AMapNaviEmbedViewBat.this.orderObject != null && AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus") <20500) {
                    handler.postDelayed(locaRun, LOC_INTERVAL);
                }
            }
        };


        // Runs the setup for the order's current sub-status. It retries every second until the SDK
        // has reported init success and an order is loaded.
        mapRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(mapRun);
                if(initSuccess && mAmap != null && AMapNaviEmbedViewBat.this.orderObject != null){
                    // The socket service gets the order uuid before any status handling, and the
                    // status is re-broadcast as an OrderEvent.
                    SocketService.getInstance().setOrderUuid(AMapNaviEmbedViewBat.this.orderObject.getString("uuid"));
                    EventBus.getDefault().post(new OrderEvent(AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus")));
                    switch (AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus")){

                        case 20100: //派单中
                            // While dispatching, both pickup and destination markers are drawn and
                            // no route is calculated.
                            mAmap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.map_kaishi))).position(new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("originLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("originLng"))).draggable(false));
                            mAmap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.map_zhongdian))).position(new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("destLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("destLng"))).draggable(false));
                            break;

                        case 20200: //前往接单地点
                            //初始化导航信息
                            end = new NaviPoi(AMapNaviEmbedViewBat.this.orderObject.getString("originAddress"), new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("originLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("originLng")), null);
                            // The pickup marker goes at the origin coordinates, which are also the
                            // route end set just above.
                            MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.map_kaishi))).position(new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("originLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("originLng"))).draggable(false);
                            mAmap.addMarker(marker);
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
                            // The result arrives in onCalculateRouteSuccess or
                            // onCalculateRouteFailure, which start guidance or the retry loop.
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            break;

                        case 20300: // 准备接驾
                            SoundUtils.getInstance().play(R.raw.speech_order_arrive_start);
                            //停止导航
                            mAMapNavi.stopNavi();
                            // Fare polling begins once the driver is ready to pick up.
                            handler.post(fareRun);
                            break;

                        case 20400: // 前往目的地
                            //初始化导航信息
                            handler.post(fareRun);

                            // Kept for the spoken boarding message built in
                            // onCalculateRouteSuccess.
                            destTitle = AMapNaviEmbedViewBat.this.orderObject.getString("destAddress");
                            end = new NaviPoi(AMapNaviEmbedViewBat.this.orderObject.getString("destAddress"), new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("destLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("destLng")), null);
                            MarkerOptions marker2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.map_zhongdian))).position(new LatLng(AMapNaviEmbedViewBat.this.orderObject.getDouble("destLat"), AMapNaviEmbedViewBat.this.orderObject.getDouble("destLng"))).draggable(false);
                            mAmap.addMarker(marker2);
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
                            // Same call as the pickup case, but with the destination as end and
                            // the transport hailing type.
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            break;

                        case 20500: //完单
                            // On completion, guidance speech stops and the arrival sound plays.
                            // The fare and location loops end at their next check because
                            // sub-status is no longer below 20500.
                            mAMapNavi.stopSpeak();
                            SoundUtils.getInstance().play(R.raw.speech_order_arrive_end);
                            EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_START));
                            break;
                    }
                } else {
                    // Trace: failing runs see initIndex 0, 1, 2 and 3, and each increments it and
                    // re-posts after 1 s. The fifth failing run sees 4, shows the toast and resets
                    // to 0, so it gives up after about four seconds.
                    if(initIndex >3){
                        Toast.makeText(context,"初始化地图出错，退出APP后重试",Toast.LENGTH_SHORT).show();
                        initIndex=0;
                    }else{
                        initIndex++;
                        handler.postDelayed(mapRun, 1000);
                    }
                }
            }
        };

        calculateRun = new Runnable(){
            @Override
            public void run() {
                handler.removeCallbacks(calculateRun);
                // Each run recalculates and counts; four recalculations that fail in a row spend the
                // same budget as mapRun.
                if(calculateIndex <= 3 && orderObject != null){
                    calculateIndex++;
                    switch (AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus")){
                        case 20200: // 前往接单地点
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            break;
                        case 20400: // 前往行程终点
                            mAMapNavi.calculateDriveRoute(start, end, null, 10);
                        break;
                    }
                }else{
                    if(calculateIndex >3){
                        Toast.makeText(context,"计算路程出错，退出APP后重试",Toast.LENGTH_LONG).show();
                        calculateIndex=0;
                    }else{
                        // Reached only while no order is loaded and the counter is at most 3. It
                        // waits a second and counts toward the same limit.
                        calculateIndex++;
                        handler.postDelayed(calculateRun, 1000);
                    }
                }
            }
        };

        // One-shot check after 5 s: if no route has succeeded for a pickup (20200) or transport
        // (20400) order, the web page is told navigation init failed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!initCalculate && orderObject!=null && (orderObject.getIntValue("subStatus") == 20200 || AMapNaviEmbedViewBat.this.orderObject.getIntValue("subStatus") == 20400)){
                    if(h5Page!=null){
                        JSONObject obj = new JSONObject();
                        obj.put("msg","初始化导航失败,需要重新进入");
                        h5Page.getBridge().sendDataWarpToWeb("initCalculateFailNativeToTiny", obj, null);
                    }
                }}
        },5000);
    }

    private void initNavMapView(){
        //设置是否根据实时路况信息，自动计算出一条较优的最终路径
        this.mAMapNavi.setTrafficStatusUpdateEnabled(true);
        //设置导航过程中是否使用内部TTS播报。true使用，false不适用
        this.mAMapNavi.setUseInnerVoice(true, false);
        //设置导航参数
        AMapNaviViewOptions viewOptions = this.mNaviView.getViewOptions();
        //设置视角倾斜角度
        viewOptions.setTilt(0);
        //设置是否显示导航状态面板
        viewOptions.setLayoutVisible(true);
        //设置导航完成时是否自动变灰
        viewOptions.setAfterRouteAutoGray(true);
        //自车位置锁定，当地图模式切换时，锁车状态不变
        viewOptions.setAutoLockCar(true);
        //设置自车图标
        Bitmap carBitmap = BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(),R.drawable.icon_car);
        viewOptions.setCarBitmap(carBitmap);
        //设置地图样式
        viewOptions.setMapStyle(MapStyle.AUTO, null);
        // Route drawing options are attached to viewOptions further down, so they are applied
        // together with the view settings.
        RouteOverlayOptions routeOptions = new RouteOverlayOptions();
        //已走过路线的纹理
        Bitmap passRoute = BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(),R.drawable.bacl);
        //设置驾车模式四角显示车速bitmap
        viewOptions.setFourCornersBitmap(ImageUtil.getTransparentBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.icon_car),0));
        //设置转向箭头是否3D显示
        routeOptions.setTurnArrowIs3D(true);
        //设置是否显示小箭头，默认true
        viewOptions.setNaviArrowVisible(true);
        // 设置是否使用系统传感器
        viewOptions.setSensorEnable(false);
        //设置已走过路线的纹理
        routeOptions.setPassRoute(passRoute);
        // 更新路线绘制样式的操作
        viewOptions.setRouteOverlayOptions(routeOptions);
        // 更新导航View配置
        this.mNaviView.setViewOptions(viewOptions);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result){
        //开启计时器，定时回传运单位置信息
        handler.postDelayed(locaRun, 1000);
        Log.e("navi","AMapCalcRouteResult: " + result.getErrorDescription());
        initCalculate = true;
        // A success refills the retry budget for later failures.
        calculateIndex = 0;
        // Runs after this callback returns. Speech is muted, then restored 5 s later; the null
        // check covers a destroy in that window, because destroy sets mAMapNavi to null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAMapNavi.stopSpeak();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAMapNavi != null) {
                            mAMapNavi.startSpeak();
                        }
                    }
                }, 5 * 1000);
                // Only during the transport leg. Setting isStart switches setNaviInfoDisplay from
                // building the report to watching for the 200 m threshold.
                if (orderObject.getInteger("subStatus") == 20400) {
                    isStart = true;
                    // Example: a 12340 m path gives 12.34 and "12.34公里"; 1530 s gives 25 min with
                    // 30 s left over, which rounds to "26分钟".
                    String strDistance = getFormatValue(mAMapNavi.getNaviPath().
                            getAllLength() * 1.0 / 1000, false) + "公里";
                    String strTime = getMinute(mAMapNavi.getNaviPath().
                            getAllTime()) + "分钟";
                    mStrReport = "距离" + strDistance + "，预计需要" + strTime;
                    SpeechUtil.speech(getContext().getApplicationContext(),
                            H5AppProxyUtil.getResources().getString(R.string.speech_order_passenger_geton, destTitle) + "," + mStrReport + "，请提醒乘客系好安全带");
                }
                mAMapNavi.startNavi(1);
            }
        });
    }

    /**
     * Copies the path the SDK currently holds into PathModel's own types. It copies start and end,
     * each step with its coordinates and links, the full coordinate list, the step count, the
     * traffic-light points and the route type.
     */
    public PathModel sendPath() {
        PathModel pathModel = new PathModel();
        AMapNaviPath path = mAMapNavi.getNaviPath();
        pathModel.setStartPoint(new DingoNaviLatLng(path.getStartPoint().getLatitude(),
                path.getStartPoint().getLongitude()));
        pathModel.setEndPoint(new DingoNaviLatLng(path.getEndPoint().getLatitude(),
                path.getEndPoint().getLongitude()));
        List<AMapNaviStep> aMapNaviSteps = path.getSteps();
        List<DingoNaviStep> dingoNaviSteps = new ArrayList<>();
        DingoNaviStep dingoNaviStep;
        for (AMapNaviStep step : aMapNaviSteps) {
            // Each SDK step becomes one DingoNaviStep, keeping its length, time, toll, light count
            // and index range.
            dingoNaviStep = new DingoNaviStep();
            dingoNaviStep.setmLength(step.getLength());
            dingoNaviStep.setmTime(step.getTime());
            dingoNaviStep.setmTollCost(step.getTollCost());
            dingoNaviStep.setmTrafficLightCount(step.getTrafficLightCount());
            dingoNaviStep.setmIsArriveWayPoint(step.isArriveWayPoint());
            dingoNaviStep.setmChargeLength(step.getChargeLength());
            dingoNaviStep.setmStartIndex(step.getStartIndex());
            dingoNaviStep.setmEndIndex(step.getEndIndex());
            List<NaviLatLng> aMapNaviLatLngs = step.getCoords();
            List<DingoNaviLatLng> dingoNaviLatLngs = new ArrayList<>();
            DingoNaviLink dingoNaviLink;
            for (NaviLatLng latLng:aMapNaviLatLngs) {
                dingoNaviLatLngs.add(new DingoNaviLatLng(latLng.getLatitude(), latLng.getLongitude()));
            }
            dingoNaviStep.setmCoords(dingoNaviLatLngs);
            List<AMapNaviLink> aMapNaviLinks = step.getLinks();
            List<DingoNaviLink> dingoNaviLinks = new ArrayList<>();
            // Each link carries its own coordinate list plus road name, class, type, length, time
            // and traffic status.
            for (AMapNaviLink link:aMapNaviLinks) {
                dingoNaviLink = new DingoNaviLink();
                List<NaviLatLng> naviLatLngs = link.getCoords();
                List<DingoNaviLatLng> dingoLinkCoords = new ArrayList<>();
                for (NaviLatLng latLng : naviLatLngs) {
                    dingoLinkCoords.add(new DingoNaviLatLng(latLng.getLatitude(), latLng.getLongitude()));
                }
                dingoNaviLink.setmCoords(dingoLinkCoords);
                dingoNaviLink.setmRoadName(link.getRoadName());
                dingoNaviLink.setmLength(link.getLength());
                dingoNaviLink.setmTime(link.getTime());
                dingoNaviLink.setmRoadClass(link.getRoadClass());
                dingoNaviLink.setmIsTrafficLightIn(link.getTrafficLights());
                dingoNaviLink.setmRoadType(link.getRoadType());
                dingoNaviLink.setmLinkType(link.getLinkType());
                dingoNaviLink.setTrafficStatus(link.getTrafficStatus());
                dingoNaviLinks.add(dingoNaviLink);
            }
            dingoNaviStep.setmAMapNaviLinks(dingoNaviLinks);
            dingoNaviStep.setIconType(step.getIconType());
            dingoNaviSteps.add(dingoNaviStep);
        }
        pathModel.setSteps(dingoNaviSteps);
        // The whole route's coordinates are copied separately from the per-step coordinates above.
        List<NaviLatLng> coordList = path.getCoordList();
        List<DingoNaviLatLng> dingoCoordList = new ArrayList<>();
        for (NaviLatLng latLng : coordList) {
            dingoCoordList.add(new DingoNaviLatLng(latLng.getLatitude(),latLng.getLongitude()));
        }
        pathModel.setCoordList(dingoCoordList);
        pathModel.setStepsCount(path.getStepsCount());
        List<NaviLatLng> lightList = path.getLightList();
        List<DingoNaviLatLng> dingoLightList = new ArrayList<>();
        for (NaviLatLng latLng:lightList) {
            dingoLightList.add(new DingoNaviLatLng(latLng.getLatitude(),latLng.getLongitude()));
        }
        pathModel.setLightList(dingoLightList);
        pathModel.setRouteType(path.getRouteType());
        // Stamped with the time this model was built, not the time the route was calculated.
        pathModel.setTime(System.currentTimeMillis());
        return pathModel;
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result){
        // A failed route clears the ready flag and starts calculateRun a second later, which
        // recalculates it.
        initCalculate=false;
        handler.postDelayed(calculateRun, 1000);
    }

    @Override
    public void onInitNaviSuccess(){
        // Unblocks mapRun, which keeps retrying until this flag is set.
        initSuccess = true;
    }

    /** 定位回调 */
    @Override
    public void onLocationChange(final AMapNaviLocation location){
        // Only fixes matched to the planned path replace currentLoc; unmatched fixes leave the
        // previous one in place.
        if(location.isMatchNaviPath()){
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
            // Each fix is tagged with the order uuid, so locaRun's batches identify their order.
            currentLoc.setOrderUuid(orderObject.getString("uuid"));
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        Log.e("onCalculateRouteSuccess", "更新交通状态");
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // Remaining path distance and time drive both the spoken report text and the live push to
        // the page.
        setNaviInfoDisplay(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
    }

    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        // Size, id, type and params are ignored; the view inflated at creation is always returned.
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(OrderEvent event) {
        switch (event.type) {
            case OrderEvent.ORDER_INFO: //加载订单
                // A new order replaces the current one, and mapRun runs at once to set up its
                // status.
                orderObject = (JSONObject) event.obj1;
                handler.post(mapRun);
                break;
            case OrderEvent.ORDER_BACK: //开始行程
                // Only the local copy of the status changes and no route is calculated here. Both
                // loops start, and their removeCallbacks guards any copy already pending.
                orderObject.put("subStatus",20400);
                mAMapNavi.startSpeak();
                handler.post(fareRun);
                handler.post(locaRun);
                break;
        }
    }

    public void setNaviInfoDisplay(final Integer pathRetainDistance, final Integer pathRetainTime) {
        // Before the transport leg starts, the remaining distance and time are turned into report
        // text, but only when both are positive.
        if (!isStart && pathRetainDistance != null && pathRetainTime != null && pathRetainDistance > 0 && pathRetainTime > 0) {
            //组装剩余距离与时间的播报文本
            String strDistance = getFormatValue(pathRetainDistance * 1.0 / 1000, false) + "公里";
            String strTime = getMinute(pathRetainTime) + "分钟";
            if (pathRetainDistance!=null && pathRetainTime!=null) {
                mStrReport = "距离" + strDistance + "，预计需要" + strTime;
            }
        }
        // isEnd latches, so the near-destination sound plays once. Example: remaining 250 m then
        // 180 m plays at 180; a later 150 m plays nothing.
        if (isStart && !isEnd && pathRetainDistance !=null && pathRetainDistance < 200) {
            isEnd = true;
            SoundUtils.getInstance().play(R.raw.order_near_dest);
        }
        // 实时推送页面(距离与时间)
        if(h5Page!=null){
            JSONObject obj = new JSONObject();
            obj.put("distance",pathRetainDistance);
            obj.put("time",pathRetainTime);
            h5Page.getBridge().sendDataWarpToWeb("disAndTimeNativeToTiny", obj, null);
        }
    }

    /**
     * Formats a kilometre value for display; null and exact zero return a fixed "0" or "0.00".
     */
    public static String getFormatValue(Double value, boolean isTwoDecimal) {
        boolean isInvalidate = false;
        if (value == null || value.doubleValue() == 0.0) {
            isInvalidate = true;
        }
        if (isInvalidate) {
            if (isTwoDecimal) {
                return "0.00";
            } else {
                return "0";
            }
        }
        DecimalFormat df = null;
        if (isTwoDecimal) {
            df = new DecimalFormat("0.00");
        } else {
            // "#.##" drops trailing zeros, so 3.50 formats as "3.5" and 3.0 as "3", while "0.00"
            // would give "3.50" and "3.00".
            df = new DecimalFormat("#.##");
        }
        return df.format(value);
    }

    /**
     * Rounds seconds to whole minutes with 30 s rounding up: 89 s gives 1, and 90 s gives 2.
     */
    private int getMinute(int seconds) {
        int minutes = seconds / 60;
        if (seconds % 60 < 30) {
            return minutes;
        }
        return minutes + 1;

    }

    @Override
    public void onWebViewResume() {
        super.onWebViewResume();
        // The navigation view follows the page lifecycle so the map pauses and resumes with it.
        mNaviView.onResume();
    }

    @Override
    public void onWebViewPause() {
        super.onWebViewPause();
        mNaviView.onPause();
    }

    @Override
    public void onWebViewDestory() {
        // Set first so any loop that still runs checks it and stops re-posting.
        mIsDestroyed = true;
        mAMapNavi.removeAMapNaviListener(this);
        mNaviView.onDestroy();
        mAMapNavi.stopNavi();
        // Releases the SDK singleton; a later getInstance makes a new one.
        AMapNavi.destroy();
        // Only the four named runnables are removed. The delayed startSpeak runnable guards itself
        // with a null check on mAMapNavi, which is nulled below.
        handler.removeCallbacks(fareRun);
        handler.removeCallbacks(locaRun);
        handler.removeCallbacks(mapRun);
        handler.removeCallbacks(calculateRun);
        initSuccess = false;
        initCalculate = false;
        initIndex = 0;
        calculateIndex = 0;
        mAMapNavi = null;
        // Clears the socket service's order uuid so no order stays attached after this view is
        // gone.
        SocketService.getInstance().setOrderUuid(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used only to post runnables; handleMessage ignores every message, and the instance is held
     * only through a weak reference.
     */
    private static class MyHandler extends Handler{
        WeakReference<AMapNaviEmbedViewBat> reference;
        public MyHandler(AMapNaviEmbedViewBat mapViewEmbedView){
            reference = new WeakReference<>(mapViewEmbedView);
        }
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
