/*
 * The callback each touch event reaches, with the raw MotionEvent beside the row's position, the
 * view and the item, so it can follow a gesture step by step.
 */
package anda.travel.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a row of an adapter, or on one of its views; true when it is consumed.
 */
public interface OnTouchListener<T> {

    boolean onTouch(int position, View view, T item, MotionEvent event);
}
