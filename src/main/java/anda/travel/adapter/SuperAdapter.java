package anda.travel.adapter;

import anda.travel.adapter.internal.BaseSuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of one row layout: subclasses fill a row in onBind. An empty view, when set, shows while
 * the list holds no data.
 */
public abstract class SuperAdapter<T> extends BaseSuperAdapter<T> {

    private View emptyView;

    public SuperAdapter(Context context, List<T> data, int layoutId) {
        super(context, data, layoutId);
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int position, T item);

    @Override
    public SuperViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(context)
                .inflate(multiItemViewType.getLayoutId(viewType), parent, false));
    }

    @Override
    public void bindData(SuperViewHolder holder, int viewType, int position, T item) {
        onBind(holder, viewType, position, item);
    }

    public List<T> getAll() {
        return data;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void replaceAll(List<T> items) {
        setAll(items);
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    public void clear() {
        setAll(null);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tap on the child view of a row.
     */
    public void setOnClickListener(int viewId, OnClickListener<T> listener) {
        setChildClickListener(viewId, listener);
    }
}
