/*
 * Shows the user's Q&A earnings: three totals at the top loaded by getIncome, and a list of share
 * records loaded 10 per page by getNewsList with pull-to-refresh and automatic load-more. The page
 * to request is kept in pageNumber, which PageCounter reads and changes. refresh resets it to 1,
 * and each non-empty reply advances it by one. A "refreshmoneynus" event on EventBus reloads the
 * totals. Non-guest users also get a withdraw button that opens ExtractionMoneyActivity with the
 * withdrawable amount.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import androidx.collection.ArrayMap;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.QuestionMoneyBean;
import tv.aniu.dzlc.bean.QuestionProfitBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;

public class AnswerMoneyFragment extends BaseFragment {

    public TextView tvName2;
    public TextView tvName3;
    public TextView tvNums3;
    public TextView tvNums2;
    public TextView tvNums1;
    public TextView tvNums4;
    public TextView tvName1;
    public RecyclerView recyclerView;
    public MyAnswerMoneyAdapter mAdapter;
    public PtrClassicFrameLayout refresh;
    /**
     * Holds the next page to request, starting at 1. It is shared with PageCounter and captured by
     * each request so that stale replies can be spotted.
     */
    public int pageNumber = 1;

    /**
     * PageCounter has no state of its own, because it works directly on pageNumber.
     */
    private PageCounter pageInfo = new PageCounter();

    /**
     * Tapping the empty view reloads the list from page 1.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(tv.aniu.dzlc.wgp.R.layout.stub_view_empty, recyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return view;
    }

    private void getIncome() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getQuestionMoney(params).execute(new Callback4Data<QuestionMoneyBean>() {
            @Override
            public void onResponse(QuestionMoneyBean response) {
                // tvNums4 receives the withdrawable amount that the withdraw button later parses
                // as a float.
                tvNums1.setText(response.getProfit());
                tvNums2.setText(response.getExtracted());
                tvNums4.setText(response.getCanExtract());
            }
        });
    }

    public TextView tvTips;

    @Override
    public int getContentViewResourceId() {
        return tv.aniu.dzlc.wgp.R.layout.layout_user_money;
    }

    @Override
    public void initView(View view) {
        // The check avoids registering twice, because EventBus throws when the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.findViewById(tv.aniu.dzlc.wgp.R.id.tips_tab_layout).setVisibility(View.GONE);
        tvTips = view.findViewById(tv.aniu.dzlc.wgp.R.id.tv_tips);
        tvTips.setText("分成记录");
        recyclerView = view.findViewById(tv.aniu.dzlc.wgp.R.id.recyclerView);
        recyclerView = view.findViewById(tv.aniu.dzlc.R.id.recyclerView);
        refresh = view.findViewById(tv.aniu.dzlc.R.id.refresh);
        refresh.setPullToRefresh(true);
        view.findViewById(tv.aniu.dzlc.wgp.R.id.ll3).setVisibility(View.INVISIBLE);
        view.findViewById(tv.aniu.dzlc.wgp.R.id.ivWenHao).setVisibility(View.GONE);

        refresh.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1800 ms after the pull, right after the header is told to
                // close. The header does not wait for the request itself.
                frame.postDelayed(() -> completeRefresh(), 1800);
            }

            private void completeRefresh() {
                refresh.refreshComplete();
                refresh();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyAnswerMoneyAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyDataView());
        // With auto load-more on, reaching the end of the list calls loadMore, which requests
        // whatever page pageNumber already points to.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        tvName1 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvName1);
        tvName2 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvName2);
        tvName3 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvName3);
        tvNums1 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvNums1);
        tvNums2 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvNums2);
        tvNums3 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvNums3);
        tvNums4 = view.findViewById(tv.aniu.dzlc.wgp.R.id.tvNums4);
        tvName1.setText("问答总分成");
        tvName2.setText("已提现");
        tvName3.setText("可提现");
        // The totals and the first page are requested independently and can arrive in either
        // order.
        getIncome();
        getNewsList();

        // The withdraw button is shown and wired only for non-guest users. For guests it stays as
        // the layout defines it.
        if (!UserManager.getInstance().getUser().isGuest()) {
            view.findViewById(tv.aniu.dzlc.wgp.R.id.tvExtraction).setVisibility(View.VISIBLE);
            view.findViewById(tv.aniu.dzlc.wgp.R.id.tvExtraction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are ignored so the withdraw screen is not opened twice.
                    if (AppUtils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ExtractionMoneyActivity.class);
                    intent.putExtra("target", "问答");
                    // tvNums4 must hold a number by this point, because Float.parseFloat throws
                    // NumberFormatException on any other text.
                    intent.putExtra("number", Float.parseFloat(tvNums4.getText().toString()));
                    startActivity(intent);
                }
            });
        }
    }

    private void refresh() {
        // Load-more stays off while the list restarts from page 1. onResponse and onError turn it
        // back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.resetPage();
        getNewsList();
    }

    private void loadMore() {
        // No counter change is needed here, because the last successful page already advanced
        // pageNumber.
        getNewsList();
    }

    private void getNewsList() {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pno", String.valueOf(pageNumber));
        // This records the page being asked for. For example, load-more requests page 3, then a
        // pull resets pageNumber to 1. The late page-3 reply sees 3 != 1 and is dropped instead of
        // being appended to the fresh list.
        final int requestedPage = pageNumber;
        params.put("psize", "10");
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getQuestionMoneyList(params).execute(new Callback4Data<List<QuestionProfitBean>>() {

            @Override
            public void onAfter() {
                // Skips closing the dialog when the host is finishing or the fragment is detached.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onResponse(List<QuestionProfitBean> data) {
                if (isHostFinishOrSelfDetach() || requestedPage != pageNumber) {
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // An empty page marks the end of the list and leaves pageNumber unchanged.
                if (data == null || data.size() == 0) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // Page 1 replaces the adapter's list, and later pages are appended to it.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                // A page shorter than the requested psize of 10 is the last one. For example, 7
                // rows end loading here, while exactly 10 rows allow one more request that may
                // come back empty.
                if (data.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The counter advances only after a non-empty page has been shown.
                pageInfo.nextPage();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // A failure leaves pageNumber unchanged, so a load-more retry asks for the same
                // page again.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that events stop after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        // Only this tag is handled, and it reloads the totals but not the record list.
        if ("refreshmoneynus".equals(event.tag)) {
            getIncome();
        }
    }

    /**
     * Declared as an inner class so that it can read and write the outer fragment's pageNumber.
     */
    public class PageCounter {

        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void resetPage() {
            pageNumber = 1;
        }

        public void nextPage() {
            pageNumber++;
        }

    }
}
