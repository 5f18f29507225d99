/*
 * Stand-in for the AMap navigation SDK's ready-made route page (com.amap.api.navi.AmapNaviPage).
 * That page is the vendor's own navigation screen, which is not rebuilt: showing it only logs the
 * destination.
 */
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {

    private static final AmapNaviPage instance = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "route page to " + (params.end == null ? "?" : params.end.getName() + " "
                + params.end.getCoordinate().latitude + "," + params.end.getCoordinate().longitude));
    }
}
