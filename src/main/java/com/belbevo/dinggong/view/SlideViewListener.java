/*
 * Turns touches on the slide panel into SlideView calls. While the finger moves, the panel follows
 * the horizontal distance from the down point. On release, a fast rightward swipe flings it to the
 * end; otherwise set decides by position.
 */
package com.belbevo.dinggong.view;

import android.view.MotionEvent;
import android.view.View;

public class SlideViewListener implements View.OnTouchListener {
    private static final long THRESHOLD = 2000;
    SlideView mSlideView;
    float downX;
    long downTime;

    public SlideViewListener(SlideView slideView) {
        mSlideView = slideView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {

        float offsetX;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting, so a scrolling container does not take the
                // drag.
                mSlideView.layout.getParent().requestDisallowInterceptTouchEvent(true);
                mSlideView.btn.setSelected(true);
                downX = e.getRawX();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                mSlideView.layout.getParent().requestDisallowInterceptTouchEvent(true);
                mSlideView.btn.setSelected(true);
                // Raw screen coordinates are used because the panel itself moves under the finger.
                int currentLeft = (int) (e.getRawX() - downX);
                mSlideView.move(currentLeft);
                break;
            case MotionEvent.ACTION_UP:
                mSlideView.layout.getParent().requestDisallowInterceptTouchEvent(false);
                mSlideView.btn.setSelected(false);
                offsetX = (int) (e.getRawX() - downX);
                // Speed is in pixels per second, and zero elapsed time gives 0 instead of dividing
                // by zero. Example: 300 px in 0.1 s is 3000, above the 2000 threshold, so speedUp
                // runs. Leftward drags are negative and never pass it.
                float elapsedSeconds = (System.currentTimeMillis() - downTime) * 1.0F / 1000.0F;
                float speed;
                if (elapsedSeconds <= 0) {
                    speed = 0;
                } else {
                    speed = offsetX / elapsedSeconds;
                }
                if (speed > THRESHOLD) {
                    mSlideView.speedUp();
                } else {
                    mSlideView.set((int) (e.getRawX() - downX));
                }
                break;
        }
        return true;
    }
}
