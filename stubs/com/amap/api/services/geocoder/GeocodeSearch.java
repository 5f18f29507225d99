/*
 * Stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch):
 * a reverse geocode is answered on the main thread, after the caller has set its listener, with
 * the address RegeocodeAddress makes from the coordinates and the success code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;
    /** An answer made before the listener was set (the caller asked from another thread). */
    private RegeocodeResult unanswered;

    public GeocodeSearch(Context context) {
    }

    public synchronized void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
        if (unanswered != null) {
            answer(unanswered);
        }
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        answer(new RegeocodeResult(new RegeocodeAddress(query.point.getLatitude(), query.point.getLongitude())));
    }

    private synchronized void answer(RegeocodeResult result) {
        unanswered = listener == null ? result : null;
        final OnGeocodeSearchListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onRegeocodeSearched(result, 1000));
        }
    }
}
