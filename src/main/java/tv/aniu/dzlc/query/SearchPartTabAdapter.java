/*
 * Shows a row of string tabs where at most one, the one equal to selectTab, is marked selected.
 * convert compares each title to it with TextUtils.equals.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class SearchPartTabAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Starts null, so no tab is selected before setSelectTab is called; getSelectTab returns null
     * then and "" after a deselect.
     */
    private String selectTab;

    public SearchPartTabAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_part_tab;
    }

    public String getSelectTab() {
        return selectTab;
    }

    /**
     * Setting the already-selected tab clears it, so two calls with "A" give "A" then "". No
     * notify happens here, so the caller must refresh the list for the tabs to redraw.
     */
    public void setSelectTab(String tab) {
        if (TextUtils.equals(selectTab, tab)) {
            this.selectTab = "";
        } else {
            this.selectTab = tab;
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, String title) {
        TextView tv_title = holder.getView(R.id.tv_tab_title);
        tv_title.setText(title);
        if (TextUtils.equals(title, selectTab)) {
            tv_title.setSelected(true);
        } else {
            tv_title.setSelected(false);
        }
    }
}
