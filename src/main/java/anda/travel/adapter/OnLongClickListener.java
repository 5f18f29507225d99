/*
 * The callback a long click reaches, with the row's position, the view and the item; its boolean
 * result decides whether the event stops there.
 */
package anda.travel.adapter;

import android.view.View;

/**
 * A long click on a row of an adapter, or on one of its views; true when it is consumed.
 */
public interface OnLongClickListener<T> {

    boolean onLongClick(int position, View view, T item);
}
