package anda.travel.view;

import anda.travel.driver.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: back on the left (it closes the screen unless told otherwise), the title
 * (attribute headTitle) and a text action on the right, hidden until it is given a text.
 */
public class HeadView extends RelativeLayout {

    private final View leftView;
    private final TextView rightTextView;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_head_view, this, true);
        leftView = findViewById(R.id.img_head_left);
        rightTextView = findViewById(R.id.tv_head_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        ((TextView) findViewById(R.id.tv_title)).setText(a.getString(R.styleable.HeadView_headTitle));
        String right = a.getString(R.styleable.HeadView_headRight);
        a.recycle();
        rightTextView.setText(right);
        rightTextView.setVisibility(right == null ? GONE : VISIBLE);
        leftView.setOnClickListener(v -> {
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
        leftView.setOnClickListener(listener);
    }
}
