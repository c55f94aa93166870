/*
 * A fragment with four date tabs, one day ahead down to two days back, each showing that day's
 * programme list. A tab tap sets selectDate and tabName, then getData fetches the list for that
 * date, keeps the matching entries in mData and scrolls to the one running now. It then calls
 * getCcLive, which fetches the same day's recordings and passes a filtered list to the adapter.
 * curDate holds the day-of-week of the last relabel, so becoming visible relabels the tabs and
 * reloads only after the day changes.
 */
package tv.aniu.dzlc.main.live;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;

public class UgcReplayFragment extends BaseRecyclerFragment<DZCJReplayData.DataBean> {

    /**
     * Each tab row has a weekday label, a date label and an underline, all toggled together by
     * changeTabSelect.
     */
    private TextView tvWeekOne, tvDataOne, tvLineOne;
    private TextView tvWeekTwo, tvDateTwo, tvLineTwo;
    private TextView tvWeekThree, tvDataThree, tvLineThree;
    private TextView tvWeekFour, tvDataFour, tvLineFour;
    private View mErrorView;
    /**
     * Starts as the today label to match tab two, and is handed to the adapter on every list
     * response.
     */
    private String tabName = "今天";
    /**
     * The date string sent as prgDate, and also compared against each entry's date and against the
     * date captured for a request.
     */
    private String selectDate;
    /**
     * Calendar.DAY_OF_WEEK runs from 1 to 7, so 0 means the tab labels have never been set.
     */
    private int curDate;

    public static BaseRecyclerFragment<DZCJReplayData.DataBean> newInstance() {
        return new UgcReplayFragment();
    }

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_ugc_replay;
    }

    @Override
    public void getData() {
        // Paging is off because one request returns the whole day.
        canLoadMore = false;

        // When offline, the error view replaces the list and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(false);
            return;
        }

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("productId", "012");
        map.put("prgType", "3");
        map.put("prgDate", selectDate);
        // Captured so a late reply can be compared with selectDate, which a tab tap may change
        // while the request is in flight.
        final String requestDate = selectDate;

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryCurrentDatePrg(map).execute(new Callback4List<DZCJReplayData.DataBean>(getClass().getSimpleName()) {
            @Override
            public void onAfter() {
                // Skips view work once the host is finishing or the fragment is detached.
                if (isHostFinishOrSelfDetach()) return;
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                hiddenView(false);
            }

            @Override
            public void onResponse(List<DZCJReplayData.DataBean> response) {
                if (isHostFinishOrSelfDetach()) return;
                // A reply for a date that is no longer selected is ignored.
                if (!TextUtils.equals(requestDate, selectDate)) return;
                if (response == null) return;

                // Clearing first means the previous tab's items never mix with the new day.
                mData.clear();
                DZCJReplayData.DataBean dataLive = null;
                for (DZCJReplayData.DataBean dataBean : response) {
                    // The loop stops at the first entry with another date, so same-date entries
                    // are kept only while they lead the response.
                    if (!TextUtils.equals(selectDate, dataBean.getPrgdate())) {
                        break;
                    }
                    mData.add(dataBean);

                    // Seconds are appended to build full timestamps. With an entry from 09:00 to
                    // 10:00 and the time now 09:30, the end is after now and the start is not, so
                    // the entry is marked live. If several match, the last one wins.
                    String endTime = dataBean.getPrgdate() + " " + dataBean.getPrgendtime() + ":00";
                    String startTime = dataBean.getPrgdate() + " " + dataBean.getPrgstarttime() + ":00";
                    if (DateUtils.afterCurrent(endTime) && !DateUtils.afterCurrent(startTime)) {
                        dataLive = dataBean;
                    }
                }

                // Runs after every accepted reply, including an empty one, so recordings follow
                // the selected date.
                getCcLive();

                if (dataLive != null) {
                    mPtrRecyclerView.scrollToPositionWithOffset(mData.indexOf(dataLive));
                } else {
                    mPtrRecyclerView.scrollToPosition(0);
                }
                ((UgcProgramAdapter) mAdapter).setTabName(tabName);
                mAdapter.notifyDataSetChanged();
                // An empty day shows the error view instead of the list.
                hiddenView(!mData.isEmpty());
            }
        });
    }

    /**
     * Requests the first page, up to 50 items, of recordings covering the whole selected day from
     * 00:00 to 23:59.
     */
    private void getCcLive() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("startTime", selectDate + " 00:00");
        map.put("endTime", selectDate + " 23:59");
        map.put("pagerNo", "1");
        map.put("pageSize", "50");
        map.put("roomId", "9CCF0890114A099E9C33DC5901307461");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryCcLive(map)
                .execute(new Callback4Data<ReplayBean>() {
                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(ReplayBean response) {
                        if (isHostFinishOrSelfDetach()) return;
                        if (response == null) return;
                        if (mData == null) return;

                        List<ReplayBean.ContentBean> data = new ArrayList<>();
                        UgcProgramAdapter adapter = (UgcProgramAdapter) mAdapter;
                        for (ReplayBean.ContentBean bean : response.getContent()) {
                            // Keeps only recordings whose status is 1 and whose start and end
                            // times pass DateUtils.calculateDifference with 20.
                            if (bean.getRecordStatus() == 1 && DateUtils.calculateDifference(bean.getStartTime(), bean.getEndTime(), 20)) {
                                data.add(bean);
                            }
                        }
                        // The kept recordings are reversed from their response order before
                        // reaching the adapter.
                        Collections.reverse(data);
                        // Recordings go to the adapter apart from mData, and the notify redraws
                        // both.
                        adapter.setList(data);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<DZCJReplayData.DataBean> initAdapter() {
        // The adapter gets the same mData list, so clearing and refilling it in getData is shown
        // after notify.
        return new UgcProgramAdapter(mContext, mData);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Pull-to-refresh is off, so reloads come only from tab taps and from the day-change
        // check.
        mPtrRecyclerView.canRefresh = false;

        // Defaults to today so the date agrees with tab two, which initCurrentDatePrg highlights.
        selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        tvWeekOne = (TextView) view.findViewById(R.id.tv_time_week_one);
        tvDataOne = (TextView) view.findViewById(R.id.tv_time_data_one);
        tvLineOne = (TextView) view.findViewById(R.id.tv_line_one);

        tvWeekTwo = (TextView) view.findViewById(R.id.tv_time_week_two);
        tvDateTwo = (TextView) view.findViewById(R.id.tv_time_data_two);
        tvLineTwo = (TextView) view.findViewById(R.id.tv_line_two);

        tvWeekThree = (TextView) view.findViewById(R.id.tv_time_week_three);
        tvDataThree = (TextView) view.findViewById(R.id.tv_time_data_three);
        tvLineThree = (TextView) view.findViewById(R.id.tv_line_three);

        tvWeekFour = (TextView) view.findViewById(R.id.tv_time_week_four);
        tvDataFour = (TextView) view.findViewById(R.id.tv_time_data_four);
        tvLineFour = (TextView) view.findViewById(R.id.tv_line_four);

        mErrorView = view.findViewById(R.id.layout_ugc_replay_error);

        ImageView ivUgcIcon = (ImageView) view.findViewById(R.id.iv_ugc_icon);
        if (AppUtils.appName() == 1) {
            ivUgcIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ugc_dzcj));
        } else {
            ivUgcIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ugc_anzt));
        }

        // The day offsets are +1 for ly_one, 0 for ly_two, -1 for ly_three and -2 for ly_four.
        view.findViewById(R.id.ly_one).setOnClickListener(v -> selectTomorrow(v));
        view.findViewById(R.id.ly_two).setOnClickListener(v -> selectToday(v));
        view.findViewById(R.id.ly_three).setOnClickListener(v -> selectYesterday(v));
        view.findViewById(R.id.ly_four).setOnClickListener(v -> selectDayBeforeYesterday(v));
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Relabelling and reloading happen only when initCurrentDatePrg sees a new day-of-week.
        if (visible) {
            initCurrentDatePrg();
        }
    }

    /**
     * True shows the list and hides the error view, false does the reverse, so exactly one of them
     * is visible.
     */
    private void hiddenView(boolean isVisible) {
        if (isVisible) {
            mErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * selectDate and tabName must be set before getData, which reads both and captures selectDate
     * for the stale-reply check.
     */
    private void selectTomorrow(View v) {
        changeTabSelect(1);
        selectDate = DateUtils.getCurrentTimeNextDayByFormat(1, DateUtils.FORMAT_DAY_DATE_TIME);
        tabName = "明天";
        NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", "明天");

        getData();
    }

    private void selectToday(View v) {
        changeTabSelect(2);
        selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", "今天");
        tabName = "今天";

        getData();
    }

    private void selectYesterday(View v) {
        changeTabSelect(3);
        selectDate = DateUtils.getCurrentTimeNextDayByFormat(-1, DateUtils.FORMAT_DAY_DATE_TIME);
        tabName = "昨天";
        NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", "昨天");

        getData();
    }

    private void selectDayBeforeYesterday(View v) {
        changeTabSelect(4);
        selectDate = DateUtils.getCurrentTimeNextDayByFormat(-2, DateUtils.FORMAT_DAY_DATE_TIME);
        tabName = "前天";
        NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", "前天");

        getData();
    }

    /**
     * Accepts 1 to 4; any other value deselects every tab. The selected weekday label is also set
     * bold.
     */
    private void changeTabSelect(int which) {
        tvWeekOne.setSelected(which == 1);
        tvWeekOne.setTypeface(Typeface.defaultFromStyle(which == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvDataOne.setSelected(which == 1);
        tvLineOne.setSelected(which == 1);

        tvWeekTwo.setSelected(which == 2);
        tvWeekTwo.setTypeface(Typeface.defaultFromStyle(which == 2 ? Typeface.BOLD : Typeface.NORMAL));
        tvDateTwo.setSelected(which == 2);
        tvLineTwo.setSelected(which == 2);

        tvWeekThree.setSelected(which == 3);
        tvWeekThree.setTypeface(Typeface.defaultFromStyle(which == 3 ? Typeface.BOLD : Typeface.NORMAL));
        tvDataThree.setSelected(which == 3);
        tvLineThree.setSelected(which == 3);

        tvWeekFour.setSelected(which == 4);
        tvWeekFour.setTypeface(Typeface.defaultFromStyle(which == 4 ? Typeface.BOLD : Typeface.NORMAL));
        tvDataFour.setSelected(which == 4);
        tvLineFour.setSelected(which == 4);
    }

    private void initCurrentDatePrg() {
        // The first call always proceeds because curDate is 0. After that, if the last value was 3
        // and today is also 3, nothing happens. If today is 4, the labels are rebuilt.
        if (curDate != 0 && curDate == Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
            return;

        // This is false on the first call, so that call only sets labels and selection and fetches
        // nothing.
        boolean dayChanged = curDate != 0;
        curDate = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        String iDate = DateUtils.getMonthDay(1);
        String iW = DateUtils.getWeek(iDate);
        // Keeps characters 5 through 9 of the getMonthDay string, which must therefore be at least
        // ten characters long.
        tvDataOne.setText(iDate.substring(5, 10));
        tvWeekOne.setText(iW);

        String date = DateUtils.getMonthDay(0);
        // Only the date label is set for tab two, not its weekday label.
        tvDateTwo.setText(date.substring(5, 10));

        String diDate = DateUtils.getMonthDay(-1);
        String week = DateUtils.getWeek(diDate);
        tvWeekThree.setText(week);
        tvDataThree.setText(diDate.substring(5, 10));

        String myDate = DateUtils.getMonthDay(-2);
        String myW = DateUtils.getWeek(myDate);
        tvWeekFour.setText(myW);
        tvDataFour.setText(myDate.substring(5, 10));

        // Any tab selected on the previous day is reset to today, since the old offsets now point
        // to different dates.
        changeTabSelect(2);
        selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        tabName = "今天";
        if (dayChanged) getData();
    }
}
