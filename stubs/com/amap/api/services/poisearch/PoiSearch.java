/*
 * Stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch.PoiSearch): no
 * place database exists here, so a search answers on the main thread, with the code 1000, that it
 * found no places.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        /**
         * The keyword, type, city, page size, page number and extensions are all dropped here,
         * unlike the SDK's query, which carries them to the search.
         */
        public Query(String keyword, String type, String city) {
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }

        public void setExtensions(String extensions) {
        }
    }

    public static class SearchBound {

        public SearchBound(LatLonPoint center, int radius, boolean sortByDistance) {
        }
    }

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
    }

    /**
     * The bound is ignored here; the SDK limits the search to it.
     */
    public void setBound(SearchBound bound) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(new ArrayList<PoiItem>()), 1000);
            }
        });
    }
}
