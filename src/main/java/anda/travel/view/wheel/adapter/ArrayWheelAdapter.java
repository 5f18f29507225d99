/*
 * Keeps an array of items for WheelView and turns them into display texts.
 */
package anda.travel.view.wheel.adapter;

import android.content.Context;

/**
 * The items of a wheel, shown as their texts.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        // The array is kept, not copied, so later changes to it show in the next getItemTexts.
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String[] getItemTexts() {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            // String.valueOf shows a null item as "null" and every other item by its toString.
            texts[i] = String.valueOf(items[i]);
        }
        return texts;
    }
}
