/*
 * A text view that calls its listener once when it is swiped far enough to the right or clicked.
 * confirm sets slid and the selected state and blocks further calls until reset clears them.
 */
package anda.travel.driver.widget.slide;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Slide to confirm: a swipe across most of its width (or a click) confirms once, until reset.
 */
public class SlideView extends AppCompatTextView {

    public interface SlideListener {
        void onSlide();
    }

    private SlideListener listener;
    private float downX;
    /**
     * Set by the first confirm; reset clears it together with the selected state.
     */
    private boolean slid;
    private boolean disabled;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        setText(content);
    }

    /**
     * confirm checks disabled itself, because the swipe check in onTouchEvent runs even while the
     * view is disabled.
     */
    public void setForegroundDisable(boolean disable) {
        disabled = disable;
        setEnabled(!disable);
    }

    public void reset() {
        slid = false;
        setSelected(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - downX > getWidth() * 0.7f) {
            confirm();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A plain tap reaches here through super.onTouchEvent and confirms as well.
        super.performClick();
        confirm();
        return true;
    }

    private void confirm() {
        if (!slid && !disabled && listener != null) {
            slid = true;
            setSelected(true);
            listener.onSlide();
        }
    }
}
