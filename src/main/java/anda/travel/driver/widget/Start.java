/*
 * Shows a rating as five star characters.
 */
package anda.travel.driver.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Five stars, as many filled as the score rounds to.
 */
public class Start extends AppCompatTextView {

    public Start(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(double score) {
        // Math.round, then a clamp to 0..5: 3.5 gives 4, 3.4 gives 3, 7 gives 5, a negative score
        // gives 0, and NaN rounds to 0.
        long filled = Math.max(0, Math.min(5, Math.round(score)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < filled ? '★' : '☆');
        }
        setText(stars);
    }
}
