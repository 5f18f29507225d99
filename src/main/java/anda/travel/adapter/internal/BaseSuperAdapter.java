/*
 * Shows a list of items in a RecyclerView, with any number of header views before the items and
 * footer views after them, and routes click, long-click and touch events to listeners registered
 * per view type. Adapter positions run headers first, then data, then footers. getItemViewType
 * gives headers and footers negative types, which createHolder turns back into an index into
 * headerViews or footerViews; non-negative types go to createItemHolder and bindData. bindHolder
 * attaches the registered listeners again on every bind, and each listener reports a data position
 * worked out when the event fires. While attached, the adapter keeps header and footer rows at
 * full width in grid and staggered grid layouts.
 */
package anda.travel.adapter.internal;

import anda.travel.adapter.IMulItemViewType;
import anda.travel.adapter.OnClickListener;
import anda.travel.adapter.OnLongClickListener;
import anda.travel.adapter.OnTouchListener;
import anda.travel.adapter.SimpleMulItemViewType;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of items and maps adapter positions onto it; headers and footers are plain
 * views held outside that list.
 */
public abstract class BaseSuperAdapter<DATA> extends RecyclerView.Adapter implements IHeaderFooter, ILayoutManager, IViewBindData<DATA, SuperViewHolder> {

    /**
     * Type given to every item by the single-layout constructor, and the key that the listener
     * setters without a viewType argument register under.
     */
    private static final int DEFAULT_VIEW_TYPE = 0;
    // Headers and footers use negative view types counted up from these bases
    private static final int HEADER_VIEW_TYPE = 0xFFFFFF00;
    /**
     * Written out, these are -256 for headers and -512 for footers, so footer types stay below
     * header types while there are fewer than 256 footers.
     */
    private static final int FOOTER_VIEW_TYPE = 0xFFFFFE00;

    protected Context context;
    /**
     * A copy of the list passed to a constructor, never null after construction.
     */
    protected List<DATA> data;
    protected List<View> headerViews = new ArrayList<>();
    protected List<View> footerViews = new ArrayList<>();
    /**
     * Picks each item's view type and layout. It is null when the second constructor falls back to
     * defaultMulItemViewType as written here, and every item then gets DEFAULT_VIEW_TYPE.
     */
    protected IMulItemViewType<DATA> multiItemViewType;

    /**
     * Keyed first by view type, then by the id of a child view inside the item layout.
     */
    private SparseArray<SparseArray<OnClickListener<DATA>>> childClickListeners = new SparseArray<>();
    private SparseArray<SparseArray<OnLongClickListener<DATA>>> childLongClickListeners = new SparseArray<>();
    private SparseArray<SparseArray<OnTouchListener<DATA>>> childTouchListeners = new SparseArray<>();
    /**
     * Keyed by view type only; these listeners go on the whole item view.
     */
    private SparseArray<OnClickListener<DATA>> itemClickListeners = new SparseArray<>();
    private SparseArray<OnLongClickListener<DATA>> itemLongClickListeners = new SparseArray<>();
    private SparseArray<OnTouchListener<DATA>> itemTouchListeners = new SparseArray<>();
    private RecyclerView recyclerView;


    /**
     * Single-layout form: every item is of DEFAULT_VIEW_TYPE and uses layoutId. The list is
     * copied, so later changes to the caller's list are not seen.
     */
    public BaseSuperAdapter(Context context, List<DATA> data, int layoutId) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        this.multiItemViewType = new SimpleMulItemViewType<DATA>() {
            @Override
            public int getLayoutId(int viewType) {
                return layoutId;
            }

            @Override
            public int getItemViewType(int position, DATA item) {
                return DEFAULT_VIEW_TYPE;
            }
        };
    }

    /**
     * A null mulItemViewType is replaced by defaultMulItemViewType(). That call runs inside this
     * constructor, so an override runs before the subclass's own fields are initialised.
     */
    public BaseSuperAdapter(Context context, List<DATA> data, IMulItemViewType<DATA> mulItemViewType) {
        this.context = context;
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
        this.multiItemViewType = mulItemViewType == null ? defaultMulItemViewType() : mulItemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as createItemHolder returns SuperViewHolder instances, since
        // createHolder builds headers and footers as SuperViewHolder itself.
        bindHolder((SuperViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected IMulItemViewType<DATA> defaultMulItemViewType() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the adapter's own list, not a copy: changes made through it alter what is shown, but
     * no notify call is made for them.
     */
    public List<DATA> getData() {
        return data;
    }

    /**
     * Adds or, with a null listener, removes the listener for one child view id under one view
     * type. Removing the last id drops that type's inner map. A null listener for a type with no
     * map returns at once.
     */
    public void setChildClickListener(int viewType, int viewId, OnClickListener<DATA> listener) {
        SparseArray<OnClickListener<DATA>> childClickListener = childClickListeners.get(viewType);
        if (childClickListener == null && listener != null) {
            childClickListener = new SparseArray<>();
            childClickListeners.put(viewType, childClickListener);
        } else if (childClickListener == null && listener == null) {
            return;
        }
        if (listener == null) {
            childClickListener.remove(viewId);
            if (childClickListener.size() == 0) {
                childClickListeners.remove(viewType);
            }
        } else {
            childClickListener.put(viewId, listener);
        }
    }

    /**
     * Shorthand for items of DEFAULT_VIEW_TYPE, the only type produced by the single-layout
     * constructor.
     */
    public void setChildClickListener(int viewId, OnClickListener<DATA> listener) {
        setChildClickListener(DEFAULT_VIEW_TYPE, viewId, listener);
    }

    /**
     * Follows the same add and remove rules as setChildClickListener, for long clicks.
     */
    public void setChildLongClickListener(int viewType, int viewId, OnLongClickListener<DATA> listener) {
        SparseArray<OnLongClickListener<DATA>> childLongClickListener = childLongClickListeners.get(viewType);
        if (childLongClickListener == null && listener != null) {
            childLongClickListener = new SparseArray<>();
            childLongClickListeners.put(viewType, childLongClickListener);
        } else if (childLongClickListener == null && listener == null) {
            return;
        }
        if (listener == null) {
            childLongClickListener.remove(viewId);
            if (childLongClickListener.size() == 0) {
                childLongClickListeners.remove(viewType);
            }
        } else {
            childLongClickListener.put(viewId, listener);
        }
    }

    public void setChildLongClickListener(int viewId, OnLongClickListener<DATA> listener) {
        setChildLongClickListener(DEFAULT_VIEW_TYPE, viewId, listener);
    }

    /**
     * Follows the same add and remove rules as setChildClickListener, for touch events.
     */
    public void setChildTouchListener(int viewType, int viewId, OnTouchListener<DATA> listener) {
        SparseArray<OnTouchListener<DATA>> childTouchListener = childTouchListeners.get(viewType);
        if (childTouchListener == null && listener != null) {
            childTouchListener = new SparseArray<>();
            childTouchListeners.put(viewType, childTouchListener);
        } else if (childTouchListener == null && listener == null) {
            return;
        }
        if (listener == null) {
            childTouchListener.remove(viewId);
            if (childTouchListener.size() == 0) {
                childTouchListeners.remove(viewType);
            }
        } else {
            childTouchListener.put(viewId, listener);
        }
    }

    public void setChildTouchListener(int viewId, OnTouchListener<DATA> listener) {
        setChildTouchListener(DEFAULT_VIEW_TYPE, viewId, listener);
    }

    /**
     * One listener per view type; null removes the entry.
     */
    public void setItemClickListener(int viewType, OnClickListener<DATA> listener) {
        if (listener == null) {
            itemClickListeners.remove(viewType);
        } else {
            itemClickListeners.put(viewType, listener);
        }
    }

    public void setItemClickListener(OnClickListener<DATA> listener) {
        setItemClickListener(DEFAULT_VIEW_TYPE, listener);
    }

    public void setItemLongClickListener(int viewType, OnLongClickListener<DATA> listener) {
        if (listener == null) {
            itemLongClickListeners.remove(viewType);
        } else {
            itemLongClickListeners.put(viewType, listener);
        }
    }

    public void setItemLongClickListener(OnLongClickListener<DATA> listener) {
        setItemLongClickListener(DEFAULT_VIEW_TYPE, listener);
    }

    public void setItemTouchListener(int viewType, OnTouchListener<DATA> listener) {
        if (listener == null) {
            itemTouchListeners.remove(viewType);
        } else {
            itemTouchListeners.put(viewType, listener);
        }
    }

    public void setItemTouchListener(OnTouchListener<DATA> listener) {
        setItemTouchListener(DEFAULT_VIEW_TYPE, listener);
    }

    /**
     * Ids follow the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Headers are checked first, then footers, then data. With 2 headers, 5 items and 2 footers,
     * position 1 gives HEADER_VIEW_TYPE + 1, position 8 gives FOOTER_VIEW_TYPE + (8 - 2 - 5) =
     * FOOTER_VIEW_TYPE + 1, and position 4 asks multiItemViewType about item 2.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (isHeader(position)) {
            viewType = HEADER_VIEW_TYPE + position - 0;
        } else if (isFooter(position)) {
            viewType = FOOTER_VIEW_TYPE + position - getHeaderCount() - getDataCount();
        } else if (multiItemViewType != null) {
            int dataPosition = position - getHeaderCount();
            // Types returned here must be non-negative, because createHolder and bindHolder treat
            // any negative type as a header or footer.
            viewType = multiItemViewType.getItemViewType(dataPosition, data.get(dataPosition));
        } else {
            viewType = DEFAULT_VIEW_TYPE;
        }

        return viewType;
    }

    public SuperViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any type at or above HEADER_VIEW_TYPE is a header, because every footer type lies below
        // that base.
        if (viewType < DEFAULT_VIEW_TYPE) {
            if (viewType >= HEADER_VIEW_TYPE) {
                // The stored header view itself becomes the holder's itemView, so the index taken
                // from the type must still be valid in headerViews.
                return new SuperViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE));
            } else {
                return new SuperViewHolder(footerViews.get(viewType - FOOTER_VIEW_TYPE));
            }
        } else {
            return (SuperViewHolder) createItemHolder(parent, viewType);
        }
    }

    public void bindHolder(SuperViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer views are shown as they were added and get no binding or listeners.
        if (viewType < DEFAULT_VIEW_TYPE) {
            return;
        }
        // Converts the adapter position to an index into data, e.g. position 4 with 2 headers
        // binds item 2.
        int dataPosition = position - getHeaderCount();
        DATA item = data.get(dataPosition);
        bindData(holder, viewType, dataPosition, item);

        // A recycled holder now shows another item, so the listeners are set again on every bind.
        // Each lambda captures the current item, but the position is only worked out when the
        // event fires.
        bindChildClickListeners(holder, viewType, item);
        bindChildLongClickListeners(holder, viewType, item);
        bindChildTouchListeners(holder, viewType, item);

        bindItemClickListener(holder, viewType, item);
        bindItemLongClickListener(holder, viewType, item);
        bindItemTouchListener(holder, viewType, item);
    }

    private void bindChildClickListeners(SuperViewHolder holder, int viewType, DATA item) {
        SparseArray<OnClickListener<DATA>> childClickListener = childClickListeners.get(viewType);
        if (null != childClickListener) {
            int size = childClickListener.size();
            for (int i = 0; i < size; i++) {
                OnClickListener<DATA> listener = childClickListener.valueAt(i);
                // Each registered child id gets its own listener through the holder, and the view
                // that was clicked is passed on to the listener.
                holder.setOnClickListener(childClickListener.keyAt(i), view -> {
                    dispatchChildClick(listener, holder, item, view);
                });
            }
        }
    }

    /**
     * Passes the holder's data position at the moment of the click, so it stays correct if items
     * moved after the bind.
     */
    private void dispatchChildClick(final OnClickListener onClickListener, SuperViewHolder holder, final Object item, final View view) {
        onClickListener.onClick(toDataPosition(holder), view, item);
    }

    private void bindChildLongClickListeners(SuperViewHolder holder, int viewType, DATA item) {
        SparseArray<OnLongClickListener<DATA>> childLongClickListener = childLongClickListeners.get(viewType);
        if (null != childLongClickListener) {
            final int size = childLongClickListener.size();
            for (int i = 0; i < size; i++) {
                final OnLongClickListener<DATA> listener = childLongClickListener.valueAt(i);
                holder.setOnLongClickListener(childLongClickListener.keyAt(i), view -> {
                    return dispatchChildLongClick(listener, holder, item, view);
                });
            }
        }
    }

    private boolean dispatchChildLongClick(final OnLongClickListener onLongClickListener, SuperViewHolder holder, final Object item, final View view) {
        // The listener's return value decides whether the long click is consumed.
        return onLongClickListener.onLongClick(toDataPosition(holder), view, item);
    }

    private void bindChildTouchListeners(SuperViewHolder holder, int viewType, DATA item) {
        SparseArray<OnTouchListener<DATA>> childTouchListener = childTouchListeners.get(viewType);
        if (null != childTouchListener) {
            final int size = childTouchListener.size();
            for (int i = 0; i < size; i++) {
                final OnTouchListener<DATA> listener = childTouchListener.valueAt(i);
                holder.setOnTouchListener(childTouchListener.keyAt(i), (view, event) -> {
                    return dispatchChildTouch(listener, holder, item, view, event);
                });
            }
        }
    }

    final boolean dispatchChildTouch(final OnTouchListener onTouchListener, SuperViewHolder holder, final Object data, final View view, final MotionEvent event) {
        // Returns the listener's result so a touch listener can consume the event.
        return onTouchListener.onTouch(toDataPosition(holder), view, data, event);
    }

    private void bindItemClickListener(SuperViewHolder holder, int viewType, DATA item) {
        final OnClickListener<DATA> listener = itemClickListeners.get(viewType);
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> {
                dispatchItemClick(listener, holder, item, view);
            });
        }
    }

    private void dispatchItemClick(final OnClickListener onClickListener, SuperViewHolder holder, final Object data, final View view) {
        // Passes holder.itemView rather than the view argument; both are the same view, because
        // the listener is set on itemView.
        onClickListener.onClick(toDataPosition(holder), holder.itemView, data);
    }

    private void bindItemLongClickListener(SuperViewHolder holder, int viewType, DATA item) {
        final OnLongClickListener<DATA> listener = itemLongClickListeners.get(viewType);
        if (listener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                return dispatchItemLongClick(listener, holder, item, view);
            });
        }
    }

    private boolean dispatchItemLongClick(final OnLongClickListener onLongClickListener, SuperViewHolder holder, final Object data, final View view) {
        // Like dispatchItemClick, reports holder.itemView and returns whether the long click was
        // consumed.
        return onLongClickListener.onLongClick(toDataPosition(holder), holder.itemView, data);
    }

    private void bindItemTouchListener(SuperViewHolder holder, int viewType, DATA item) {
        final OnTouchListener<DATA> listener = itemTouchListeners.get(viewType);
        if (listener != null) {
            holder.itemView.setOnTouchListener((view, event) -> {
                return dispatchItemTouch(listener, holder, item, view, event);
            });
        }
    }

    final boolean dispatchItemTouch(final OnTouchListener onTouchListener, SuperViewHolder holder, final Object data, final View view, final MotionEvent event) {
        return onTouchListener.onTouch(toDataPosition(holder), holder.itemView, data, event);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the layout manager can be looked up for span handling. Headers and footers added
        // before the attach get their full-row span now.
        this.recyclerView = recyclerView;
        updateSpanSize();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the reference makes hasLayoutManager return false, so updateSpanSize does
        // nothing until the next attach.
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Staggered grids have no span lookup, so full width is set on each header or footer view
        // as it comes on screen.
        applyFullSpan((SuperViewHolder) holder);
    }

    public void applyFullSpan(SuperViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager layout params have setFullSpan; holders in other layouts
        // are left as they are.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public boolean hasLayoutManager() {
        // False before the adapter is attached, after it is detached, or while the RecyclerView
        // has no layout manager.
        return recyclerView != null && recyclerView.getLayoutManager() != null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return hasLayoutManager() ? recyclerView.getLayoutManager() : null;
    }

    @Override
    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    @Override
    public int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    @Override
    public boolean isHeader(int position) {
        return headerViews != null && position < headerViews.size();
    }

    @Override
    public boolean isFooter(int position) {
        // Footers take the last getFooterCount() positions. With 2 headers, 5 items and 2 footers,
        // itemCount is 9 and positions 7 and 8 are footers.
        return footerViews != null && position >= (getItemCount() - footerViews.size());
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void addHeaderView(View view) {
        headerViews.add(view);
        updateSpanSize();
        // The new header is appended to the header block, so it lands at position getHeaderCount()
        // - 1, just before the first item.
        notifyItemInserted(getHeaderCount() - 1);
    }

    @Override
    public void addFooterView(View view) {
        footerViews.add(view);
        updateSpanSize();
        // Footers are appended, so the new one takes the last adapter position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Views are compared by identity. The loop does not stop at a match, so if the same view was
     * added twice the later one is removed. A header's index in the list is also its adapter
     * position.
     */
    @Override
    public boolean removeHeaderView(View view) {
        if (headerViews != null) {
            int headerPosition = -1;
            int size = headerViews.size();
            for (int i = 0; i < size; i++) {
                if (headerViews.get(i) == view) {
                    headerPosition = i;
                }
            }
            if (headerPosition != -1) {
                headerViews.remove(headerPosition);
                notifyItemRemoved(headerPosition);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeFooterView(View view) {
        if (footerViews != null) {
            int footerPosition = -1;
            int size = footerViews.size();
            for (int i = 0; i < size; i++) {
                if (footerViews.get(i) == view) {
                    // Converted at once to an adapter position by adding the header and item
                    // counts, e.g. footer index 1 with 2 headers and 5 items is position 8.
                    footerPosition = i + getHeaderCount() + getDataCount();
                    break;
                }
            }
            if (footerPosition != -1) {
                footerViews.remove(view);
                notifyItemRemoved(footerPosition);
                return true;
            }
        }
        return false;
    }

    private int toDataPosition(SuperViewHolder holder) {
        // With 2 headers, adapter position 3 maps to item 1.
        return holder.getAdapterPosition() - getHeaderCount();
    }

    /**
     * Acts only when the layout manager is a GridLayoutManager. It wraps whatever lookup is
     * current, so each call adds one more layer. Header and footer positions get the full span
     * count, e.g. 3 in a three-column grid, and every other position keeps what the wrapped lookup
     * returns.
     */
    protected void updateSpanSize() {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // isHeader and isFooter read the current lists on each lookup, so headers and
                    // footers added or removed later are sized correctly without wrapping again.
                    return (isHeader(position) || isFooter(position)) ? ((GridLayoutManager) layoutManager).getSpanCount() : spanSizeLookup.getSpanSize(position);
                }
            });
        }
    }
}
