/*
 * Embeds a navigation map inside an H5 page and drives it from order events. An ORDER_INFO event
 * stores the order JSON and posts mapRun, which waits for navigator init and then switches on the
 * order's subStatus. Depending on that status it places markers, computes a route to the pickup
 * point or the destination, or stops navigation and starts fare reports. A successful route starts
 * navigation and sends the path to the web page and over SocketService; navigation callbacks
 * refresh the on-screen tips and keep the latest path-matched fix, which locaRun publishes in
 * batches. All timed work runs on one Handler through the Runnables fareRun, locaRun, mapRun and
 * calculateRun, and onWebViewDestory removes them, tears down the navigator and unregisters from
 * EventBus.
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
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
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

public class AMapNaviEmbedViewBat2 extends ANavigateBaseListener {
    /**
     * Filled by locaRun once a second and published as one JSON array when it holds ten entries;
     * it is cleared at ten even when no order is set, so that batch is dropped.
     */
    private List<GpsLocation> locations = new ArrayList<GpsLocation>(); //需要上传的经纬度数据
    private static final int DEFAULT_SPEED = 40;
    /**
     * Besides the sampling period, this also serves as the one-second retry delay of mapRun and
     * calculateRun and as the first delay of locaRun after a route succeeds.
     */
    private static final int LOC_INTERVAL = 1000;//定位采集间隔
    /**
     * fareRun reposts itself at this period, 30 seconds, while the order's subStatus stays below
     * 20500.
     */
    private static final int FARE_INTERVAL = 30000;

    /**
     * Set only by onWebViewDestory; fareRun and locaRun check it before reposting, so their loops
     * end with the view.
     */
    private boolean mIsDestroyed = false;
    private String destTitle;

    /**
     * Latest path-matched fix from onLocationChange. locaRun adds this same object each second
     * until a new fix replaces it, so one batch can contain the same fix several times.
     */
    private GpsLocation currentLoc;

    private AMapNavi mAMapNavi;
    private AMapNaviView mNaviView;

    private DriveWayView driveWayView;
    private OverviewButtonView overviewButtonView;
    private AMap mAmap;
    private TextView textNextRoadDistance,textNextRoadName,textCrossNextRoadDistance,textCrossNextRoadName;
    private NextTurnTipView nextTurnTipView,nextCrossTurnTipView;
    private TextView routeDistance,routeTime;
    private LinearLayout roadInfoTip,roadCrossInfoTip,speedView;
    private TextView speedNumber;

    private TrafficProgressBar mTrafficBarView;
    /**
     * Spoken summary built once, on the first successful route while the order is in status 20400.
     */
    private String mStrReport = "";

    private AMapModeCrossOverlay mModeCrossView;
    private ZoomInIntersectionView mRealCrossView;
    private MyHandler handler;
    /**
     * Each flag lets a prompt play at most once per instance: isNearOrigin guards the
     * pickup-approach prompt, isEnd the destination-approach prompt, and isStart the boarding
     * announcement.
     */
    private boolean isNearOrigin = false,isStart = false,isEnd = false;
    //用户选择的终点
    private NaviPoi start,end;
    /**
     * Copied from the latest onNaviInfoUpdate into every GpsLocation built in onLocationChange, so
     * fixes carry the remaining distance and time as of the last update.
     */
    private double distance;//剩余里程
    private long retainTime;//剩余时间

    //高德地图是否初始化完毕
    private boolean initSuccess = false,initCalculate = false;
    //map初始化重试次数
    private Integer initIndex = 0,calculateIndex = 0;
    //订单数据
    private JSONObject orderObject;
    //H5页面实例
    private H5Page h5Page;

    private Context context;
    private View view;

    /**
     * Builds the view, sets up navigation and defines the four Runnables. Nothing navigates until
     * an ORDER_INFO event supplies the order and posts mapRun.
     */
    @Override
    public void onEmbedViewCreate(Context context, H5Page h5Page) {
        // Inflated without a parent; getView hands this same instance to the container.
        view = LayoutInflater.from(context).inflate(R.layout.view_map,null);
        roadInfoTip = view.findViewById(R.id.road_info_tip);
        roadCrossInfoTip = view.findViewById(R.id.road_cross_info_tip);
        speedView = view.findViewById(R.id.speed_view);
        speedNumber = view.findViewById(R.id.speed_number);
        this.h5Page = h5Page;
        this.context = context;
        //注册EventBus
        EventBus.getDefault().register(this);
        // Created before any Runnable is posted. The no-argument Handler constructor binds it to
        // the calling thread's Looper, so every Runnable runs on that thread.
        handler = new MyHandler(this);
        //隐私合规设置
        NaviSetting.updatePrivacyShow(context, true, true);
        NaviSetting.updatePrivacyAgree(context, true);
        //高德地图初始化
        mNaviView = view.findViewById(R.id.navi_view);
        mAmap = mNaviView.getMap();
        // The map view follows the host lifecycle: onResume, onPause and onDestroy are forwarded
        // from the web view callbacks below.
        mNaviView.onCreate(new Bundle());
        // Registering this object delivers view callbacks such as onNaviViewShowMode.
        mNaviView.setAMapNaviViewListener(this);
        mNaviView.setShowMode(0);
        mNaviView.setRouteMarkerVisible(false,false,true);
        try {
            mAMapNavi = AMapNavi.getInstance(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // From here on, route, location and navi-info callbacks reach this object;
        // onInitNaviSuccess is what later lets mapRun proceed.
        mAMapNavi.addAMapNaviListener(this);
        // Needs view and mAmap assigned first, because it looks up the custom widgets and builds
        // the crossing overlay on mAmap.
        initNavMapView();

        //定时任务
        fareRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(fareRun);
                // Publishes before the status check, so the run that first sees subStatus at or
                // above 20500 still sends one last message.
                SocketService.getInstance().publishMessage("dingo/fare", orderObject.getString("uuid"), 0);
                if(!mIsDestroyed&&orderObject!=null&&orderObject.getIntValue("subStatus")<20500) {
                    handler.postDelayed(fareRun, FARE_INTERVAL);
                }
            }
        };
        // Samples currentLoc once a second. With a fix available on every tick, ten samples
        // accumulate in about ten seconds and go out as one dingo/position message.
        locaRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(locaRun);
                if (currentLoc!=null){
                    locations.add(currentLoc);
                    if (locations.size() == 10) {
                        if(orderObject!=null) {
                            SocketService.getInstance().publishMessage("dingo/position", JSON.toJSONString(locations, SerializerFeature.DisableCircularReferenceDetect), 0);
                        }
                        locations.clear();
                    }
                }
                // Uses the same stop condition as fareRun: the view is destroyed, no order is set,
                // or subStatus has reached 20500.
                if(!mIsDestroyed&&orderObject!=null&&orderObject.getIntValue("subStatus")<20500) {
                    handler.postDelayed(locaRun, LOC_INTERVAL);
                }
            }
        };
        // Retries while init is pending. initIndex goes 0 to 4 over four one-second retries; the
        // next run sees 4 > 3, shows the toast, resets the counter and stops without reposting.
        mapRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(mapRun);
                if(initSuccess && mAmap != null && orderObject != null) {
                    SocketService.getInstance().setOrderUuid(orderObject.getString("uuid"));
                    // Rebroadcasts the current subStatus so other subscribers can follow the order
                    // state.
                    EventBus.getDefault().post(new OrderEvent(orderObject.getIntValue("subStatus")));
                    // Statuses other than the five cases listed fall through and change nothing on
                    // the map.
                    switch (orderObject.getIntValue("subStatus")){
                        case 20200:
                            // The pickup point becomes the route target. calculateRoute in
                            // calculateRun reuses end, so it must be set here before any
                            // recalculation.
                            end = new NaviPoi(orderObject.getString("originAddress"), new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")), null);
                            MarkerOptions markerOption = new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(context.getResources(), R.drawable.map_kaishi)))
                                    .position(new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")))
                                    .draggable(false);
                            mAmap.addMarker(markerOption);
                            //添加上车点标记
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            roadInfoTip.setVisibility(View.VISIBLE);
                            speedView.setVisibility(View.VISIBLE);
                            overviewButtonView.setVisibility(View.VISIBLE);
                            mTrafficBarView.setVisibility(View.VISIBLE);
                            break;
                        // No route is computed in this status; all navigation panels are hidden
                        // and only the pickup and destination markers are drawn.
                        case 20100:
                            mModeCrossView.hideCrossOverlay();
                            roadCrossInfoTip.setVisibility(View.GONE);
                            roadInfoTip.setVisibility(View.GONE);
                            speedView.setVisibility(View.GONE);
                            mTrafficBarView.setVisibility(View.GONE);
                            driveWayView.setVisibility(View.GONE);
                            overviewButtonView.setVisibility(View.GONE);
                            //标记上车点和目的地
                            mAmap.addMarker(new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_kaishi)))
                                    .position(new LatLng(orderObject.getDouble("originLat"), orderObject.getDouble("originLng")))
                                    .draggable(false));
                            mAmap.addMarker(new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_zhongdian)))
                                    .position(new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")))
                                    .draggable(false));
                            break;
                        // Navigation stops here and fare reporting starts. hideModeCross and
                        // onNaviViewShowMode check for this status so they don't bring the panels
                        // back.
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
                        // Reaching 20500 also ends the fareRun and locaRun loops, because both
                        // repost only while subStatus is below 20500.
                        case 20500:
                            mAMapNavi.stopSpeak();
                            SoundUtils.getInstance().play(R.raw.speech_order_arrive_end);
                            EventBus.getDefault().post(new OrderEvent(OrderEvent.ORDER_START));
                            break;
                        case 20400:
                            handler.post(fareRun);
                            // destTitle must be set before the route succeeds, since
                            // onCalculateRouteSuccess inserts it into the boarding announcement.
                            destTitle = orderObject.getString("destAddress");
                            end = new NaviPoi(orderObject.getString("destAddress"), new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")), null);
                            MarkerOptions destOption = new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(
                                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_zhongdian)))
                                    .position(new LatLng(orderObject.getDouble("destLat"), orderObject.getDouble("destLng")))
                                    .draggable(false);
                            mAmap.addMarker(destOption);
                            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
                            mAMapNavi.calculateDriveRoute(null, end, null, 10);
                            roadInfoTip.setVisibility(View.VISIBLE);
                            speedView.setVisibility(View.VISIBLE);
                            overviewButtonView.setVisibility(View.VISIBLE);
                            mTrafficBarView.setVisibility(View.VISIBLE);
                            break;
                    }
                }else if(initIndex>3){
                    Toast.makeText(AMapNaviEmbedViewBat2.this.context, "初始化地图出错，退出APP后重试", Toast.LENGTH_SHORT).show();
                    initIndex=0;
                }else{
                    initIndex++;
                    handler.postDelayed(mapRun, LOC_INTERVAL);
                }
            }
        };

        calculateRun = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(calculateRun);
                // Each run recalculates and counts. After four recalculations that fail in a row it
                // shows a toast and resets the counter; without an order it polls every second.
                if(calculateIndex <= 3 && orderObject != null) {
                    calculateIndex++;
                    // Only the two routing statuses recalculate, reusing the end set by mapRun; in
                    // any other status the run still counts toward the limit.
                    switch (orderObject.getIntValue("subStatus")){
                        case 20200:
                            mAMapNavi.calculateDriveRoute(null,end, null, 10);
                            break;
                        case 20400:
                            mAMapNavi.calculateDriveRoute(null,end, null, 10);
                            break;
                    }
                }else if(calculateIndex >3){
                    Toast.makeText(AMapNaviEmbedViewBat2.this.context, "计算路程出错，退出APP后重试", Toast.LENGTH_LONG).show();
                    calculateIndex =0;
                }else{
                    calculateIndex++;
                    handler.postDelayed(calculateRun, LOC_INTERVAL);
                }

            }
        };
        // One-shot check five seconds after creation. If no route has succeeded by then while the
        // order is in 20200 or 20400, the web page is told through initCalculateFailNativeToTiny.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!initCalculate && orderObject!=null && (orderObject.getIntValue("subStatus") == 20200 || orderObject.getIntValue("subStatus") == 20400) && h5Page!=null){
                    JSONObject obj = new JSONObject();
                    obj.put("msg","初始化导航失败,需要重新进入");
                    h5Page.getBridge().sendDataWarpToWeb("initCalculateFailNativeToTiny",obj,null);
                }
            }
        },5000);
    }

    /**
     * Configures the navi view, the custom traffic bar, the lane and overview widgets, the
     * turn-tip fields and the crossing overlay. The widgets are kept in fields for the callbacks
     * below.
     */
    private void initNavMapView() {
        //设置是否需要显示实时路况
        mAMapNavi.setTrafficStatusUpdateEnabled(true);
        //使用内置TTS播放导航播报
        mAMapNavi.setUseInnerVoice(true,false);
        AMapNaviViewOptions options = mNaviView.getViewOptions();
        options.setTilt(0);
        //不显示默认导航界面布局
        options.setLayoutVisible(false);
        //设置导航路过变灰
        options.setAfterRouteAutoGray(true);
        //自动锁车
        options.setAutoLockCar(true);
        //自定义车标
        options.setCarBitmap(BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(), R.drawable.icon_car));
        //设置显示路况信息
        options.setTrafficLine(true);
        //设置实时路况开关
        options.setTrafficLayerEnabled(true);
        // The view options are read and changed here and take effect once passed back to the view
        // below.
        options.setMapStyle(MapStyle.AUTO,null);
        //设置自定义路线
        RouteOverlayOptions routeOptions = new RouteOverlayOptions();
        Bitmap passRoute = BitmapFactory.decodeResource(MPFramework.getApplicationContext().getResources(), R.drawable.bacl);
        routeOptions.setPassRoute(passRoute);
        // The four-corner marker is drawn from the car icon after ImageUtil.getTransparentBitmap
        // processes it.
        options.setFourCornersBitmap(ImageUtil.getTransparentBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_car),0));
        routeOptions.setTurnArrowIs3D(true);
        //显示导航箭头
        options.setNaviArrowVisible(true);
        //关闭传感器
        options.setSensorEnable(false);
        options.setRouteOverlayOptions(routeOptions);
        mNaviView.setViewOptions(options);
        //设置自定义路况条
        mTrafficBarView = view.findViewById(R.id.myTrafficBar);
        mTrafficBarView.setUnknownTrafficColor(Color.parseColor("#0091FF"));

        mTrafficBarView.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        mTrafficBarView.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        mTrafficBarView.setJamTrafficColor(Color.parseColor("#F31D20"));
        mTrafficBarView.setVeryJamTrafficColor(Color.parseColor("#A8090B"));
        overviewButtonView = view.findViewById(R.id.myOverviewButtonView);
        // Handing these widgets to the navi view lets it update them itself; this class only
        // toggles their visibility.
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
        // Draws the 3D crossing image on the map inside a rectangle with 15 dp side margins,
        // spanning 90 dp to 260 dp from the top.
        mModeCrossView = new AMapModeCrossOverlay(context, mAmap);
        mModeCrossView.setCrossOverlayLocation(new Rect(DensityUtils.dp2px(MPFramework.getApplicationContext(),15), DensityUtils.dp2px(MPFramework.getApplicationContext(),90),
                DensityUtils.getScreenWidth(MPFramework.getApplicationContext())- DensityUtils.dp2px(MPFramework.getApplicationContext(),15), DensityUtils.dp2px(MPFramework.getApplicationContext(),260)));
        ViewGroup.LayoutParams params= mTrafficBarView.getLayoutParams();
        // The height is half the screen height minus 300; for example, a screen height of 1920
        // gives 660 pixels.
        params.height = DensityUtils.getScreenHeight(MPFramework.getApplicationContext())/2-300;
        mTrafficBarView.setLayoutParams(params);
    }

    /**
     * Also runs when a route is recalculated. The extra locaRun post is collapsed by the
     * removeCallbacks at the start of locaRun.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        handler.postDelayed(locaRun, LOC_INTERVAL);
        // Marks the route as there; calculateRun counts failures afresh.
        initCalculate = true;
        calculateIndex = 0;
        // Runs on the handler's thread after this callback returns, while sendPath below runs at
        // once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mAMapNavi.stopSpeak(); // 中断语音
                //先停止播报，延时5秒后恢复
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Guarded because onWebViewDestory sets mAMapNavi to null, and it may run
                        // within these five seconds.
                        if(mAMapNavi!=null){
                            mAMapNavi.startSpeak();
                        }
                    }
                },5000L);
                // For example, a 12300 m path taking 1510 s gives 12.3 km and 25 minutes (1510 %
                // 60 = 10, under 30), so mStrReport becomes 距离12.3公里，预计需要25分钟.
                if(orderObject.getInteger("subStatus") == 20400 && !isStart) {
                    isStart = true;
                    String dist = getFormatValue(mAMapNavi.getNaviPath().getAllLength() * 1.0 / 1000, false) + "公里";
                    String time = getMinute(mAMapNavi.getNaviPath().getAllTime()) + "分钟";
                    mStrReport = "距离" + dist + "，预计需要" + time;
                    mAMapNavi.playTTS(H5AppProxyUtil.getResources().getString(R.string.speech_order_passenger_geton, destTitle) + "," + mStrReport + "，请提醒乘客系好安全带", true);
                }
                //实时导航
                mAMapNavi.startNavi(1);
            }
        });
        // Type 1 publishes on dingo/path, while traffic updates use type 2 and dingo/traffic.
        sendPath(1);
    }

    /**
     * Resends the path only when one exists; sendPath then drops it if nothing in it has changed.
     */
    @Override
    public void onTrafficStatusUpdate() {
        //交通状态有变化的时候，再重新发送路径
        if(mAMapNavi.getNaviPath()!=null){
            Log.e("onCalculateRouteSuccess","交通状态路径更新成功1");
            sendPath(2);
        }
    }

    private AMapNaviPath lastNaviPath;
    //路径与上次相同时不再发送
    void sendPath(Integer type){
        String eventPrefix = type==2?"traffic":"path";
        if(lastNaviPath != null){
            boolean equal = true;
            List<AMapNaviStep> oldNaviSteps = lastNaviPath.getSteps();
            List<AMapNaviStep> newNaviSteps = mAMapNavi.getNaviPath().getSteps();
            if(oldNaviSteps.size() != newNaviSteps.size()){
                equal = false;
            }else{
                for(int i=0;i<oldNaviSteps.size();i++){
                    if(oldNaviSteps.get(i).getLinks().size()!=newNaviSteps.get(i).getLinks().size()){
                        equal = false;
                        break;
                    }else {
                        for (int j=0;j< oldNaviSteps.get(i).getLinks().size();j++){
                            if(oldNaviSteps.get(i).getLinks().get(j).getCoords().size() != newNaviSteps.get(i).getLinks().get(j).getCoords().size() || oldNaviSteps.get(i).getLinks().get(j).getTrafficStatus() != newNaviSteps.get(i).getLinks().get(j).getTrafficStatus()){
                                equal = false;
                                break;
                            }
                            for(int k=0;k<oldNaviSteps.get(i).getLinks().get(j).getCoords().size();k++){
                                if(oldNaviSteps.get(i).getLinks().get(j).getCoords().get(k).getLatitude() != newNaviSteps.get(i).getLinks().get(j).getCoords().get(k).getLatitude() || oldNaviSteps.get(i).getLinks().get(j).getCoords().get(k).getLongitude() != newNaviSteps.get(i).getLinks().get(j).getCoords().get(k).getLongitude()){
                                    equal = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if(equal) {
                return;
            }
        }
        // Stored before conversion, so the next call compares against this path even if sending
        // fails afterwards.
        lastNaviPath = mAMapNavi.getNaviPath();
        Log.e("onCalculateRouteSuccess","stepSize="+lastNaviPath.getSteps().size());
        // PathUtil converts the navigator's path into the PathModel; it is stamped with the order
        // uuid so both the web page and the socket message identify the order.
        PathModel pathModel = PathUtil.getNaviPath(mAMapNavi.getNaviPath());
        pathModel.setOrderUuid(orderObject.getString("uuid"));
        if(type==1){
            Log.e("onCalculateRouteSuccess","获取导航路径成功："+JSON.toJSONString(pathModel));
        }else{
            Log.e("onCalculateRouteSuccess","交通状态路径更新成功："+JSON.toJSONString(pathModel));
        }
        Integer coordSize = 0;
        for(DingoNaviStep naviStep:pathModel.getSteps()) {
            for (DingoNaviLink l:naviStep.getNaviLinks()){
                coordSize += l.getCoords().size();
            }
        }
        if(h5Page!=null){
            JSONObject object = new JSONObject();
            // The model is nested as a JSON string inside the bridge payload, not as a JSON
            // object.
            object.put("naviPath",JSON.toJSONString(pathModel));
            h5Page.getBridge().sendDataWarpToWeb("naviPathNativeToTiny", object,null);
        }
        SocketService.getInstance().publishMessage("dingo/"+eventPrefix, JSON.toJSONString(pathModel, SerializerFeature.DisableCircularReferenceDetect), 0);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // Marks the route as missing again; calculateRun recalculates it a second later.
        initCalculate = false;
        handler.postDelayed(calculateRun, LOC_INTERVAL);
    }

    /**
     * mapRun waits for this flag before handling any order status.
     */
    @Override
    public void onInitNaviSuccess() {
        initSuccess = true;
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Speed is shown for every fix, rounded to a whole number, so 35.6 displays as 36. Only
        // fixes matched to the route replace currentLoc.
        speedNumber.setText(String.valueOf(Math.round(location.getSpeed())));
        if(location.isMatchNaviPath()) {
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
            currentLoc.setOrderUuid(orderObject.getString("uuid"));
            currentLoc.setDistance(distance);
            currentLoc.setRetainTime(retainTime);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // The display and the approach prompts use the values passed in; the distance and
        // retainTime fields are updated just after.
        setNaviInfoDisplay(naviInfo.getPathRetainDistance(),naviInfo.getPathRetainTime());
        distance = naviInfo.getPathRetainDistance();
        retainTime = naviInfo.getPathRetainTime();
        int allLength = mAMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> aMapTrafficStatuses = mAMapNavi.getNaviPath().getTrafficStatuses();
        // The traffic bar draws from the whole path length, the distance still to go and the
        // per-segment traffic statuses.
        mTrafficBarView.update(allLength, naviInfo.getPathRetainDistance(), aMapTrafficStatuses);
        if(naviInfo.getIconBitmap()!=null){
            // The normal and crossing tips get the same data, so whichever panel is visible is
            // current.
            nextTurnTipView.setImageBitmap(naviInfo.getIconBitmap());
            nextCrossTurnTipView.setImageBitmap(naviInfo.getIconBitmap());
        }else {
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
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(OrderEvent event) {
        // Runs on the main thread. Event types other than the three cases listed are ignored.
        switch (event.type) {
            case OrderEvent.ORDER_INFO:
                // Each new order or status arrives here, and every change goes through mapRun.
                orderObject = (JSONObject) event.obj1;
                handler.post(mapRun);
                break;
            case OrderEvent.ORDER_BACK:
                // Forces the local status to 20400, resumes speech and restarts the fare and
                // position loops; duplicate chains collapse as described at fareRun.
                orderObject.put("subStatus",20400);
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
     * 显示剩余里程和时间，接近上车地点或目的地时语音提示
     * @param pathRetainDistance 剩余里程
     * @param pathRetainTime 剩余时间
     */
    public void setNaviInfoDisplay(Integer pathRetainDistance,Integer pathRetainTime){
        // The 200 m threshold triggers each approach prompt once, and only in its own status.
        if(orderObject.getInteger("subStatus")==20200 && !isNearOrigin && pathRetainDistance != null && pathRetainDistance < 200) {
            isNearOrigin = true;
            mAMapNavi.playTTS("接近上车地点，可以确认到达，等待乘客上车",true);
        }
        if(orderObject.getInteger("subStatus")==20400 && !isEnd && pathRetainDistance != null && pathRetainDistance < 200) {
            isEnd = true;
            mAMapNavi.playTTS("接近目的地，请您及时结束计费，并与乘客确认费用",true);
        }
        // For example, 4560 m and 1770 s show 剩余4.56公里 and, with 1770 % 60 = 30 rounding up,
        // 预计30分钟. At 80 s getMinute gives 1, and since only values above 1 print the number, the
        // text is 预计小于1分钟.
        String dist = "剩余" + getFormatValue(pathRetainDistance * 1.0 / 1000, false) + "公里";
        String time = "预计";
        int minute = getMinute(pathRetainTime);
        if (minute > 1){
            time+=minute;
        }else time+="小于1";
        time+="分钟";
        routeDistance.setText(dist);
        routeTime.setText(time);
        if(h5Page!=null) {
            JSONObject obj = new JSONObject();
            obj.put("distance", pathRetainDistance);
            obj.put("time", pathRetainTime);
            h5Page.getBridge().sendDataWarpToWeb("disAndTimeNativeToTiny", obj, null);
        }
    }
    /**
     * 获取格式化的数字
     *
     * @param value
     * @param retainTwo true默认小数点后留两位不足两位填充0，false小数点后终保留非零
     * @return
     */
    public static String getFormatValue(Double value, boolean retainTwo) {
        if(value==null||value==0){
            if(retainTwo){
                return "0.00";
            }else{
                return "0";
            }
        }
        DecimalFormat df;
        if (retainTwo) {
            //小数点后保留两位，如果没有小数点后置加入两个零补足
            df = new DecimalFormat("0.00");
        } else {
            //小数点后保留非零
            df = new DecimalFormat("#.##");
        }
        return df.format(value);
    }

    /**
     * 秒数换算为分钟，余数满30秒进一
     *
     * @param second
     * @return
     */
    private int getMinute(int second) {
        // 89 s gives 1 because the remainder 29 is below 30; 90 s gives 2 because the remainder 30
        // rounds up.
        return (second % 60 < 30) ? second / 60 : second / 60 + 1;
    }
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        // Shows the enlarged real-intersection image that the navigator supplies.
        mRealCrossView.setVisibility(View.VISIBLE);
        mRealCrossView.setIntersectionBitMap(aMapNaviCross);
    }

    @Override
    public void hideCross() {
        mRealCrossView.setVisibility(View.GONE);
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        // While the 3D crossing shows, the crossing tip replaces the normal tip and the other
        // panels are hidden.
        mModeCrossView.showCrossOverlay(aMapModelCross.getPicBuf1());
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
        // In status 20300 navigation has been stopped, so the panels stay hidden.
        if(orderObject.getIntValue("subStatus")!=20300) {
            roadInfoTip.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
            mTrafficBarView.setVisibility(View.VISIBLE);
            driveWayView.setVisibility(View.VISIBLE);
            overviewButtonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
       // Mode 1 restores the panels unless the status is 20300; any other mode hides them together
       // with the crossing overlay. The overview button is not changed here.
       if(showMode== 1 && orderObject.getIntValue("subStatus")!=20300){
           roadInfoTip.setVisibility(View.VISIBLE);
           speedView.setVisibility(View.VISIBLE);
           mTrafficBarView.setVisibility(View.VISIBLE);
           driveWayView.setVisibility(View.VISIBLE);
       }else{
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
        // Keeps the map view's lifecycle in step with the hosting web view.
        mNaviView.onResume();
    }

    @Override
    public void onWebViewPause() {
        super.onWebViewPause();
        mNaviView.onPause();
    }

    @Override
    public void onWebViewDestory() {
        // The listener is detached first; then the view and the navigator are torn down, pending
        // Runnables are removed and all counters and flags are reset.
        mIsDestroyed = true;
        mAMapNavi.removeAMapNaviListener(this);
        mNaviView.onDestroy();
        mAMapNavi.stopNavi();
        // Releases the navigator singleton, and mAMapNavi is set to null below, so a later view
        // would have to call getInstance again.
        AMapNavi.destroy();
        handler.removeCallbacks(fareRun);
        handler.removeCallbacks(locaRun);
        handler.removeCallbacks(mapRun);
        handler.removeCallbacks(calculateRun);
        initSuccess = false;
        initCalculate = false;
        initIndex = 0;
        calculateIndex = 0;
        mAMapNavi = null;
        SocketService.getInstance().setOrderUuid(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * These are fields rather than locals so each Runnable can name itself in removeCallbacks and
     * postDelayed.
     */
    private Runnable fareRun,locaRun,mapRun,calculateRun;
    /**
     * Used only to post and remove Runnables; incoming messages are ignored, and the view is held
     * only through a WeakReference.
     */
    private static class MyHandler extends Handler {
        WeakReference<AMapNaviEmbedViewBat2> reference;
        public MyHandler(AMapNaviEmbedViewBat2 navi) {
            this.reference = new WeakReference<>(navi);
        }
        @Override
        public void handleMessage(Message msg) {
        }
    }

}
