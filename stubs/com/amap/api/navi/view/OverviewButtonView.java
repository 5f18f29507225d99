/*
 * Stand-in for the AMap navigation SDK's overview button (com.amap.api.navi.view.OverviewButtonView),
 * a plain image view.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverviewButtonView extends ImageView {

    public OverviewButtonView(Context context) {
        super(context);
    }

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
