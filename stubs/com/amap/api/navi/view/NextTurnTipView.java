/*
 * Stand-in for the AMap navigation SDK's next-turn icon (com.amap.api.navi.view.NextTurnTipView),
 * an image view; with no turn pictures here, setting an icon type clears the image.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconType(int iconType) {
        setImageDrawable(null);
    }
}
