/*
 * Starts an asynchronous AMap driving-route search between two points and reports the first
 * returned path, or a failure, to a single listener. One lazily created instance is shared and
 * registers itself as the search callback. The result goes to whichever listener is set when the
 * reply arrives, so set it before calling searchDriveRoute. Bus, walk and ride callbacks are empty
 * because only driving searches are started.
 */
package anda.travel.driver.util;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public class RouteUtil implements RouteSearch.OnRouteSearchListener {
    /**
     * Only one listener is kept, and setting another replaces it; if it is null, results and
     * failures are dropped.
     */
    private OnRouteResultListener listener;

    /**
     * 设置路线搜索结果监听
     */
    public void setRouteResultListener(OnRouteResultListener listener) {
        this.listener = listener;
    }

    private static RouteUtil instance = null;

    private RouteUtil() {
    }

    /**
     * The instance is created on the first call, and the same object is returned after that.
     */
    public static RouteUtil getInstance() {
        if (instance == null) {
            instance = new RouteUtil();
        }
        return instance;
    }

    /**
     * 查询驾车路线
     *
     * @param context  上下文
     * @param start    起点
     * @param end      终点
     */
    public void searchDriveRoute(Context context, LatLonPoint start, LatLonPoint end) {
        // Each call makes a new RouteSearch, but they all report back to this one instance, so
        // overlapping searches reach the listener in the order the service replies.
        RouteSearch routeSearch = new RouteSearch(context);    //初始化 RouteSearch 对象
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);    //构造 RouteSearch 类的查询参数，参数中的起点终点都为LatLonPoint类型
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");    //驾车路线计算模式为 0
        //开始驾车规划
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 驾车路线监听回调
     *
     * @param result            驾车路线结果 list
     * @param rCode             错误码，rCode=1000，代表搜索结果正确返回
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Any other code, a null result, a null path list or an empty path list ends in
        // onRouteFailed.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // When several paths come back, only the first one is passed on.
                    DrivePath drivePath = result.getPaths().get(0);
                    if (listener != null) {
                        listener.onRouteFound(drivePath);
                    }
                } else {
                    if (listener != null) {
                        listener.onRouteFailed();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onRouteFailed();
                }
            }
        } else {
            if (listener != null) {
                listener.onRouteFailed();
            }
        }
    }

    /**
     * 为实现 OnRouteSearchListener ，实现重写方法，如下：
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 定义路线结果监听
     */
    public interface OnRouteResultListener {
        /**
         * 路线规划失败
         */
        public void onRouteFailed();

        /**
         * 规划出路线
         */
        public void onRouteFound(DrivePath drivePath);

    }

}
