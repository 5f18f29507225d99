package anda.travel.adapter;

/**
 * The row types of an adapter and the layout of each.
 */
public interface IMulItemViewType<T> {

    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
