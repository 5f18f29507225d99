/*
 * Makes an image view's height follow its width.
 */
package anda.travel.driver.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image as high as it is wide (a QR code).
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both, so the height is measured under the same constraint
        // as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The side in pixels; before the first layout, the screen's width.
     */
    public Point getSize() {
        // getWidth is 0 until the view is laid out, hence the screen-width fallback.
        int side = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return new Point(side, side);
    }
}
