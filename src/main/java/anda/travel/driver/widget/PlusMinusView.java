/*
 * Inflates a minus, amount and plus row and keeps the amount as an int. Every change, from the
 * buttons or from a caller, goes through setCurrentValue, which clamps the value, shows it and
 * reports it.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A whole amount (yuan) with minus and plus; a tap on the amount lets it be typed.
 */
public class PlusMinusView extends LinearLayout {

    public interface ChangeListener {
        void onChange(int value);
    }

    private final TextView valueView;
    private int value;
    private ChangeListener changeListener;

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_plus_minus, this, true);
        valueView = findViewById(R.id.tv_value);
        findViewById(R.id.tv_minus).setOnClickListener(v -> setCurrentValue(value - 1));
        findViewById(R.id.tv_plus).setOnClickListener(v -> setCurrentValue(value + 1));
        // Runs before any listener can be set, so the first 0 is shown but not reported.
        setCurrentValue(0);
    }

    /**
     * The view only passes the tap on; typing the amount is up to this listener, which can then
     * call setCurrentValue.
     */
    public void setCenterListener(OnClickListener listener) {
        valueView.setOnClickListener(listener);
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Never below 0.
     */
    public void setCurrentValue(int newValue) {
        // A minus at 0 still gives 0, and the listener is still called with 0. A plus at
        // Integer.MAX_VALUE wraps to a negative number and lands on 0.
        value = Math.max(0, newValue);
        valueView.setText(String.valueOf(value));
        if (changeListener != null) {
            changeListener.onChange(value);
        }
    }
}
