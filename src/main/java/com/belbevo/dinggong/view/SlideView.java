/*
 * Implements a slide-to-confirm control whose foreground panel is dragged right across a
 * background. SlideViewListener calls move during the drag, then set or speedUp on release. The
 * panel's position is the foreground's left margin inside layout, mirrored in currentLeft, and
 * mWidth from onMeasure is the track length. A 150 ms animation carries the panel to either end,
 * onAnimationEnd snaps the margin there, and reaching the right end notifies the SlideListener.
 * resetView later returns the panel to the start through run.
 */
package com.belbevo.dinggong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.dinggong.R;

public class SlideView extends LinearLayout implements Animation.AnimationListener, Runnable {


    /**
     * Read with obtainStyledAttributes, which needs the ids in ascending order, so index 0 is
     * textSize and index 1 is text. Keep this order in step with the reads in the constructor.
     */
    private static final int[] mAttr = new int[]{
            android.R.attr.textSize,
            android.R.attr.text,
    };

    public FrameLayout foreground;
    private String mContent = "";
    private float mTextSize;
    /**
     * Package-visible so SlideViewListener can select btn and reach layout's parent.
     */
    ImageView btn;
    FrameLayout background, layout;

    /**
     * Stays 0 until the first measure, and setForeground ignores moves while it is 0.
     */
    private int mWidth;
    /**
     * Set on release and read by onAnimationEnd to pick the end to snap to.
     */
    private boolean isSlideOver;
    private SlideListener mListener;
    private TranslateAnimation anim;

    private int currentLeft;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, mAttr);
        mContent = a.getString(1);
        mTextSize = a.getDimension(0, 0);
        a.recycle();
        initSlideView(context);

    }

    TextView tv_content;

    /**
     * 滑动部分
     *
     * @param context
     */
    private void initSlideView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_slideview, this, false);
        addView(view);

        layout = view.findViewById(R.id.layout);
        background = view.findViewById(R.id.background);
        foreground = view.findViewById(R.id.foreground);

        tv_content = view.findViewById(R.id.tv_content);
        btn = view.findViewById(R.id.btn);

        foreground.setOnTouchListener(new SlideViewListener(this));

        if (!TextUtils.isEmpty(mContent))
            tv_content.setText(mContent);
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; an unset size keeps the
        // layout's default.
        if (mTextSize > 0)
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    /**
     * 确定位置
     */
    void set(int currentLeft) {
        move(currentLeft);
        // Example: with mWidth 600, releasing at 400 is past 300, so the panel animates the
        // remaining 200 px. Releasing at -50 is clamped to 0 by move and animates 0 px.
        isSlideOver = currentLeft > mWidth / 2;
        int needAnimDis = isSlideOver ? (mWidth - this.currentLeft) : (0 - this.currentLeft);
        startAnim(needAnimDis);
    }

    void speedUp() {
        isSlideOver = true;
        startAnim(mWidth - currentLeft);
    }

    void move(int newLeft) {
        setForeground(getNewLeft(newLeft));
    }

    private void setForeground(int newLeft) {
        if (mWidth == 0) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) foreground.getLayoutParams();
        // A fixed width keeps the panel at full size while the margin shifts it, instead of
        // shrinking it.
        params.width = mWidth;
        params.setMargins(newLeft, 0, 0, 0);
        layout.requestLayout();
        currentLeft = newLeft;
    }

    private void startAnim(int moreLeft) {
        // The animation only shifts the drawing from the current margin, so onAnimationEnd must
        // then set the real margin.
        anim = new TranslateAnimation(0, moreLeft, 0, 0);
        anim.setDuration(150);
        anim.setFillEnabled(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(this);
        foreground.startAnimation(anim);
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setPosition(isSlideOver);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void setPosition(boolean over) {
        setForeground(over ? mWidth : 0);
        // Only the right end notifies, so resets back to the start are silent.
        if (over && mListener != null) mListener.onSlideOver();
    }

    private int getNewLeft(int newLeft) {
        return newLeft < 0 ? 0 : newLeft;
    }

    public void destroyRun() {
        removeCallbacks(this);
    }

    public void setOnSlideListener(SlideListener listener) {
        mListener = listener;
    }

    public void resetView() {
        isSlideOver = false;
        removeCallbacks(this);
        // Removing first keeps a single pending reset.
        postDelayed(this, 200);
    }


    @Override
    public void run() {
        removeCallbacks(this);
        setPosition(false);
    }

    public interface SlideListener {
        void onSlideOver();
    }

    public void setContent(String content) {
        mContent = content;
        tv_content.setText(content);
    }

    public void setForegroundDisable(boolean disable) {
        this.foreground.setSelected(disable);
        // Re-enabling attaches a fresh listener, so drag state from before is not reused.
        this.foreground.setOnTouchListener(disable ? null : new SlideViewListener(this));
    }
}
