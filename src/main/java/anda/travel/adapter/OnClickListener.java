/*
 * The callback a click reaches: the row's data position, the view that was clicked and the item
 * bound to that row.
 */
package anda.travel.adapter;

import android.view.View;

/**
 * A click on a row of an adapter, or on one of its views: the row's data position and item.
 */
public interface OnClickListener<T> {

    void onClick(int position, View view, T item);
}
