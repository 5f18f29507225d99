/*
 * Inflates its own layout and reads the title, left text and right text from XML attributes,
 * showing a back image on the left unless a left text is given. Whichever left view is shown is
 * kept in leftView and, by default, finishes the hosting Activity; setOnLeftClickListener swaps
 * that out. Callers reach the right text view through getRightTextView to attach actions.
 */
package anda.travel.view;

import anda.travel.driver.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: back on the left (it closes the screen unless a listener is set), or a
 * text there (head_left_text), the title, and an optional text action on the right (head_title,
 * head_right_text).
 */
public class HeadView extends FrameLayout {

    private final View leftView;
    private final TextView rightTextView;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds view_head's views as children of this FrameLayout, so the findViewById calls below
        // search them.
        inflate(context, R.layout.view_head, this);
        rightTextView = findViewById(R.id.tv_head_right);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        ((TextView) findViewById(R.id.tv_title)).setText(array.getString(R.styleable.HeadView_head_title));
        String left = array.getString(R.styleable.HeadView_head_left_text);
        TextView leftText = findViewById(R.id.tv_head_left);
        leftText.setText(left);
        // A missing attribute reads as null and picks the back image; any given text picks the
        // text view instead.
        leftText.setVisibility(left == null ? GONE : VISIBLE);
        findViewById(R.id.img_head_left).setVisibility(left == null ? VISIBLE : GONE);
        leftView = left == null ? findViewById(R.id.img_head_left) : leftText;
        String right = array.getString(R.styleable.HeadView_head_right_text);
        // Recycled once every attribute is read; the array must not be used after this.
        array.recycle();
        rightTextView.setText(right);
        rightTextView.setVisibility(right == null ? GONE : VISIBLE);
        leftView.setOnClickListener(v -> {
            // When the view was inflated with a context that is not an Activity, the default click
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public View getLeftView() {
        return leftView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        // Replaces the default finish behaviour on the image or the text, whichever was chosen at
        // construction.
        leftView.setOnClickListener(listener);
    }
}
