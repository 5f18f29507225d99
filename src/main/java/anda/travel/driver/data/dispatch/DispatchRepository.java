/*
 * Keeps in memory the current dispatch order and the position and kilometres of its navigation.
 * getRemainingDistance combines the two, and dispatchComplete clears the order and, through
 * destroyNavi, the navigation state.
 */
package anda.travel.driver.data.dispatch;

import anda.travel.driver.module.vo.DispatchVO;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 调度单与调度导航
 */
@Singleton
public class DispatchRepository {

    private DispatchVO mDispatch;
    // 调度导航的当前位置与已行驶里程（公里）
    private LatLng mNaviLatLng;
    private double mNaviDistance;

    @Inject
    public DispatchRepository() {
    }

    public DispatchVO getDispatch() {
        return mDispatch;
    }

    /**
     * 服务器下发的调度单，null 表示没有调度
     */
    public void setDispatch(DispatchVO dispatch) {
        mDispatch = dispatch;
    }

    /**
     * 调度导航的当前位置到调度终点的直线距离（米）；没有调度、终点或位置时为 null
     */
    public Integer getRemainingDistance() {
        LatLng end = mDispatch == null ? null : mDispatch.getEndLatLng();
        if (end == null || mNaviLatLng == null) {
            return null;
        }
        // The int cast truncates AMapUtils' straight-line metres, so 1234.9 m becomes 1234.
        return (int) AMapUtils.calculateLineDistance(mNaviLatLng, end);
    }

    /**
     * 调度结束（接到乘客或抢到实时单）
     */
    public void dispatchComplete(String uuid) {
        // Both the order and the navigation state go, so afterwards getRemainingDistance reads
        // null and queryTotalDistance reads 0.
        mDispatch = null;
        destroyNavi();
    }

    public LatLng getDispatchCurrentLatLng() {
        return mNaviLatLng;
    }

    public double queryTotalDistance() {
        return mNaviDistance;
    }

    /**
     * 结束调度导航
     */
    public void destroyNavi() {
        mNaviLatLng = null;
        mNaviDistance = 0;
    }
}
