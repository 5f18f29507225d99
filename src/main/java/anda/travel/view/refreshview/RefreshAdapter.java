/*
 * Binds a list of items to rows inflated from one layout and leaves the per-row binding to
 * bindView in subclasses. setAll and addAll change the list, then refresh the whole view. Item
 * clicks go to an optional listener with the current position, the row view and the item.
 */
package anda.travel.view.refreshview;

import anda.travel.adapter.OnClickListener;
import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a refreshable, paged list: the first page replaces the rows, later pages are
 * added after them.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected final Context context;
    protected final List<T> dataList;
    private final int layoutId;
    private OnClickListener<T> itemClickListener;

    public RefreshAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        // A given list is used as is, not copied, so changes the caller makes to it show after the
        // next notify; null starts an empty list.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.layoutId = layoutId;
    }

    public abstract void bindView(SuperViewHolder holder, int viewType, int position, T item);

    public void setAll(List<T> items) {
        dataList.clear();
        // Clearing and then adding keeps the same list instance, and addAll's notify covers both
        // steps; a null page empties the list.
        addAll(items);
    }

    public void addAll(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        // Notifies even when items is null, so a refresh with no data still redraws.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layoutId; viewType only reaches bindView.
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        T item = dataList.get(position);
        bindView(holder, getItemViewType(position), position, item);
        // item is captured at bind time while the position is read at click time, and
        // getAdapterPosition can be -1 (NO_POSITION) for a row that is being removed.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(holder.getAdapterPosition(), view, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
