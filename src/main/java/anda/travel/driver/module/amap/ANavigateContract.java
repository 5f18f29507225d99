/*
 * Defines how the navigation view and its presenter talk to each other. The presenter pushes
 * progress, position, the routes to draw, and sound and camera-follow settings to the View. The
 * View can ask the Presenter for the current position.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;

import java.util.List;

/**
 * 导航
 */
public interface ANavigateContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 导航进度
         */
        void showNaviProgress(int remainDistance, int remainTime);

        /**
         * 显示位置
         */
        void showCurrentLocation(LatLng latLng);

        /**
         * 显示路径
         */
        void showRoute(LatLng start, LatLng end);

        /**
         * 显示路线
         */
        void showRouteWithWaypoints(LatLng start, LatLng end, List<LatLng> waypoints);

        /**
         * 显示导航信息
         */
        void showNaviInfo(NaviInfo naviInfo);

        /**
         * 从当前位置到终点的路线
         */
        void showRouteFromCurrent(LatLng currentLatLng, LatLng endLatLng);

        /**
         * Draws a route between the two points that the presenter has chosen as the selected plan.
         */
        void showSelectedRoute(LatLng startLatLng, LatLng endLatLng);

        void setSoundEnabled(boolean enabled);

        void setCameraFollow(boolean enabled);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Returns the position the presenter currently holds for the user.
         */
        LatLng getLatLng();
    }
}
