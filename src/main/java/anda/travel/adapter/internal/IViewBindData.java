package anda.travel.adapter.internal;

import android.view.ViewGroup;

/**
 * Creates the holder of a data row and fills it with the row's item.
 */
public interface IViewBindData<T, VH> {

    VH createItemHolder(ViewGroup parent, int viewType);

    void bindData(VH holder, int viewType, int position, T item);
}
