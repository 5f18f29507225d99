/*
 * Stand-in for the AMap navigation SDK's junction close-up (com.amap.api.navi.view.ZoomInIntersectionView),
 * an image view; the stand-in has no junction pictures, so it shows none.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapNaviCross;

public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntersectionBitMap(AMapNaviCross cross) {
        setImageDrawable(null);
    }
}
