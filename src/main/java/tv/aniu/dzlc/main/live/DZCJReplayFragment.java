/*
 * Shows four date tabs (the day before yesterday, yesterday, today and tomorrow) above a list of
 * replay entries fetched from the server for the chosen day. initView binds the tab views, labels
 * them through setTabData, builds the recycler view around the shared mList, and finally selects
 * the today tab, which also triggers the first load. A tab tap sets selectDate, tells the adapter
 * whether the day is tomorrow, and calls changeTabSelect, which restyles all four tabs and then
 * calls getData. getData sends selectDate to the server and, from the reply, shows either the list
 * or the error view.
 */
package tv.aniu.dzlc.main.live;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.NzUtils;

public class DZCJReplayFragment extends BaseFragment {
    /**
     * Tabs are numbered from the right in time: the "Four" views hold the day before yesterday,
     * "Three" yesterday, "Two" today and "One" tomorrow, each with a date, weekday and underline
     * view.
     */
    private TextView lineFour, weekFour, dayFour;
    private TextView lineThree, weekThree, dayThree;
    private TextView lineTwo, weekTwo, dayTwo;
    private TextView lineOne, weekOne, dayOne;
    /**
     * Sent as prgDate by getData; it starts as today to match the tab initView selects, and the
     * response callback compares against it to drop stale replies.
     */
    private String selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
    private PtrRecyclerView recyclerView;
    private DZCJReplayAdapter adapter;
    private View mErrorView;
    /**
     * The adapter holds this same list, so getData refills it in place and then calls
     * notifyDataSetChanged rather than creating a new adapter.
     */
    private List<DZCJReplayData.DataBean> mList = new ArrayList<>();

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_dzcj_replay;
    }

    @Override
    public void initView(View rootView) {
        //four
        dayFour = rootView.findViewById(R.id.tv_time_data_four);
        weekFour = rootView.findViewById(R.id.tv_time_week_four);
        lineFour = rootView.findViewById(R.id.tv_line_four);
        //three
        dayThree = rootView.findViewById(R.id.tv_time_data_three);
        weekThree = rootView.findViewById(R.id.tv_time_week_three);
        lineThree = rootView.findViewById(R.id.tv_line_three);
        //two
        dayTwo = rootView.findViewById(R.id.tv_time_data_two);
        weekTwo = rootView.findViewById(R.id.tv_time_week_two);
        lineTwo = rootView.findViewById(R.id.tv_line_two);
        //one
        dayOne = rootView.findViewById(R.id.tv_time_data_one);
        weekOne = rootView.findViewById(R.id.tv_time_week_one);
        lineOne = rootView.findViewById(R.id.tv_line_one);

        // Must follow the lookups above, since setTabData writes into the date and weekday views.
        setTabData();

        mErrorView = rootView.findViewById(R.id.layout_ugc_replay_error);
        recyclerView = rootView.findViewById(R.id.ptrRecyclerView);
        recyclerView.canRefresh = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DZCJReplayAdapter(mContext, mList);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.ly_four).setOnClickListener(this);
        rootView.findViewById(R.id.ly_three).setOnClickListener(this);
        rootView.findViewById(R.id.ly_two).setOnClickListener(this);
        rootView.findViewById(R.id.ly_one).setOnClickListener(this);
        // Placed last because changeTabSelect ends in getData, whose callback uses recyclerView,
        // adapter and mErrorView, which must already exist.
        changeTabSelect(2);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A second tap within the short window is dropped, so one gesture sends only one request.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ly_four) {
            // The offsets here (-2, -1, 0, +1 days) match the ones setTabData used for the labels,
            // so each tab requests the day it displays.
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-2, DateUtils.FORMAT_DAY_DATE_TIME);
            changeTabSelect(4);
            NzUtils.pushAction("UDE_2TP3UXER9", "直播", "回看区", "前天");
            adapter.setTomorrow(false);
        } else if (id == R.id.ly_three) {
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-1, DateUtils.FORMAT_DAY_DATE_TIME);
            changeTabSelect(3);
            adapter.setTomorrow(false);
            NzUtils.pushAction("UDE_2TP3UXER9", "直播", "回看区", "昨天");
        } else if (id == R.id.ly_two) {
            selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
            adapter.setTomorrow(false);
            changeTabSelect(2);
            NzUtils.pushAction("UDE_2TP3UXER9", "直播", "回看区", "今天");
        } else if (id == R.id.ly_one) {
            // Only this tab sets the adapter's tomorrow flag to true; every other branch resets it
            // to false, so the flag follows the last tapped tab.
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(1, DateUtils.FORMAT_DAY_DATE_TIME);
            adapter.setTomorrow(true);
            changeTabSelect(1);
            NzUtils.pushAction("UDE_2TP3UXER9", "直播", "回看区", "明天");
        }
    }

    /**
     * For pos 1 to 4, exactly one tab gets the selected state and a bold weekday while the rest
     * are cleared; any other value clears all four. Every call reloads, including a tap on the tab
     * already selected.
     */
    private void changeTabSelect(int pos) {
        weekOne.setSelected(pos == 1);
        weekOne.setTypeface(Typeface.defaultFromStyle(pos == 1 ? Typeface.BOLD : Typeface.NORMAL));
        dayOne.setSelected(pos == 1);
        lineOne.setSelected(pos == 1);

        weekTwo.setSelected(pos == 2);
        weekTwo.setTypeface(Typeface.defaultFromStyle(pos == 2 ? Typeface.BOLD : Typeface.NORMAL));
        dayTwo.setSelected(pos == 2);
        lineTwo.setSelected(pos == 2);

        weekThree.setSelected(pos == 3);
        weekThree.setTypeface(Typeface.defaultFromStyle(pos == 3 ? Typeface.BOLD : Typeface.NORMAL));
        dayThree.setSelected(pos == 3);
        lineThree.setSelected(pos == 3);

        weekFour.setSelected(pos == 4);
        weekFour.setTypeface(Typeface.defaultFromStyle(pos == 4 ? Typeface.BOLD : Typeface.NORMAL));
        dayFour.setSelected(pos == 4);
        lineFour.setSelected(pos == 4);
        getData();
    }

    private void getData() {
        // The dialog is closed in onAfter, which runs for both the error and the success paths.
        loadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("productId", "001");
        map.put("prgDate", selectDate);
        // Captures the date this request is for, since selectDate may change before the reply
        // arrives.
        final String requestDate = selectDate;
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .queryDzcjReplayData(map).execute(new Callback4List<DZCJReplayData.DataBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                Log.e("AAAAAAAA", "VVVVV-->" + response.getMsg());
                // The error view covers the list, but mList keeps its previous entries.
                hiddenView(false);
            }

            @Override
            public void onResponse(List<DZCJReplayData.DataBean> data) {
                super.onResponse(data);
                // A reply for a date that is no longer selected is ignored.
                if (!TextUtils.equals(requestDate, selectDate)) return;
                // An empty or null reply also shows the error view and leaves the earlier entries
                // in mList untouched, only hidden.
                if (data == null || data.size() == 0) {
                    hiddenView(false);
                } else {
                    mList.clear();
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                    hiddenView(true);
                    recyclerView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows the list, false shows the
     * error layout.
     */
    private void hiddenView(boolean hasData) {
        if (hasData) {
            mErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Labels come from the clock when the view is built; within this class only initView calls
     * this method, so they are not recomputed later.
     */
    private void setTabData() {
        Date date = new Date();
        Date twoDaysAgo = DateUtils.operatorSpecifyDate(date, -2, false);
        Date yesterday = DateUtils.operatorSpecifyDate(date, -1, false);
        Date tomorrow = DateUtils.operatorSpecifyDate(date, 1, false);

        dayFour.setText(DateUtils.FORMAT_MM_DD.format(twoDaysAgo));
        weekFour.setText(DateUtils.getWeek(twoDaysAgo));
        dayThree.setText(DateUtils.FORMAT_MM_DD.format(yesterday));
        weekThree.setText(DateUtils.getWeek(yesterday));
        dayTwo.setText(DateUtils.FORMAT_MM_DD.format(date));
        weekTwo.setText(DateUtils.getWeek(date));
        dayOne.setText(DateUtils.FORMAT_MM_DD.format(tomorrow));
        weekOne.setText(DateUtils.getWeek(tomorrow));
    }
}
