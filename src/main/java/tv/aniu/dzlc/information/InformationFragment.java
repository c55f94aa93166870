/*
 * Builds the information tab: a header holding a banner and a horizontal recommend list, above a
 * paged list of information items. initView adds the header and starts two requests, for column
 * ids 6 and 7, which fill bannerList and recommendList with at most five items each. getData needs
 * the tag codes in bqdms first. If they are not set, it fetches the columns, merges every column's
 * comma-separated codes, then requests the list. Taps in any of the three areas open an in-app
 * page built from an app-specific prefix and an id. For some app values the tap is also reported
 * through NzUtils.
 */
package tv.aniu.dzlc.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.bean.InfoColumnBean;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.TouchRecyclerView;
import tv.aniu.dzlc.user.NzUtils;

public class InformationFragment extends BaseRecyclerFragment<FindInformationBean.InfoBean> {


    /**
     * Filled in place by the column 7 request and read by index in openRecommendNews, so its order
     * matches the recommend rows.
     */
    public List<InformationBannerBean.NewsListData> recommendList = new ArrayList<>();

    /**
     * Filled in place by the column 6 request. openBannerNews reports the tapped item's index in
     * this list.
     */
    public List<InformationBannerBean.NewsListData> bannerList = new ArrayList<>();


    private InfoRecommendAdapter recommendAdapter;

    private InfoBannerAdapter bannerAdapter;

    /**
     * 标签代码
     */
    private String bqdms;

    /**
     * Builds the detail link from the item's newsId, with a prefix chosen by AppUtils.appName().
     * Values 1 and 2 also set an action code. Any other value uses the WGP prefix and leaves the
     * code empty, which means no report is sent.
     */
    private void openBannerNews(InformationBannerBean.NewsListData data) {
        String url;
        String actionCode = "";
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZCJ_INFORMATION + data.getNewsId();
            actionCode = "UDE_2O7S6HAN4";
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.ANZT_INFORMATION + data.getNewsId();
            actionCode = "UDE_21YAOGD3R";
        } else {
            url = AppConstant.WGP_INFORMATION + data.getNewsId();
        }

        // Reports only when an action code was set. The position sent is bannerList.indexOf(data),
        // e.g. "2" for the third banner item.
        if (!actionCode.isEmpty()) {
            NzUtils.pushAction(actionCode, "发现页-资讯", "Tab列表区",
                    String.valueOf(bannerList.indexOf(data)), data.getType(),
                    data.getId(), data.getNewsTitle());
        }
        IntentUtil.openActivity(getContext(), url);
    }

    /**
     * Quick repeated taps are dropped by AppUtils.isFastDoubleClick before anything runs. The item
     * is taken from recommendList at the adapter position, and the view argument is unused.
     */
    private void openRecommendNews(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        String url;
        String actionCode = "";
        InformationBannerBean.NewsListData data = recommendList.get(position);
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZCJ_INFORMATION + data.getNewsId();
            actionCode = "UDE_29PAVAQK2";
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.ANZT_INFORMATION + data.getNewsId();
            actionCode = "UDE_2JJQW3ZK3";
        } else {
            url = AppConstant.WGP_INFORMATION + data.getNewsId();
        }

        // Here the position field carries the fixed text "资讯" instead of an index.
        if (!actionCode.isEmpty()) {
            NzUtils.pushAction(actionCode, "发现页", "Tab列表区",
                    "资讯", data.getType(),
                    data.getId(), data.getNewsTitle());
        }
        IntentUtil.openActivity(getContext(), url);
    }


    /**
     * 获取banner数据，推荐数据
     */
    private void getBannerData() {
        // The banner and recommend requests are independent and may finish in either order. Each
        // one touches only its own list and adapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("columnId", "6");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoBannerData(params)
                .execute(new Callback4Data<InformationBannerBean>() {
                    @Override
                    public void onResponse(InformationBannerBean result) {
                        // An empty or missing newsList keeps whatever banner items were shown
                        // before.
                        if (result.getNewsList() == null || result.getNewsList().size() == 0) {
                            return;
                        }
                        bannerList.clear();
                        // At most five items are kept: a response of 8 shows its first 5, and a
                        // response of 3 shows all 3.
                        if (result.getNewsList().size() > 5) {
                            bannerList.addAll(result.getNewsList().subList(0, 5));
                        } else {
                            bannerList.addAll(result.getNewsList());
                        }
                        bannerAdapter.notifyDataSetChanged();
                    }
                });

        HashMap<String, String> recommendParams = new HashMap<>();
        recommendParams.put("columnId", "7");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoBannerData(recommendParams)
                .execute(new Callback4Data<InformationBannerBean>() {
                    @Override
                    public void onResponse(InformationBannerBean result) {
                        // Same rule as the banner request: an empty or missing newsList keeps the
                        // previous recommend items.
                        if (result.getNewsList() == null || result.getNewsList().size() == 0) {
                            return;
                        }
                        recommendList.clear();
                        // Same five-item cap as the banner list.
                        if (result.getNewsList().size() > 5) {
                            recommendList.addAll(result.getNewsList().subList(0, 5));
                        } else {
                            recommendList.addAll(result.getNewsList());
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取栏目数组
     */
    private void getColumnData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoColumnData()
                .execute(new Callback4Data<InfoColumnBean>() {
                    @Override
                    public void onResponse(InfoColumnBean result) {

                        // A HashSet removes repeated codes, so a code listed by several columns is
                        // sent once. The set's iteration order decides the order in the joined
                        // string; e.g. columns "a,b" and "b,c" give a, b and c once each, in some
                        // order.
                        StringBuilder builder = new StringBuilder();
                        HashSet<String> paramSet = new HashSet<>();
                        for (InfoColumnBean.ColumnBean columnBean : result.getList()) {
                            paramSet.addAll(Arrays.asList(columnBean.getColumnBq().split(",")));
                        }
                        for (String code : paramSet) {
                            builder.append(code).append(",");
                        }
                        // Drops the trailing comma. With no codes appended, bqdms is left empty.
                        bqdms = builder.length() > 0
                                ? builder.deleteCharAt(builder.length() - 1).toString() : "";
                        // The list request starts only here, after bqdms is set, because it sends
                        // bqdms as a parameter.
                        getListData();
                    }
                });
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bqdms", bqdms);
        params.put("pNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoListData(params)
                .execute(new Callback4Data<FindInformationBean>() {
                    @Override
                    public void onResponse(FindInformationBean result) {
                        if (result == null) {
                            return;
                        }
                        // On page 1 the shimmer placeholder shown in initView is removed before
                        // the rows are replaced. Later pages only append.
                        if (page == 1) {
                            //清除shimmer占位图
                            mPtrRecyclerView.hideShimmerAdapter();
                            mData.clear();
                        }
                        mData.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<FindInformationBean.InfoBean> initAdapter() {
        return new InformationAdapter(mContext, mData);
    }

    private void initHeadView(View contentView) {
        Banner banner = contentView.findViewById(R.id.find_info_banner);
        // User swiping of the banner is turned off.
        banner.setUserInputEnabled(false);
        //设置Banner 资讯
        bannerAdapter = new InfoBannerAdapter(mContext, bannerList);
        // Banner taps go to openBannerNews with the tapped item.
        bannerAdapter.setListener(this::openBannerNews);
        banner.setAdapter(bannerAdapter);
        // Registers the banner with this fragment's lifecycle through the library's observer.
        banner.addBannerLifecycleObserver(this);
        banner.setBannerGalleryEffect(18, 10);
        banner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.color_D8D8DC_100));
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.color_898A94_100));

        //设置recycle 推荐
        TouchRecyclerView recyclerView = contentView.findViewById(R.id.find_info_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the recommend items scroll sideways inside the header.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recommendAdapter = new InfoRecommendAdapter(mContext, recommendList);
        // Recommend taps reach openRecommendNews with the adapter position.
        recommendAdapter.setOnItemClickListener(this::openRecommendNews);
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        mPtrRecyclerView.canRefresh = false;
        //首次加载shimmer占位图
        if (mData == null || mData.size() == 0) {
            // The shimmer appears only while there are no rows. getListData removes it when page 1
            // arrives.
            mPtrRecyclerView.showShimmerAdapter();
        }
        // Inflated without a parent, so the header's width and height are set explicitly before it
        // is added.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_find_information_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header's adapters must exist before getBannerData runs, because its callbacks call
        // notifyDataSetChanged on them.
        initHeadView(headView);
        mPtrRecyclerView.addHeaderView(headView);

        // Banner and recommend data are requested once per initView, separately from the list
        // request that getData starts.
        getBannerData();
    }

    @Override
    public void getData() {
        //获取标签，获取资讯列表
        if (bqdms != null && !bqdms.isEmpty()) {
            // Once the column request has set bqdms, later loads reuse it and skip the column
            // request.
            getListData();
        } else {
            // Until bqdms is set, the codes are fetched first; getColumnData then calls
            // getListData itself.
            getColumnData();
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // The same parameter array is reported for app values 2 and 1, with an empty fourth field.
        // For 2 the action is sent before the page opens, for 1 after. Value 3 opens the page
        // without reporting.
        String[] dataParams = new String[]{"发现页-资讯", "Tab列表区", "资讯", "", mData.get(position).getId(), mData.get(position).getBt()};
        if (AppUtils.appName() == 2) {
            NzUtils.pushAction("UDE_2QKLEE9RZ", dataParams);
            IntentUtil.openActivity(mContext, AppConstant.ANZT_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZCJ_INFORMATION + mData.get(position).getId());
            NzUtils.pushAction("UDE_2M3EN3F6F", dataParams);
        }
    }

}
