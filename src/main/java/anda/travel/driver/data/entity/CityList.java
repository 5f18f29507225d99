/*
 * Groups AMap offline-map cities into an ordered list and an update list, with loading and pausing
 * flags.
 */
package anda.travel.driver.data.entity;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import java.util.List;

/**
 * The offline-map cities: those under way first (downloadingCount of them), then the downloaded
 * ones, with the ones that have a newer version and whether any is loading or paused.
 */
public class CityList {
    public List<OfflineMapCity> list;
    public int downloadingCount;
    public List<OfflineMapCity> updateList;
    public boolean hasLoading;
    public boolean hasPausing;

    /**
     * Only list and downloadingCount are set here; updateList stays null and both flags stay false
     * until assigned.
     */
    public CityList(List<OfflineMapCity> list, int downloadingCount) {
        this.list = list;
        this.downloadingCount = downloadingCount;
    }
}
