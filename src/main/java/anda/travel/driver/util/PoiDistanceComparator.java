/*
 * Sorts AMap POI items by their reported distance, nearest first, so a list sorted with it has the
 * closest result at index zero.
 */
package anda.travel.driver.util;

import com.amap.api.services.core.PoiItem;

import java.util.Comparator;

public class PoiDistanceComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator that casts without checking, so any element that is not a
        // PoiItem throws ClassCastException during the sort.
        PoiItem location1 = (PoiItem) lhs;
        PoiItem location2 = (PoiItem) rhs;
        return compareDistance(location1, location2);
    }

    /**
     * 按距离由小到大排序
     */
    public int compareDistance(PoiItem location1, PoiItem location2) {
        return Float.compare(location1.getDistance(), location2.getDistance());
    }
}
