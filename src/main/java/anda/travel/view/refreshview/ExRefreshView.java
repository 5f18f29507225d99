/*
 * Puts a RecyclerView made in code inside a SwipeRefreshLayout and forwards pull-to-refresh and
 * end-of-list events to one RefreshViewListener. loadingMore is the shared gate: the scroll
 * listener sets it when it fires onLoadMore, and the caller clears it with setLoadingMore(false)
 * once the page arrives or fails.
 */
package anda.travel.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that refreshes when pulled down and asks for more when scrolled to its end, one request
 * at a time until setLoadingMore(false).
 */
public class ExRefreshView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RefreshViewListener listener;
    private boolean loadingMore;

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        // The spinner keeps turning until the caller calls setRefreshing(false), which
        // SwipeRefreshLayout leaves to it.
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll that reaches the bottom, so a list too short to
                // scroll never asks for more.
                if (dy > 0 && !loadingMore && listener != null && !view.canScrollVertically(1)) {
                    // Set before the call, so a listener that finishes synchronously and clears it
                    // is not overridden afterwards.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshViewListener listener) {
        this.listener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * This list shows no "load more" text, so there is none to hide.
     */
    public void setHideLoadMoreText(boolean hide) {
    }
}
