/*
 * Keeps the driver's latest position in one shared instance and turns it into upload messages,
 * address lookups and route searches. init must supply the preferences and user repository before
 * startLocation, because onLocationChanged writes through both on every fix. Each fix refreshes
 * the time stamp, coordinates, bearing and area code. buildUploadLocationMessage later reads these
 * back, and an order set through setUploadOrder or an active dispatch can override them.
 * reverseGeocode and calculateDriveRoute wrap the map service's callback searches in Observables,
 * and each subscription starts a new search.
 */
package anda.travel.driver.mqtt.utils;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AMapLocationEntity;
import anda.travel.driver.data.entity.AddressEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.AddressUtil;
import anda.travel.driver.mqtt.message.UploadLocationMessage;
import anda.travel.driver.util.PoiDistanceComparator;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.utils.BackgroundUtil;
import anda.travel.utils.SP;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 经纬度服务
 */
public class LocUtils implements AMapLocationListener
{
    /**
     * Created lazily by getInstance and never replaced afterwards; reset clears its fields instead
     * of discarding it.
     */
    private static LocUtils instance = null;

    private LocUtils()
    {
    }

    public UserRepository userRepository;
    public SP sharedPrefs;

    /**
     * Checks for null outside and again inside the class lock, so only the first caller to take
     * the lock creates the instance and later calls skip locking entirely.
     */
    public static LocUtils getInstance()
    {
        if (instance == null)
        {
            synchronized (LocUtils.class)
            {
                if (instance == null)
                {
                    instance = new LocUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before location updates or uploads. onLocationChanged and
     * buildUploadLocationMessage use both fields without checking them for null.
     */
    public void init(SP sp, UserRepository userRepository)
    {
        this.userRepository = userRepository;
        this.sharedPrefs = sp;
    }

    /**
     * This clears state on the shared instance rather than replacing it. A running client is
     * stopped first, so no fix reaches the cleared repository. locationPending goes back to true.
     */
    public void reset()
    {
        instance.stopLocation();
        instance.userRepository = null;
        instance.sharedPrefs = null;
        instance.locationOption = null;
        instance.locationClient = null;
        instance.locationPending = true;
        instance.adCode = null;
        instance.timeStamp = 0;
        instance.currentLatLng = null;
        instance.bearing = 0;
        instance.uploadOrder = null;
        instance.lastLocation = null;
    }

    // 高德定位
    public AMapLocationClientOption locationOption;
    public AMapLocationClient locationClient;

    // 区域码
    String adCode;
    // 定位时间戳
    long timeStamp;
    // 巡航坐标
    LatLng currentLatLng;
    // 方位角
    double bearing;
    // 上传订单
    UploadOrderEntity uploadOrder;
    // 上次的定位信息
    private AMapLocation lastLocation;

    /**
     * A non-null order copies its time stamp, current point and angle over the values from the
     * last fix. Passing null clears only the order and leaves those copied values in place until
     * the next fix.
     */
    public void setUploadOrder(UploadOrderEntity uploadOrder)
    {
        this.uploadOrder = uploadOrder;
        if (this.uploadOrder != null)
        {
            this.timeStamp = uploadOrder.timeStamp;
            this.currentLatLng = this.uploadOrder.currentPoint;
            this.bearing = this.uploadOrder.angle;
        }
    }

    public UploadOrderEntity getUploadOrder()
    {
        return uploadOrder;
    }

    public LatLng getCurrentLatLng()
    {
        return currentLatLng;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public double getBearing()
    {
        return bearing;
    }

    public String getAdCode()
    {
        return adCode;
    }

    /**
     * Prefers the in-memory value. Otherwise it parses the JSON saved under "LOCATION" into an
     * AMapLocationEntity on every call without caching it. It returns null when nothing was saved
     * or init has not run.
     */
    public AMapLocation getLastLocation()
    {
        if (lastLocation != null)
        {
            return lastLocation;
        }
        if (sharedPrefs != null && !TextUtils.isEmpty(sharedPrefs.get("LOCATION")))
        {
            return JSONObject.parseObject(sharedPrefs.get("LOCATION"), AMapLocationEntity.class);
        }
        return null;
    }

    /**
     * Ignored for null input or before init, so the in-memory copy and the saved JSON are always
     * updated together.
     */
    public void setLastLocation(AMapLocation aMapLocation)
    {
        if (aMapLocation != null && sharedPrefs != null)
        {
            lastLocation = aMapLocation;
            sharedPrefs.put("LOCATION", JSONObject.toJSONString(aMapLocation));
        }
    }

    /**
     * Each call builds a new client, after stopping the previous one. The interval is
     * 10 * 60 * 1000 = 600000 ms, which is one fix every ten minutes in high-accuracy mode.
     */
    public void startLocation(Context context)
    {
        stopLocation();
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption
                .AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(10 * 60 * 1000);
        locationClient.setLocationOption(locationOption);
// 启动定位
        locationClient.startLocation();
    }

    /**
     * Handles the case where no client exists, which lets startLocation and reset call it
     * unconditionally; afterwards both client fields are null.
     */
    public void stopLocation()
    {
        if (locationClient != null)
        {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    boolean locationPending = true;

    /**
     * Called by the client built in startLocation for each fix; a null location changes nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation location)
    {
        if (location != null)
        {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // A fix whose latitude or longitude is exactly zero is dropped entirely, so the time
            // stamp, point, bearing and area code keep their previous values.
            if (lat == 0 || lng == 0)
            {
                return;
            }
            timeStamp = System.currentTimeMillis();
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (currentLatLng.latitude != 0 && currentLatLng.longitude != 0)
            {
                userRepository.saveLatLng(currentLatLng);
            }
            userRepository.saveProvince(location.getProvince());
            // Strips one trailing "市", so "杭州市" is saved as "杭州"; a null city is saved as null.
            String city = location.getCity();
            if (city != null && city.endsWith("市"))
            {
                city = city.substring(0, city.length() - 1);
            }
            userRepository.saveCity(city);
            bearing = location.getBearing();
            String fixAdCode = location.getAdCode();
            // The stored code is kept across fixes, and if none has ever been stored the area code
            // becomes "0".
            if (TextUtils.isEmpty(fixAdCode))
            {
                // 定位失败使用上次的
                adCode = sharedPrefs.getOrDefault("ADCODE", "0");
            } else
            {
                adCode = fixAdCode;
                sharedPrefs.put("ADCODE", fixAdCode);
            }
            LocationEntity locationEntity = new LocationEntity();
            locationEntity.lat = location.getLatitude();
            locationEntity.lng = location.getLongitude();
            locationEntity.adcode = adCode;
            // The POI name is used when present; an empty one falls back to the full address.
            locationEntity.address = TextUtils.isEmpty(location.getPoiName()) ? location.getAddress() : location.getPoiName();
            userRepository.setCurrentLocation(locationEntity);
        }
    }

    /**
     * 设置当前位置
     */
    public void setCurrentLocation(LocationEntity locationEntity)
    {
        this.userRepository.setCurrentLocation(locationEntity);
    }

    /**
     * 获取当前位置
     */
    public LocationEntity getCurrentLocation()
    {
        return this.userRepository.getCurrentLocation();
    }

    /**
     * Returns null unless a client id exists and the last fix has positive latitude and longitude.
     * The check uses the fix even when an order supplies the point that is actually sent.
     */
    public UploadLocationMessage buildUploadLocationMessage(Context context, DutyRepository dutyRepository, DispatchRepository dispatchRepo)
    {
        UploadLocationMessage uploadLocationMessage = null;
        LatLng latLng = LocUtils.getInstance().getCurrentLatLng();
        String clientId = InfoUtils.getInstance().getClientId();
        if (clientId != null && latLng != null &&
                latLng.latitude > 0 && latLng.longitude > 0)
        {
            long uploadTime = LocUtils.getInstance().getTimeStamp();
            UploadOrderEntity uploadOrderEntity = LocUtils.getInstance().getUploadOrder();
            double bearing = LocUtils.getInstance().getBearing();
            String adCode = LocUtils.getInstance().getAdCode();
            String manufacturer = InfoUtils.getInstance().getManufacturer();
            String model = InfoUtils.getInstance().getModel();
            int network = InfoUtils.getInstance().getNetworkType();
            int wifiSignal = InfoUtils.getInstance().getWifiSignal();
            String uploadTimeStr = uploadTime + "";
            double currentMileage = 0;
            // Read before the save below, so the mileage is the straight-line distance from the
            // previously saved point to the point being uploaded.
            LatLng latLngPrev = userRepository.getLatLng();
            if (uploadOrderEntity != null) {
                latLng = uploadOrderEntity.currentPoint;
            }
            // calculateLineDistance returns meters, so a 1500 m gap becomes a mileage of 1.5.
            if (latLngPrev != null) {
                //计算公里数
                currentMileage = AMapUtils.calculateLineDistance(latLng,
                        latLngPrev) / 1000.0F;
            }
            // Saving here makes the next call measure from this point. onLocationChanged also
            // saves every fix, so the previous point can be the latest fix rather than the last
            // uploaded point.
            userRepository.saveLatLng(latLng);
            // 上传经纬度
            uploadLocationMessage = new UploadLocationMessage(uploadTimeStr, clientId, manufacturer, model,
                    currentMileage, latLng.latitude, latLng.longitude, bearing,
                    0d, TextUtils.isEmpty(adCode) ? "0" : adCode, network, wifiSignal, BackgroundUtil.getAppState(context), 2);
            // Starts with the duty state and the last fix's time stamp; the order branch below
            // replaces that upload time with the order's own.
            uploadLocationMessage.setIsListen(dutyRepository.getIsOnDuty());
            uploadLocationMessage.setUploadTime(uploadTime);
            // Order data takes precedence, and dispatch data is consulted only when no order is
            // set.
            if (uploadOrderEntity != null)
            {
                uploadLocationMessage.setOrderUuid(uploadOrderEntity.orderUuid);
                uploadLocationMessage.setPassengerUuid(uploadOrderEntity.passengerUuid);
                uploadLocationMessage.setMileage(uploadOrderEntity.mileage);
                uploadLocationMessage.setUploadTime(uploadOrderEntity.uploadTime);
                uploadLocationMessage.setOrderStatus(uploadOrderEntity.orderStatus);
                uploadLocationMessage.setSpeed(uploadOrderEntity.speed);
                uploadLocationMessage.setIsNavigation(uploadOrderEntity.isNavigation);
            } else
            {
                // 调度单的订单唯一id为调度id
                if (dispatchRepo.getDispatch() != null)
                {
                    // The dispatch id takes the place of an order id, and the mileage becomes the
                    // dispatch's queried total distance.
                    uploadLocationMessage.setDispatchUuid(dispatchRepo.getDispatch().getUuid());
                    uploadLocationMessage.setMileage(dispatchRepo.queryTotalDistance());
                    // 调度单的经纬度要换成地图导航控到的地址
                    LatLng dispatchLatLng = dispatchRepo.getDispatchCurrentLatLng();
                    // Only when navigation has supplied a point are the coordinates replaced and
                    // the navigation flag set; otherwise the message keeps the coordinates chosen
                    // above.
                    if (dispatchLatLng != null)
                    {
                        uploadLocationMessage.setLat(dispatchLatLng.latitude);
                        uploadLocationMessage.setLng(dispatchLatLng.longitude);
                        //自由巡航无导航0,带调度单自由巡航或执行调度单调用导航算路接口为1
                        uploadLocationMessage.setIsNavigation(1);
                    }
                }
            }
            uploadLocationMessage.setClientUuid(clientId);
        }
        return uploadLocationMessage;
    }

    /**
     * Nothing is searched until subscription, and each subscriber triggers its own reverse geocode
     * of the given point.
     */
    public Observable<AddressEntity> reverseGeocode(final Context context, final LatLng latLng)
    {
        return Observable.create(new Observable.OnSubscribe<AddressEntity>()
        {
            @Override
            public void call(Subscriber<? super AddressEntity> sub)
            {
                doReverseGeocode(context, latLng, sub);
            }
        });
    }

    private void doReverseGeocode(final Context context, final LatLng latLng, final Subscriber sub)
    {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Asks the map service for the address around the point with a radius of 10, using its own
        // coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener()
        {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode)
            {
                // Only code 1000 with an address produces an entity. Any other outcome emits null
                // and then completes, so subscribers receive null rather than an error.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null)
                {
                    AddressEntity addressEntity = AddressUtil.fromRegeocode(result.getRegeocodeAddress());
                    String tmpAdCode = result.getRegeocodeAddress().getAdCode();
                    // Six-character codes whose third and fourth characters are "90", such as
                    // "429004", take the district as the city. All other codes use the city, or
                    // the province when the city is empty.
                    if (TextUtils.isEmpty(tmpAdCode) || tmpAdCode.length() != 6 || !"90".equals(tmpAdCode.subSequence(2, 4)))
                    {
                        addressEntity.setCity(TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity());
                    } else
                    {
                        addressEntity.setCity(result.getRegeocodeAddress().getDistrict());
                    }
                    addressEntity.setProvince(result.getRegeocodeAddress().getProvince());
                    addressEntity.setDistrict(result.getRegeocodeAddress().getDistrict());

                    addressEntity.setLat(latLng.latitude);
                    addressEntity.setLng(latLng.longitude);
                    addressEntity.setAdCode(tmpAdCode);

                    List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                    if (poiItems != null && poiItems.size() > 0)
                    {
                        // 距离越近表示越精确
                        Collections.sort(poiItems, new PoiDistanceComparator());
                        // If the nearest POI is 250 or more away, the plain address is emitted. A
                        // closer POI is emitted instead, carrying the queried coordinates and the
                        // same city, province, district and area-code rules.
                        if (poiItems.get(0).getDistance() >= 250)
                        {
                            sub.onNext(addressEntity);
                        } else
                        {
                            AddressEntity poiAddressEntity = AddressUtil.fromPoi(poiItems.get(0));
                            poiAddressEntity.setLat(latLng.latitude);
                            poiAddressEntity.setLng(latLng.longitude);
                            if (TextUtils.isEmpty(tmpAdCode) || tmpAdCode.length() != 6 || !"90".equals(tmpAdCode.subSequence(2, 4)))
                            {
                                poiAddressEntity.setCity(TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ? result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity());
                            } else
                            {
                                poiAddressEntity.setCity(result.getRegeocodeAddress().getDistrict());
                            }
                            poiAddressEntity.setProvince(result.getRegeocodeAddress().getProvince());
                            poiAddressEntity.setDistrict(result.getRegeocodeAddress().getDistrict());

                            poiAddressEntity.setAdCode(tmpAdCode);
                            sub.onNext(poiAddressEntity);
                        }
                    } else
                    {
                        sub.onNext(addressEntity);
                    }
                    // Every branch emits exactly one value before completing.
                    sub.onCompleted();
                } else
                {
                    sub.onNext(null);
                    sub.onCompleted();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i)
            {
            }
        });
    }


    // 起点终点算路
    public Observable<DriveRouteResult> calculateDriveRoute(final Context context,
                                                            final LatLonPoint fromPoint, final LatLonPoint toPoint)
    {
        // Deferred like reverseGeocode: each subscription runs one drive-route search between the
        // two points.
        return Observable.create(new Observable.OnSubscribe<DriveRouteResult>()
        {
            @Override
            public void call(Subscriber<? super DriveRouteResult> sub)
            {
                doCalculateDriveRoute(context, fromPoint, toPoint, sub);
            }
        });
    }

    final void doCalculateDriveRoute(final Context context,
                                     final LatLonPoint fromPoint, final LatLonPoint toPoint, final Subscriber sub)
    {

        RouteSearch routeSearch = new RouteSearch(context);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                fromPoint, toPoint);
        // The driving strategy comes from system configuration; the query passes no waypoints,
        // avoided areas or avoided road.
        int mode = SysConfigUtils.getInstance().getDriveMode();
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, mode, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener()
        {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode)
            {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode)
            {
                // Success needs code 1000 and at least one path. An empty result, code 27, code 32
                // and any other code each end in onError, and the last message includes the code.
                if (rCode == 1000)
                {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0)
                    {
                        sub.onNext(driveRouteResult);
                        sub.onCompleted();
                    } else
                    {
                        sub.onError(new Throwable("对不起，没有搜索到相关数据！"));
                    }
                } else if (rCode == 27)
                {
                    sub.onError(new Throwable("搜索失败,请检查网络连接！"));
                } else if (rCode == 32)
                {
                    sub.onError(new Throwable("Key 验证无效！"));
                } else
                {
                    sub.onError(new Throwable("未知错误，请稍后重试！错误码为" + rCode));
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i)
            {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i)
            {
            }
        });
    }
}
