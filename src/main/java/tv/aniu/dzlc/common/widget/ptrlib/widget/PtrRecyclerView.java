/*
 * Puts a RecyclerView into the pull container and gives it a ConcatAdapter made of header views,
 * the caller's adapter and footer views. One flag, mLoadingMore, is set when the load-more
 * callback fires, and it is cleared by the caller's change or insert notifications,
 * setFooterViewStatus, removeFooterView and onRefreshComplete. The footer is one FrameLayout
 * holding both the loading text and the end view, and the two swap visibility. The footer joins
 * the footer list the first time its status is set and leaves it on removeFooterView.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;

/**
 * Pull-to-refresh RecyclerView with header views and a footer; the adapter sits between them.
 * Scrolling that ends at the bottom calls the OnLoadMoreListener once, until the data changes, the
 * footer is set or the refresh completes. The footer shows "loading", or, after
 * setFooterViewStatus(true), the end view (the one given to addFooterView(View), else a text).
 */
public class PtrRecyclerView extends PtrSimpleView {

    public RecyclerView mRecyclerView;
    private final ViewsAdapter mHeaders = new ViewsAdapter();
    private final ViewsAdapter mFooters = new ViewsAdapter();
    /**
     * Added to mFooters only by setFooterViewStatus, so no footer row exists until that is called.
     */
    private final FrameLayout mFooterView;
    private final TextView mLoadingView;
    private View mEndView;
    private RecyclerView.Adapter<?> mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Guards against repeated load-more calls while one is pending; both scroll callbacks can
     * reach the bottom during the same gesture.
     */
    private boolean mLoadingMore;

    /**
     * Registered only on the caller's adapter, not on the ConcatAdapter, so header and footer
     * changes do not clear the flag; removals and item-range changes leave it set as well.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mLoadingMore = false;
            // Any data arrival also undoes showShimmerAdapter.
            hideShimmerAdapter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list cannot move any further down.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Catches a scroll that comes to rest at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        addView(mRecyclerView);
        initRefresh();

        mFooterView = new FrameLayout(context);
        mLoadingView = footerText("正在加载...");
        mEndView = footerText("没有更多了");
        mFooterView.addView(mLoadingView);
        mFooterView.addView(mEndView);
    }

    private TextView footerText(String text) {
        TextView textView = new TextView(getContext());
        // 12dp converted to pixels; at density 3 this gives 36 px above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(0xFF999999);
        textView.setText(text);
        return textView;
    }

    private void loadMore() {
        // Without a listener nothing happens; with one, only the first bottom-reach triggers it
        // until the flag is cleared.
        if (mOnLoadMoreListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public RecyclerView getRefreshableView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            // Unregistering stops a replaced adapter from clearing the load-more flag.
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(mDataObserver);
        // This order fixes the row layout: all headers, then the adapter's items, then the
        // footers. The header and footer adapters are reused, so their views carry over to a new
        // adapter.
        mRecyclerView.setAdapter(new ConcatAdapter(mHeaders, adapter, mFooters));
    }

    public void setAdapterOnLoadMore(RecyclerView.Adapter<?> adapter, OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        setAdapter(adapter);
    }

    /**
     * Header and footer rows of a grid take the whole row.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Only a grid passed here gets the lookup; the layout manager set in the constructor is
        // linear.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // count is the total of the ConcatAdapter; for example, 1 header, 10 items, 1
                    // footer and span 3 give count 12, so positions 0 and 11 span 3 and the others
                    // span 1.
                    int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
                    boolean extra = position < mHeaders.getItemCount() || position >= count - mFooters.getItemCount();
                    return extra ? grid.getSpanCount() : 1;
                }
            });
        }
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        // This position is in the combined list, with header rows included;
        // scrollToPositionWithOffset adds the header count instead, so 2 headers and item 5 give
        // row 7.
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * Puts the adapter item at position at the top of the list.
     */
    public void scrollToPositionWithOffset(int position) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(position + mHeaders.getItemCount(), 0);
    }

    public void setPrtBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
    }

    public int getHeaderViewCount() {
        return mHeaders.getItemCount();
    }

    /**
     * Shows the footer in its loading state.
     */
    public void addFooterView() {
        setFooterViewStatus(false);
    }

    /**
     * Uses view as the footer's end view and shows it.
     */
    public void addFooterView(View view) {
        // The previous end view leaves the frame, so only the latest one can show.
        mFooterView.removeView(mEndView);
        mEndView = view;
        mFooterView.addView(view);
        setFooterViewStatus(true);
    }

    public void removeFooterView() {
        // Clearing the flag lets the next bottom-reach call the listener again.
        mLoadingMore = false;
        mFooters.remove(mFooterView);
    }

    /**
     * Shows the footer: the end view when noMore, else the loading text.
     */
    public void setFooterViewStatus(boolean noMore) {
        mLoadingMore = false;
        mLoadingView.setVisibility(noMore ? GONE : VISIBLE);
        mEndView.setVisibility(noMore ? VISIBLE : GONE);
        // The containment check keeps repeated status calls from adding the footer row more than
        // once.
        if (!mFooters.views.contains(mFooterView)) {
            mFooters.add(mFooterView);
        }
    }

    public void setFooterViewGone(boolean gone) {
        // Hides the frame but keeps its row in the footer adapter, so row counts and grid spans
        // still include it.
        mFooterView.setVisibility(gone ? GONE : VISIBLE);
    }

    @Override
    public void onRefreshComplete() {
        // Cleared before the superclass ends the refresh, so a new page can be requested
        // afterwards.
        mLoadingMore = false;
        super.onRefreshComplete();
    }

    /**
     * Hides the list until its data arrives or hideShimmerAdapter is called.
     */
    public void showShimmerAdapter() {
        // INVISIBLE keeps the list's space in the layout while its rows are hidden.
        mRecyclerView.setVisibility(INVISIBLE);
    }

    public void hideShimmerAdapter() {
        mRecyclerView.setVisibility(VISIBLE);
    }

    /**
     * Shows a list of views as rows, each in its own holder frame.
     */
    private static class ViewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<View> views = new ArrayList<>();

        void add(View view) {
            views.add(view);
            notifyItemInserted(views.size() - 1);
        }

        void remove(View view) {
            int index = views.indexOf(view);
            if (index >= 0) {
                views.remove(index);
                notifyItemRemoved(index);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view gets a plain FrameLayout holder; with a single view type all holders are
            // interchangeable, and the actual view is placed at bind time.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View view = views.get(position);
            // The view is already in this holder, so rebinding does no work.
            if (view.getParent() == frame) {
                return;
            }
            // A recycled holder may still contain another view, and the view may still sit in an
            // old holder; Android allows a view only one parent, so both links are broken before
            // addView.
            frame.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
