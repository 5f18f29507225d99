/*
 * Stand-in for the AMap navigation SDK's guidance update (com.amap.api.navi.model.NaviInfo). No
 * turn pictures are known here: the icon is none (null, type 0).
 */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class NaviInfo {

    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int curStepRetainDistance;
    private final String nextRoadName;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, int curStepRetainDistance, String nextRoadName) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.curStepRetainDistance = curStepRetainDistance;
        this.nextRoadName = nextRoadName;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public Bitmap getIconBitmap() {
        return null;
    }

    public int getIconType() {
        return 0;
    }
}
