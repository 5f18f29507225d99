/*
 * Stand-in for the AMap navigation SDK's traffic progress bar (com.amap.api.navi.view.TrafficProgressBar):
 * an empty frame; the traffic drawing is not rebuilt.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.List;

public class TrafficProgressBar extends FrameLayout {

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnknownTrafficColor(int color) {
    }

    public void setSmoothTrafficColor(int color) {
    }

    public void setSlowTrafficColor(int color) {
    }

    public void setJamTrafficColor(int color) {
    }

    public void setVeryJamTrafficColor(int color) {
    }

    public void update(int total, int remaining, List<AMapTrafficStatus> statuses) {
    }
}
