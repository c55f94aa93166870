/*
 * ViewHolder that caches findViewById results per view id, so repeated binds of the same row skip
 * the view tree search.
 */
package tv.aniu.dzlc.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public static RecyclerViewHolder createViewHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    /**
     * 根据id获取控件
     */
    public <T extends View> T getView(int viewId) {
        // A missing id caches null, so later calls for that id search the tree again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong T, such as a non-TextView in setText, fails with
        // ClassCastException at the caller.
        return (T) view;
    }

    /**
     * 给一个控件设置文本
     */
    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
