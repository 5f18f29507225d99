package anda.travel.adapter;

import android.view.View;

/**
 * A tap on a row, or on a child view of a row, with the row's data position and item.
 */
public interface OnClickListener<T> {

    void onClick(int position, View view, T item);
}
