/*
 * Holds a horizontal RecyclerView with a PagerSnapHelper, so swipes settle on whole pages, and a
 * self-reposting Runnable that scrolls one page ahead every INTERVAL ms. As a
 * LifecycleEventObserver it only plays once it is registered with a lifecycle: ON_RESUME starts
 * the loop and ON_PAUSE stops it.
 */
package tv.aniu.dzlc.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner that shows the adapter's items one page at a time and turns to the next page every 3 s
 * while its lifecycle owner is resumed.
 */
public class BannerLayout extends FrameLayout implements LifecycleEventObserver {
    private static final long INTERVAL = 3000;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    /**
     * Prevents a second ON_RESUME from posting a second copy of mNextPage while one is already
     * queued.
     */
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                // Wraps after the last item: with 4 items and item 3 first visible, the next is 0.
                // With nothing laid out, findFirstVisibleItemPosition gives -1, so the next is
                // also 0.
                int next = (mLayoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                mRecyclerView.smoothScrollToPosition(next);
            }
            // Reposts even with 0 or 1 items, so turning starts once enough items arrive.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && !mPlaying) {
            mPlaying = true;
            postDelayed(mNextPage, INTERVAL);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            mPlaying = false;
            // Removing the queued Runnable is what ends the loop, since otherwise it reposts
            // itself.
            removeCallbacks(mNextPage);
        }
    }
}
