/*
 * The two steps an adapter hands off for each data row: make the holder for a view type, then fill
 * it with one item.
 */
package anda.travel.adapter.internal;

import android.view.ViewGroup;

/**
 * Creates a data row's holder and fills it with its item.
 */
public interface IViewBindData<T, VH> {

    VH createItemHolder(ViewGroup parent, int viewType);

    void bindData(VH holder, int viewType, int position, T item);
}
