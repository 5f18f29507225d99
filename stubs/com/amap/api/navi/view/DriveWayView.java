/*
 * Stand-in for the AMap navigation SDK's lane view (com.amap.api.navi.view.DriveWayView): an empty
 * layout, as no lane data exists here.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DriveWayView extends LinearLayout {

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
