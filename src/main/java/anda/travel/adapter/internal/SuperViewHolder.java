/*
 * A RecyclerView holder that caches each child view by id the first time getView looks it up, so
 * later binds of a recycled row skip findViewById. Every setter goes through getView and returns
 * the holder, so setup calls can be chained on one line.
 */
package anda.travel.adapter.internal;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row's holder that finds its views by id once and keeps them.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache for this holder, keyed by view id; an id missing from the row is stored as null, and a
     * null reads as a miss, so it is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with a ClassCastException where
     * the caller uses the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        // getView returns null for an id that isn't in this row, and then this setter and the ones
        // below throw NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public SuperViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public SuperViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public SuperViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    /**
     * Goes through getView, so it shares the cache instead of searching the row each time.
     */
    public View findViewById(int viewId) {
        return getView(viewId);
    }

    /**
     * textRes is a string resource id, which the TextView resolves itself.
     */
    public SuperViewHolder setText(int viewId, int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
        return this;
    }
}
