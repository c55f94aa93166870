/*
 * Base screen for searching: a tabbed pager of SearchFragment pages fed by one shared SearchData
 * response, plus a list of past search keys. Subclasses provide the pager adapter and getData.
 * Every text change calls getData, and the fragments pull the response through callGetData.
 * History is stored as a JSON string array in the "searchhistory" cache file, newest first.
 * onTextEmpty loads it into mData wrapped in header and footer slots, which the history adapter
 * draws by position.
 */
package tv.aniu.dzlc.wintrader.search;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.wintrader.SearchData;

public abstract class BaseSearchActivity extends BaseRecyclerActivity<String> implements SearchFragment.DataCallback {
    public MyEditText searchEdit;
    public PagerSlidingTabStrip mTabStrip;
    // 接口返回的查询数据
    public SearchData mRespose;
    public ArrayList<SearchFragment> fragmentList = new ArrayList<>();

    @Override
    public SearchData callGetData() {
        // If nothing has been fetched yet this triggers getData, then returns whatever mRespose
        // holds at that point.
        if (mRespose == null) {
            getData();
        }
        return mRespose;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ImeUtils.hideImeOutside(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.wintrader_activity_search_stock;
    }

    @Override
    public String getKeyText() {
        // Returns null until initView has bound the edit box.
        if (searchEdit == null) {
            return null;
        }
        return searchEdit.getText().toString();
    }

    @Override
    public BaseRecyclerAdapter<String> initAdapter() {
        return new SearchHistoryAdpter(this, mData);
    }

    public abstract FragmentViewPagerAdapter<SearchFragment> initViewPagerAdapter();

    @Override
    public void initView() {
        super.initView();
        mTabStrip = findViewById(R.id.tab_strip);
        ViewPagerFixed viewPager = findViewById(R.id.viewPager);
        // 必须在设置viewpager之前调用 设置adapter
        viewPager.setAdapter(initViewPagerAdapter());
        mTabStrip.setViewPager(viewPager);

        // The history list has no pull-to-refresh; onTextEmpty refills it instead.
        mPtrRecyclerView.canRefresh = false;
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_search_record));

        searchEdit = findViewById(R.id.ss_search_edit);
        searchEdit.setOnTextChangedListener(this::onSearchTextChanged);

        ImeUtils.showIme(searchEdit);

        mTabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The event payload is a fixed screen label, a fixed area label and the selected
                // tab's title. appName 1 and appName 2 send different event codes, and any other
                // value sends nothing.
                String values[] = new String[3];
                values[0] = "全局搜索";
                values[1] = "Tab区";
                values[2] = ((TextView) mTabStrip.getTab(position)).getText().toString();
                if (1 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2KXFTEMTL", values);
                } else if (2 == AppUtils.appName()) {
                    NzUtils.pushAction("UDE_2LGEDQKGZ", values);
                }
            }
        });
    }

    private void onSearchTextChanged(CharSequence charSequence) {
        getData();
    }

    @Override
    public void onBackPressed() {
        // Back on any later tab returns to the first tab; only from tab 0 does it close the
        // screen.
        if (mTabStrip.getCurrentItem() > 0) {
            selectTab(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Position 0 is the header slot and the last position is the clear-history footer, so only
        // the positions between them hold real keys. Tapping one puts it in the search box, which
        // fires onSearchTextChanged.
        if (position == 0) {
            return;
        }
        if (position == mData.size() - 1) {
            NoticeDialog noticeDialog = new NoticeDialog(this);
            noticeDialog.setTitleText(R.string.sure_clear_history);
            noticeDialog.setPositiveListener(this::clearSearchHistory);
            noticeDialog.show();

            return;
        }

        searchEdit.setText(mData.get(position));
    }

    public void onTextEmpty() {
        List<String> result = JSON.parseArray(ListCacheUtil.getValueFromJsonFile("searchhistory"), String.class);
        mData.clear();

        if (!CollectionUtils.isEmpty(result)) {
            // "0" and "" are placeholders for the header and footer rows, and their text is never
            // shown. For example, history [a, b] makes mData ["0", a, b, ""], size 4.
            mData.add("0");
            mData.addAll(result);
            mData.add("");
        }

        // When no history is stored, mData stays empty and the empty layout is shown.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);

        mAdapter.notifyDataSetChanged();
        closeLoadingDialog();
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory(View v) {
        // Runs only after the user confirms in the dialog. It deletes the stored history and
        // empties the list without reloading it.
        ListCacheUtil.clearJsonFiles("searchhistory");

        mData.clear();
        mAdapter.notifyDataSetChanged();
        setCurrentState(mEmptyState);
    }

    @Override
    public void saveHisStock(String keyText) {
        // Moves keyText to the front. With stored [a, b, c] and key b, the saved list is [b, a,
        // c]; a new key is simply prepended. No length limit is applied here.
        List<String> list = JSON.parseArray(ListCacheUtil.getValueFromJsonFile("searchhistory"), String.class);
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>(1);
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (TextUtils.equals(item, keyText)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            list.remove(index);
        }
        list.add(0, keyText);
        ListCacheUtil.saveValueToJsonFile("searchhistory", JSON.toJSONString(list), null);
    }

    @Override
    public void selectTab(int position) {
        mTabStrip.setCurrentItem(position);
    }
}
