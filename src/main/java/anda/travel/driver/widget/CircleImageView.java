/*
 * Clips the image view's drawing to the largest circle centred in it.
 */
package anda.travel.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image shown in a circle (a passenger's or driver's photo).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw because the view's size can change between draws;
        // reusing one Path field avoids allocating in onDraw.
        circle.reset();
        // Example: a 200 by 100 view gives a circle of radius 50 at (100, 50), so the sides of a
        // wide image are cut off.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
