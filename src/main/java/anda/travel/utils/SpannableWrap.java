/*
 * Builds a SpannableStringBuilder in a fluent chain and sets it on a TextView with into. start is
 * the shared state that ties each style call to the latest text().
 */
package anda.travel.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styled text built piece by piece: each size or color applies to the last piece added.
 */
public class SpannableWrap {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Where the last appended piece begins; size and color span from here to the current end.
     */
    private int start;

    public static SpannableWrap of(String text) {
        return new SpannableWrap().text(text);
    }

    public SpannableWrap text(String text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpannableWrap size(int size, boolean dip) {
        // EXCLUSIVE_EXCLUSIVE keeps later pieces out of the span: of("12").size(20,
        // true).text("km") sizes only "12".
        builder.setSpan(new AbsoluteSizeSpan(size, dip), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableWrap color(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView view) {
        view.setText(builder);
    }
}
