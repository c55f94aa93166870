/*
 * Shows an intraday minute chart with marked events, plus a paged list of the same items, and
 * refreshes both on a timer while the fragment is visible. Each refresh runs getData and then
 * getSzData, which draws the minute line and then requests list page 1 for that trade date.
 * setNewFkData merges the reply into the shared mData, then setFkViewData filters the trade day's
 * items for the chart, in that order. Scrolling to the end loads more pages through loadNextPage,
 * and those only append to the list. Legend taps toggle three chart series, and tapping a chart
 * mark scrolls the list to that position.
 */
package tv.aniu.dzlc.stocks.market;

import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.wintrader.widget.FKChartView;

public class FengKouFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {

    /**
     * Each tick runs getData again. 30 * 1000 is 30 seconds in milliseconds, and Integer.MAX_VALUE
     * keeps the count from running out by itself. The timer runs only between the start and cancel
     * calls in onVisibilityChanged.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30 * 1000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            getData();
        }
    });

    @Override
    public int getContentViewResourceId() {
        return R.layout.fragment_feng_kou;
    }

    public OnLoadMoreListener mLoadMoreListener = () -> loadNextPage();

    /**
     * canLoadMore blocks another page request until the previous reply is appended and sets it
     * back to true, so repeated load-more callbacks cannot skip pages.
     */
    private void loadNextPage() {
        if (canLoadMore) {
            canLoadMore = false;
            page++;
            getFkListData(String.valueOf(page), true, null);
        }
    }

    private TextView fkView;
    private View fkPoint;
    private TextView hgView;
    private View hgPoint;
    private TextView tgView;
    private View tgPoint;

    @Override
    public void initView(View view) {
        super.initView(view);
        chartView = view.findViewById(R.id.fk_chart);
        chartView.setOnFkClickListener(new FKChartView.OnFkClickListener() {
            @Override
            public void onClick(int position) {
                // The chart reports a list position, which is used as-is for scrolling.
                mPtrRecyclerView.scrollToPosition(position);
            }
        });
        mPtrRecyclerView.canRefresh = true;

        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);

        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);

        view.findViewById(R.id.fk_fk_layout).setOnClickListener(this);
        view.findViewById(R.id.fk_hg_layout).setOnClickListener(this);
        view.findViewById(R.id.fk_tg_layout).setOnClickListener(this);
        fkPoint = view.findViewById(R.id.fk_fk_point);
        fkView = view.findViewById(R.id.fk_fk_text);
        hgPoint = view.findViewById(R.id.fk_hg_point);
        hgView = view.findViewById(R.id.fk_hg_text);
        tgPoint = view.findViewById(R.id.fk_tg_point);
        tgView = view.findViewById(R.id.fk_tg_text);
    }

    private FKChartView chartView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // A selected legend means its series is hidden. Each branch reads the old state first: a
        // hidden series gets its colored dot back and a shown one turns gray. The state then
        // flips, and the chart receives the new value.
        if (viewId == R.id.fk_fk_layout) {
            if (v.isSelected()) {
                fkPoint.setBackgroundResource(R.drawable.bg_red_radius_27);
                fkView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            } else {
                fkPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                fkView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideFk(v.isSelected());
        } else if (viewId == R.id.fk_hg_layout) {
            if (v.isSelected()) {
                hgPoint.setBackgroundResource(R.drawable.bg_blue_radius_27);
                hgView.setTextColor(Color.parseColor("#4B4F63"));
            } else {
                hgPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                hgView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideHg(v.isSelected());

        } else if (viewId == R.id.fk_tg_layout) {
            if (v.isSelected()) {
                tgPoint.setBackgroundResource(R.drawable.bg_gold_radius_27);
                tgView.setTextColor(Color.parseColor("#996633"));
            } else {
                tgPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                tgView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideTg(v.isSelected());
        }
    }

    /**
     * Moves times in the midday break to its start. hhmm packs the time as hours * 100 + minutes,
     * so 12:15 is 1215 and becomes 11:30:00, while 11:29 and 13:00 stay unchanged. The result uses
     * FORMAT_DATE_TIME, the same format that createTime is parsed with.
     */
    private String correctTime(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int mm = calendar.get(Calendar.MINUTE);
        int hh = calendar.get(Calendar.HOUR_OF_DAY);
        int hhmm = hh * 100 + mm;
        if (hhmm < 1300 && hhmm >= 1130) {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 11, 30, 0);
        }
        return DateUtils.FORMAT_DATE_TIME.format(calendar.getTime());
    }

    private void getSzData() {
        RetrofitHelper
                .getInstance()
                .getStockApi(StockApi.class)
                .getHomeStockData()
                .execute(new RetrofitCallBack<RResponse4Data<HomeStockBean>>() {

                    @Override
                    public void onResponse(RResponse4Data<HomeStockBean> data) {
                        super.onResponse(data);
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        HomeStockBean.MinuteData minutedata = data.getData().getMinutedata();
                        ParsePosition pos = new ParsePosition(0);
                        // The minute line is set before the list request, so the event marks are
                        // laid over the current day's data.
                        chartView.setMinData(minutedata.getMindataSimplify(), minutedata.getPreclose());
                        // The trade date passes through to setFkViewData, which keeps only items
                        // from that day for the chart.
                        getFkListData("1", false, DateUtils.FORMAT_DAY_YMD.parse(minutedata.getTradedate(), pos));
                    }
                });
        // This check runs as soon as the request is queued, not after its reply. When
        // judgeIsSetBiddingTime is false, it stops further polling.
        if (!AppUtils.judgeIsSetBiddingTime()) {
            mTimeCount.cancel();
        }
    }

    public void getFkListData(String pageNo, boolean append, Date date) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Pages hold 50 items and are numbered from 1.
        map.put("pageNo", pageNo);
        map.put("pageSize", String.valueOf(50));
        map.put("bizId", "108");
        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .newqueryQuestion(map)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        // Runs for both paging and polling replies and ends the pull-to-refresh
                        // indicator.
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);

                        // Paging replies only append to the list. Polling replies are merged into
                        // the list first and then fed to the chart. setFkViewData rewrites
                        // createTime on the same bean objects, so the list also shows the
                        // corrected times.
                        if (append) {
                            mData.addAll(data);
                            mAdapter.notifyDataSetChanged();
                            canLoadMore = true;
                        } else {
                            setNewFkData(data);
                            setFkViewData(data, date);
                        }
                    }
                });
    }


    /**
     * Keeps the leading items whose createTime falls on the trade date and stops at the first one
     * that does not, so it relies on the reply being newest first. Each kept item's time is
     * clamped by correctTime, and the result is sorted oldest first for the chart. A reply of
     * 14:00, 12:10 and 10:00 becomes 10:00, 11:30 and 14:00.
     */
    private void setFkViewData(List<LiveChatBean.DataBean> dataBeans, Date date) {
        List<LiveChatBean.DataBean> fkList = new ArrayList<>();
        for (LiveChatBean.DataBean dataBean : dataBeans) {
            ParsePosition pos = new ParsePosition(0);
            Date createTime = DateUtils.FORMAT_DATE_TIME.parse(String.valueOf(dataBean.getCreateTime()), pos);
            if (DateUtils.isSameDay(date, createTime)) {
                dataBean.setCreateTime(correctTime(createTime));
                fkList.add(dataBean);
            } else {
                break;
            }
        }
        Collections.sort(fkList, (o1, o2) -> Long.compare(DateUtils.getTimeToLong(o1.getCreateTime()), DateUtils.getTimeToLong(o2.getCreateTime())));
        chartView.setFkData(fkList);
    }

    /**
     * After a refresh the list is empty and takes the whole page. Otherwise the leading items
     * newer than the current top are prepended; for example, with the top at 10:05 and a reply of
     * 10:20, 10:10, 10:05, the first two are added. If every item is newer, the list is replaced
     * by the page and paging starts again from page 1.
     */
    private void setNewFkData(List<LiveChatBean.DataBean> dataBeans) {
        if (mData.isEmpty()) {
            mData.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            // The top item's time may already have been clamped by an earlier setFkViewData, so
            // each reply item is clamped before comparing, which keeps both times on the same
            // scale.
            long newTime = DateUtils.getTimeToLong(mData.get(0).getCreateTime());
            for (int i = 0; i < dataBeans.size(); i++) {
                LiveChatBean.DataBean dataBean = dataBeans.get(i);
                ParsePosition pos = new ParsePosition(0);
                Date createTime = DateUtils.FORMAT_DATE_TIME.parse(String.valueOf(dataBean.getCreateTime()), pos);
                String time = correctTime(createTime);
                long itemTime = DateUtils.getTimeToLong(time);
                if (itemTime > newTime) {
                    if (i == dataBeans.size() - 1) {
                        mData.clear();
                        mData.addAll(dataBeans);
                        mAdapter.notifyDataSetChanged();
                        page = 1;
                    }
                    continue;
                }
                // When i is 0, the first reply item is not newer than the top, so nothing is
                // added.
                if (i > 0) {
                    List<LiveChatBean.DataBean> newData = dataBeans.subList(0, i);
                    mData.addAll(0, newData);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onPreRefresh() {
        super.onPreRefresh();
        // Emptying mData here makes the next setNewFkData take the empty branch and load the whole
        // page.
        mData.clear();
    }

    @Override
    public BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        // The adapter holds the same mData list, so changes followed by notifyDataSetChanged show
        // up in the list.
        return new FkAdapter(mContext, mData);
    }

    @Override
    public void getData() {
        getSzData();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // 可见并且视图创建了
        if (isVisible && isCreateView) {
            mTimeCount.start();
        } else if (!isVisible) {
            mTimeCount.cancel();
        }
    }
}
