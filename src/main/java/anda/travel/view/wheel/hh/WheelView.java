/*
 * Turns NumberPicker into a wheel indexed from 0 whose rows show an adapter's texts. Changes by
 * the user come through the picker's value listener, and changes through setCurrentItem are
 * reported by hand; both go to every listener added.
 */
package anda.travel.view.wheel.hh;

import anda.travel.view.wheel.adapter.ArrayWheelAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts to pick one from; its listeners hear each change of the current item, by a
 * turn of the wheel or by setCurrentItem.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the picker's inner text field, so tapping the wheel does not bring up a
        // keyboard for typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> notifyChanged(oldValue, newValue));
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        // Cleared first so the range can change without indexing past the old texts.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty adapter still gets the range 0 to 0 with no texts, so the picker shows the
        // number 0.
        setMaxValue(Math.max(adapter.getItemsCount() - 1, 0));
        setDisplayedValues(adapter.getItemsCount() == 0 ? null : adapter.getItemTexts());
    }

    /**
     * The rows the wheel shows: the platform's picker shows three, whatever the count.
     */
    public void setVisibleItems(int count) {
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        // NumberPicker.setValue does not call the value listener, so this compares before and
        // after and notifies itself; setValue may also adjust an index outside the range, so the
        // resulting value is read back.
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            notifyChanged(old, getValue());
        }
    }
}
