/*
 * Shows one tab of a paged article list. It asks the searchInvestments endpoint for the page in
 * pageNumber, fills ArticleListAdapter with the result, and opens a web detail page when a row is
 * tapped. The first page loads from initView, each later page loads when the adapter's load-more
 * module reaches the end, and reload starts again from page one. pageNumber is the single page
 * cursor, which the inner PageInfo2 reads and changes. It moves forward only after a page has been
 * shown, so a failed request asks for the same page next time.
 */
package tv.aniu.dzlc.school;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class ArticleChildSchoolFragment extends BaseFragment {
    /**
     * Next page to request, starting at 1. getNewsList reads it, and it is changed only through
     * pageInfo.
     */
    public int pageNumber = 1;
    public ArticleListAdapter mAdapter;

    private PageInfo2 pageInfo = new PageInfo2();

    public RecyclerView recyclerView;
    /**
     * Tab label taken from the "name" argument, used only in the click tracking event.
     */
    private String tabName = "";

    @Override
    public int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    public void initView(View view) {
        tabName = getArguments().getString("name");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));

        mAdapter = new ArticleListAdapter();
        // With auto load-more on, the adapter fires onLoadMore by itself once the user scrolls to
        // the last row.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The first request runs here while pageNumber is still 1, so its result replaces the
        // list.
        getNewsList();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each branch opens the detail page on a different host and path, keyed by the
                // tapped item's id. All branches send the same tracking event with the tab name
                // and the item's type, id and title.
                if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "dzcj/SSDetail.html?id=" + mAdapter.getData().get(position).getId() + "#/");
                    NzUtils.pushAction("UDE_2M3EN3F6F", "发现页-" + tabName, "Tab列表区", tabName, String.valueOf(mAdapter.getData().get(position).getType()), String.valueOf(mAdapter.getData().get(position).getId()), mAdapter.getData().get(position).getTitle());

                } else if (AppUtils.appName() == 1) {
                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/SSDetail.html?id=" + mAdapter.getData().get(position).getId() + "#/");
                    NzUtils.pushAction("UDE_2M3EN3F6F", "发现页-" + tabName, "Tab列表区", tabName, String.valueOf(mAdapter.getData().get(position).getType()), String.valueOf(mAdapter.getData().get(position).getId()), mAdapter.getData().get(position).getTitle());

                } else {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeDetails.html?id=" + mAdapter.getData().get(position).getId() + "#/");
                    NzUtils.pushAction("UDE_2M3EN3F6F", "发现页-" + tabName, "Tab列表区", tabName, String.valueOf(mAdapter.getData().get(position).getType()), String.valueOf(mAdapter.getData().get(position).getId()), mAdapter.getData().get(position).getTitle());

                }
            }
        });
    }

    private void loadMore() {
        getNewsList();
    }

    @Override
    public void reload() {
        super.reload();
        // Rewinding to page 1 before the request makes onResponse replace the rows instead of
        // appending to them.
        pageInfo.resetPage();
        getNewsList();
    }

    private void getNewsList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The user id is sent only when someone is logged in; otherwise the request carries just
        // the keyword and the page.
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        // The tab's "id" argument is the search keyword. pNo is the page number as a string, for
        // example "3" after two pages were shown.
        map.put("keyword", getArguments().getString("id"));
        map.put("pNo", pageNumber + "");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchInvestments(map)
                .execute(new Callback4Data<ArticleChildSchoolBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        // The loading dialog is closed only while the fragment is still attached
                        // to a live host.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Re-enabling load-more and marking the load failed leaves the page cursor
                        // untouched, so the next load-more asks for the same page again.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(ArticleChildSchoolBean.DataBean response) {
                        // A detached fragment, a null body or a null content list ends the
                        // callback with nothing shown and the page cursor unchanged.
                        if (isHostFinishOrSelfDetach() || response == null || response.getInvestment().getContent() == null) {
                            return;
                        }
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 1 replaces every row, which is what a reload needs; later pages are
                        // appended after the existing rows.
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(response.getInvestment().getContent());
                        } else {
                            mAdapter.addData(response.getInvestment().getContent());
                        }
                        // A page with fewer than 4 items is taken as the last one, and load-more
                        // stops. For example, 3 items ends the list, while 4 or more leaves it
                        // open for another request.
                        if (response.getInvestment().getContent().size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Advancing only here, after the rows were applied, keeps pageNumber
                        // pointing at the next page not yet shown.
                        pageInfo.advancePage();
                    }
                });
    }

    /**
     * Has no state of its own; all three methods work on the fragment's pageNumber field.
     */
    public class PageInfo2 {
        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void advancePage() {
            pageNumber++;
        }

        public void resetPage() {
            pageNumber = 1;
        }
    }
}
