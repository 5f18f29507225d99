/*
 * Stacks a title over content inflated from its layout. select and deselect show and hide the
 * content, and the constructor starts with it hidden.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title that unfolds its content while selected.
 */
public class ScalingTextView extends LinearLayout {

    public interface OnClickListener {
        void onClick();
    }

    private final TextView title;
    private final TextView content;

    public ScalingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_scaling_text, this);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        deselect();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void select() {
        content.setVisibility(View.VISIBLE);
    }

    public void deselect() {
        // GONE rather than INVISIBLE, so hidden content takes no room.
        content.setVisibility(View.GONE);
    }

    /**
     * Overloads View's setOnClickListener with this class's own interface, so only taps on the
     * title reach it, while a View.OnClickListener still goes to the whole view. Selection isn't
     * toggled here; the listener must call select or deselect.
     */
    public void setOnClickListener(OnClickListener listener) {
        title.setOnClickListener(v -> listener.onClick());
    }
}
