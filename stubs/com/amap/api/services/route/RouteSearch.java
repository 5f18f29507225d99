/*
 * Stand-in for the AMap search SDK's route planner (com.amap.api.services.route.RouteSearch): a
 * drive route is answered on the main thread, after the caller has set its listener, with one
 * DrivePath from the start through the pass-by points to the end, and the code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        /**
         * The mode, avoid polygons and avoid road are dropped here, so the route never bends
         * around them; the SDK's query hands them to its planner.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }

    private OnRouteSearchListener listener;
    /** An answer made before the listener was set (the caller asked from another thread). */
    private DriveRouteResult unanswered;

    public RouteSearch(Context context) {
    }

    public synchronized void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
        if (unanswered != null) {
            answer(unanswered);
        }
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            points.addAll(query.passedBy);
        }
        points.add(query.fromAndTo.to);
        answer(new DriveRouteResult(Collections.singletonList(new DrivePath(points))));
    }

    private synchronized void answer(DriveRouteResult result) {
        unanswered = listener == null ? result : null;
        final OnRouteSearchListener to = listener;
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onDriveRouteSearched(result, 1000));
        }
    }
}
