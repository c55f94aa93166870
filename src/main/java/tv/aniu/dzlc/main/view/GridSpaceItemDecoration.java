/*
 * Gives every RecyclerView item an mSpace offset on all four sides. Neighbouring items therefore
 * end up 2 × mSpace apart and edge items mSpace from the list edge, for example 16 and 8 when
 * mSpace is 8.
 */
package tv.aniu.dzlc.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public GridSpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    /**
     * Public and read on each getItemOffsets call, so a change takes effect from the next layout
     * pass.
     */
    public int mSpace;



    /**
     * 定义GridLayoutManager时的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = mSpace;
        outRect.bottom = mSpace;
        // 每行中间的格子左右间距设为mSpace
        if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = outRect.right = mSpace;
        }
    }
}
