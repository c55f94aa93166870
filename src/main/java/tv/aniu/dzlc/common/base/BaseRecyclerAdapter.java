/*
 * Maps adapter positions to three bands: headers first, then data rows, then footers.
 * getItemViewType encodes a header or footer slot as an offset from one of two base constants, and
 * onCreateViewHolder decodes that type back to the stored view. Data rows are inflated from
 * getItemLayoutId and bound through convert after the header count is subtracted. The click
 * handler recomputes the row index when the click happens.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>公用RecyclerView适配器<br>
 * Rows come from mData (the list passed in, kept by reference); header and footer views sit
 * before and after them. Subclasses give the row layout per view type and bind each row in
 * convert, whose position is the index in mData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * A header's view type is 100000 plus its index, so the second header gets 100001. A type
     * counts as a header only while it stays below TYPE_FOOTER.
     */
    private static final int TYPE_HEADER = 100000;
    /**
     * A footer's view type is 200000 plus its footer index. With 2 headers and 5 rows, position 7
     * gives 200000.
     */
    private static final int TYPE_FOOTER = 200000;

    public Context mContext;
    /**
     * Public, so subclasses may change or replace it; a notify call is needed afterwards for
     * counts and positions to update.
     */
    public List<T> mData;
    public LayoutInflater mInflater;
    /**
     * Each view object here is shown as its own row, in the order the views were added.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        // A null list becomes an empty one, so the counts and position checks never touch null.
        this.mData = data == null ? new ArrayList<>() : data;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Receives the view type of a data row; with the getItemViewType shown here that is always 0.
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract void convert(RecyclerViewHolder holder, int position, int viewType, T data);

    /**
     * Takes an mData index, not an adapter position, so subtract getHeadersCount from a holder
     * position first.
     */
    public T getItemAtPosition(int position) {
        return mData.get(position);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        // Any position from the end of the data rows onward counts as a footer. With 1 header and
        // 3 rows, positions 4 and up match.
        return position >= getHeadersCount() + mData.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh is used because every data row's adapter position moves by one.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    /** Removes every footer view. */
    public void removeFooterView() {
        // The guard skips a redraw when there are no footers to remove.
        if (!mFooterViews.isEmpty()) {
            mFooterViews.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 3 rows and 2 footers give 6 items.
        return getHeadersCount() + mData.size() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return TYPE_HEADER + position;
        } else if (isFooterViewPos(position)) {
            // Example: with 1 header and 3 rows, position 5 gives 200000 + 5 - 1 - 3 = 200001, the
            // second footer.
            return TYPE_FOOTER + position - getHeadersCount() - mData.size();
        }
        // An override that returns other types for data rows must keep them below 100000, or
        // onCreateViewHolder will treat them as header or footer slots.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footers are checked first because footer types also pass the >= TYPE_HEADER test. A type
        // whose index is past the current list, for example after removeFooterView has cleared it,
        // falls through to the row-layout path.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFooterViews.size()) {
            return RecyclerViewHolder.createViewHolder(detached(mFooterViews.get(viewType - TYPE_FOOTER)));
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_FOOTER && viewType - TYPE_HEADER < mHeaderViews.size()) {
            return RecyclerViewHolder.createViewHolder(detached(mHeaderViews.get(viewType - TYPE_HEADER)));
        }
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies the layout params.
        View itemView = mInflater.inflate(getItemLayoutId(viewType), parent, false);
        return RecyclerViewHolder.createViewHolder(itemView);
    }

    /**
     * A header or footer view may still belong to an earlier parent. Removing it first avoids the
     * IllegalStateException Android raises when a child that already has a parent is added again.
     */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Header and footer views are supplied whole when the holder is created, so there is
        // nothing to bind.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        // Example: with 2 headers, adapter position 5 becomes mData index 3.
        final int dataPosition = position - getHeadersCount();
        // Rows bound before setOnItemClickListener was called get no click handler until they are
        // bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens rather than captured, so rows moved
                // since binding report their current index. A detached holder yields -1, which the
                // next check rejects.
                int pos = holder.getBindingAdapterPosition() - getHeadersCount();
                // Also rejects clicks that resolve to a footer slot or to a position past the
                // rows.
                if (pos >= 0 && pos < mData.size()) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
        // The view type is computed again so that convert sees the same type onCreateViewHolder
        // was given.
        convert(holder, dataPosition, getItemViewType(position), mData.get(dataPosition));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Shows the loading dialog of the hosting BaseActivity. */
    public void loadingDialog() {
        // Does nothing when the context is not a BaseActivity, for example an application context.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).loadingDialog();
        }
    }

    /**
     * Like loadingDialog, this does nothing unless the context is a BaseActivity.
     */
    public void closeLoadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).closeLoadingDialog();
        }
    }

    /**
     * Fired only for data rows; clicks on header or footer views never reach it.
     */
    public interface OnItemClickListener {
        /** position is the row's index in mData. */
        void onItemClick(View view, int position);
    }
}
