package anda.travel.driver.data.dispatch;

import anda.travel.driver.module.vo.DispatchVO;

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

    public LatLng getDispatchCurrentLatLng() {
        return mNaviLatLng;
    }

    public double queryTotalDistance() {
        return mNaviDistance;
    }

    /**
     * 结束调度导航
     */
    public void destoryNavi() {
        mNaviLatLng = null;
        mNaviDistance = 0;
    }
}
