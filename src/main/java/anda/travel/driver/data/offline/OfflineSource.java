/*
 * Declares the offline-map operations over the AMap OfflineMapManager. They cover create and
 * destroy calls around its use, remind preferences, per-city download checks and toggles, and the
 * list of open cities as an Observable.
 */
package anda.travel.driver.data.offline;

import anda.travel.driver.data.entity.OpenCityEntity;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.List;

import rx.Observable;

/**
 * 离线地图数据源
 */
public interface OfflineSource {

    OfflineMapManager getOfflineMapManager();

    void create();

    void destroy();

    void setNotRemind();

    void setLaterRemind();

    boolean getIfCheckRemind();

    boolean syncNeedsDownload(String city);

    void asyncDownloadOrPause(String city);

    Observable<List<OpenCityEntity>> getOpenCityList();

    void print(OfflineMapCity offlineMapCity);
}
