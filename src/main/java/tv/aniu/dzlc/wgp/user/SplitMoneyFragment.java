/*
 * Shows a user's balances and a paged list of welfare items on one screen. The balances come from
 * one request that fills four number views. That request runs again when the fragment becomes
 * visible and when a "refreshmoneynus" event arrives on the event bus. The list loads ten items at
 * a time through getNewsList, which both load-more and pull-to-refresh call. The shared pageNumber
 * decides which page is requested and moves forward only after a page is applied; guests see
 * neither the extraction button nor the help icon.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;


import in.srain.cube.views.ptr.PtrHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.SearchWelfareBean;
import tv.aniu.dzlc.bean.ZQXSMoney;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;

public class SplitMoneyFragment extends BaseFragment {

    /**
     * Page to request next, starting at 1; PageInfo2 and getNewsList both read and change it, so
     * it is the single page cursor for the list.
     */
    public int pageNumber = 1;

    private PageInfo2 pageInfo = new PageInfo2();
    /**
     * True until the first onHiddenChanged call, which uses it to seed the visible flag as true.
     */
    private boolean init = true;

    // Tracks the current page of the welfare item list
    public class PageInfo2 {
        /**
         * Back to the first page; refresh calls this before reloading.
         */
        public void reset() {
            pageNumber = 1;
        }

        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        /**
         * Called only after a reply has been applied, so a failed or discarded request leaves the
         * cursor where it was and the same page is asked for again.
         */
        public void nextPage() {
            pageNumber++;
        }

    }


    public PtrClassicFrameLayout refresh;
    public RecyclerView recyclerView;

    public MySplitMoneyAdapter mAdapter;

    public TextView tvNums1;

    public TextView tvNums2;

    public TextView tvNums3;
    public LinearLayout ll4;
    public TextView tvNums4, tvName1, tvName2, tvName3;

    @Override
    public int getContentViewResourceId() {
        return R.layout.layout_user_money;
    }

    @Override
    public void initView(View rootView) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvNums4 = rootView.findViewById(R.id.tvNums4);
        tvName1 = rootView.findViewById(R.id.tvName1);
        tvName2 = rootView.findViewById(R.id.tvName2);
        tvName3 = rootView.findViewById(R.id.tvName3);

        tvNums1 = rootView.findViewById(R.id.tvNums1);
        tvNums2 = rootView.findViewById(R.id.tvNums2);
        tvNums3 = rootView.findViewById(R.id.tvNums3);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refresh = rootView.findViewById(tv.aniu.dzlc.R.id.refresh);
        refresh.setPullToRefresh(true);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The refresh header is held for 1800 ms and closed before the reload starts, so
                // the reload itself is shown by the loading dialog that getNewsList opens.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        refresh();
                    }
                }, 1800);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new MySplitMoneyAdapter());
        // Load-more fires on its own as the list nears its end, calling getNewsList for whatever
        // page pageNumber holds.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        rootView.findViewById(R.id.ivWenHao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ExtractionIntroActivity.class));
            }
        });
        // The list and the balances load independently and at the same time.
        getNewsList();
        getZQXSMoney();
        if (!UserManager.getInstance().getUser().isGuest()) {
            rootView.findViewById(R.id.tvExtraction).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvExtraction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isFastDoubleClick())
                        return;
                    Intent intent = new Intent(mContext, ExtractionMoneyActivity.class);
                    intent.putExtra("target", "增强选时");
                    // The balance that getZQXSMoney wrote into tvNums4 is handed to the extraction
                    // screen as a float.
                    intent.putExtra("number", Float.parseFloat(tvNums4.getText().toString()));
                    startActivity(intent);
                }
            });
        }

        // The opposite case of the check above: guests lose both the help icon and the extraction
        // button.
        if (UserManager.getInstance().getUser().isGuest()) {
            rootView.findViewById(R.id.ivWenHao).setVisibility(View.GONE);

            rootView.findViewById(R.id.tvExtraction).setVisibility(View.GONE);

        }
    }

    /**
     * Placeholder for a first page with no items; tapping it runs a full refresh from page 1.
     */
    private View getEmptyDataView() {
        View view = getLayoutInflater().inflate(R.layout.stub_view_empty, recyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return view;
    }

    private void getNewsList() {
        loadingDialog();
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("pno", String.valueOf(pageNumber));
        // Captured so the reply can be matched to the page it was asked for.
        final int requestedPage = pageNumber;
        params.put("psize", "10");
        // The user id is sent only for a logged-in user, otherwise the request goes without it.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchWelfareItems(params)
                .execute(new Callback4Data<ZQXSMoney>() {
                    @Override
                    public void onResponse(ZQXSMoney data) {
                        if (isHostFinishOrSelfDetach())
                            return;
                        // A reply for a page that no longer matches pageNumber is dropped: if page
                        // 3 is in flight and a pull-to-refresh resets pageNumber to 1, the late
                        // page-3 reply must not be appended to the fresh list.
                        if (data == null || requestedPage != pageNumber) {
                            return;
                        }
                        // Turns load-more back on, which refresh switched off while page 1
                        // reloads.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageInfo.isFirstPage()) {

                            if (data.getList() == null || data.getList().size() == 0) {
                                mAdapter.setEmptyView(getEmptyDataView());

                            }
                            // Page 1 replaces the whole list, so a refresh discards earlier pages.
                            mAdapter.setList(data.getList());
                        } else if (data.getList() != null) {
                            mAdapter.addData(data.getList());
                        }
                        // Fewer than the 10 requested items means no more pages: a reply of 7
                        // items ends load-more, while exactly 10 leaves it open for the next page.
                        if (data.getList() == null || data.getList().size() < 10) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                        pageInfo.nextPage();
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach())
                            return;
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // pageNumber is untouched on failure, so the next load-more retries the
                        // same page.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }
                });
    }

    private void getZQXSMoney() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchWelfare(map)
                .execute(new Callback4Data<SearchWelfareBean.DataBean>() {
                    @Override
                    public void onResponse(SearchWelfareBean.DataBean data) {
                        // Each of the four values is written only when present, so a missing field
                        // keeps what the view already shows; the null checks cover a reply that
                        // arrives while the views aren't bound.
                        if (!TextUtils.isEmpty(data.getTotalAmount())) {
                            if (tvNums1 != null)
                                tvNums1.setText(data.getTotalAmount() + "");
                        }
                        if (!TextUtils.isEmpty(data.getCongealAmount())) {
                            if (tvNums2 != null)
                                tvNums2.setText(data.getCongealAmount() + "");
                        }

                        if (!TextUtils.isEmpty(data.getCoupon())) {
                            if (tvNums3 != null)
                                tvNums3.setText(data.getCoupon() + "");
                        }
                        if (!TextUtils.isEmpty(data.getAmount())) {
                            if (tvNums4 != null)
                                tvNums4.setText(data.getAmount() + "");
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    // Errors are ignored and the balances keep their last values.
                    @Override
                    public void onError(@NotNull BaseResponse response) {
                    }
                });
    }

    private void loadMore() {
        getNewsList();
    }

    private void refresh() {
        // Load-more is switched off first so it can't ask for a later page while page 1 reloads;
        // the page-1 reply turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        pageInfo.reset();
        getNewsList();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        String tag = event.tag;
        // Other events on the bus are ignored; only this tag reloads the balances.
        if ("refreshmoneynus".equals(tag)) {
            getZQXSMoney();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (init) {
            visible = true;
            init = false;
        }
        // The XOR is true only when the stored flag differs from the new visibility, so
        // onVisibilityChanged fires once per real change: a first call with hidden true seeds
        // visible as true, finds true ^ false, and reports false, while a first call with hidden
        // false reports nothing.
        if (visible ^ !hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Becoming visible reloads the balances; hiding does nothing extra.
        if (visible) {
            getZQXSMoney();
        }
    }
}
