/*
 * Maps each row's position and item to a view type, and each view type to the layout id that rows
 * of that type use.
 */
package anda.travel.adapter;

/**
 * The view type of each row and the layout of each view type.
 */
public interface IMulItemViewType<T> {

    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
