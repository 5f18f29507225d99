/*
 * Watches the scroll position and, at the bottom, calls onLoadMore once. It then waits until
 * stopLoadMore, stopRefresh or showNoMoreData clears the loading flag.
 */
package anda.travel.driver.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scroll view that asks its listener for more once scrolled to the bottom; one request at a
 * time, until the listener stops it.
 */
public class XScrollView extends NestedScrollView {

    public interface XScrollViewListener {
        void onLoadMore();
    }

    private XScrollViewListener listener;
    /**
     * True from a request until the listener clears it, so scrolling at the bottom doesn't fire
     * repeated requests.
     */
    private boolean loading;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXScrollViewListener(XScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        View content = getChildAt(0);
        // Only a downward scroll counts. Example: content 2000 px high in an 800 px view reaches
        // the bottom at top 1200, since 1200 + 800 >= 2000.
        if (listener != null && !loading && top > oldTop && content != null
                && top + getHeight() >= content.getHeight()) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void stopRefresh() {
        loading = false;
    }

    /**
     * The last page came back empty: the next scroll to the bottom asks again.
     */
    public void showNoMoreData() {
        // Clears the same flag as the two stop methods.
        loading = false;
    }
}
