package tv.aniu.dzlc.weidgt;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists inside scroll views: with a wrap_content RecyclerView it
 * measures all its rows (RecyclerView's auto-measure).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
