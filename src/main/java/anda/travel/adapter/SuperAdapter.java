/*
 * A RecyclerView adapter that binds a list of items to rows. The base class calls createItemHolder
 * and bindData. This class inflates the row from the view-type chooser's layout and leaves the
 * filling to a subclass's onBind. The rows live in the inherited data list, which setAll, addAll,
 * clear and getAll all share. Each change ends with notifyDataSetChanged, and that call is also
 * what keeps a registered empty view shown or hidden.
 */
package anda.travel.adapter;

import anda.travel.adapter.internal.BaseSuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter of one row layout: subclasses fill a row in onBind.
 */
public abstract class SuperAdapter<T> extends BaseSuperAdapter<T> {

    public SuperAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int position, T item);

    @Override
    public SuperViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the parent, adds the row; the layout id
        // comes from the chooser for this viewType.
        return new SuperViewHolder(LayoutInflater.from(context)
                .inflate(multiItemViewType.getLayoutId(viewType), parent, false));
    }

    @Override
    public void bindData(SuperViewHolder holder, int viewType, int position, T item) {
        onBind(holder, viewType, position, item);
    }

    /**
     * Replaces the rows; a null list empties them.
     */
    public void setAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * A click on the view of that id in any data row.
     */
    public void setOnClickListener(int viewId, OnClickListener<T> listener) {
        setChildClickListener(viewId, listener);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it bypass the
     * notify calls that the other methods make.
     */
    public List<T> getAll() {
        return data;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        setAll(null);
    }

    /**
     * The view shown, instead of nothing, while there are no rows.
     */
    public void setEmptyView(View emptyView) {
        // Only onChanged is overridden, and every change method here fires it through
        // notifyDataSetChanged; the call below sets the visibility right away for the current
        // rows.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
