/*
 * Passes its XML attributes straight to AppCompatTextView, adds no behaviour and offers only the
 * constructor that layout inflation calls.
 */
package anda.travel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with its drawables beside the text (as a layout gives them).
 */
public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
