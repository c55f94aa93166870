/*
 * Loads public-class entries page by page from searchStockTips with type 5, and lists them.
 * Tapping an entry opens a video detail page. The inherited page, pageSize and canLoadMore fields
 * drive paging. onResponse merges results into mData and decides the footer state and whether more
 * pages may load. Each callback returns early once the host is finishing or the fragment is
 * detached, so no views are touched afterwards.
 */
package tv.aniu.dzlc.main;

import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.HomeSearchPublicClass;
import tv.aniu.dzlc.bean.PublicClassContent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;

public class PublicClassFragment extends BaseRecyclerFragment<PublicClassContent> {
    @Override
    public void getData() {
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        // pNo and pSz carry the current page number and page size.
        ArrayMap<String, String> queryMap = new ArrayMap<>();
        queryMap.put("pNo", String.valueOf(page));
        queryMap.put("pSz", String.valueOf(pageSize));
        queryMap.put("type", "5");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchStockTips(queryMap)
                .execute(new Callback4Data<HomeSearchPublicClass>() {
                    @Override
                    public void onResponse(HomeSearchPublicClass response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // Reading the content is wrapped, so an exception leaves content null and
                        // is handled like an empty page.
                        List<PublicClassContent> content = null;
                        try {
                            content = response.getContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty page ends paging. Past page 1, the footer switches to its
                        // finished status. On page 1 the list is cleared and the footer removed,
                        // so the empty state shows.
                        if (CollectionUtils.isEmpty(content)) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                                mPtrRecyclerView.removeFooterView();
                            }
                            canLoadMore = false;
                        } else {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(content);
                            // A full page means more may follow, so the load-more footer stays. A
                            // short page ends paging: with pageSize 20, a page of 7 sets
                            // canLoadMore to false and, when page > 1, marks the footer finished.
                            if (content.size() == pageSize) {
                                mPtrRecyclerView.addFooterView();
                            } else {
                                canLoadMore = false;
                                if (page > 1) {
                                    mPtrRecyclerView.setFooterViewStatus(true);
                                } else {
                                    mPtrRecyclerView.removeFooterView();
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty state is chosen from the merged list, not from this page
                        // alone, so an empty later page keeps earlier rows visible.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(response.getMsg());
                        // The error screen appears only when nothing has loaded; otherwise
                        // existing rows stay and just the message is toasted.
                        if (mData.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<PublicClassContent> initAdapter() {
        return new PublicClassAdapter(mContext, mData);
    }

    @Override
    public void onItemClick(View view, int position) {
        PublicClassContent bean = mData.get(position);

        // The detail URL is built on the DZ host with a fixed type of 11083, a comment count of 0
        // and product_id 004. It also carries the entry's id, icon address and class id as query
        // parameters.
        StringBuilder stringBuffer = new StringBuilder(AppConstant.DZ_HOST + "html/video/video_Demand_detail.html");
        stringBuffer.append("?type=" + 11083);
        stringBuffer.append("&commentcount=" + 0);
        stringBuffer.append("&content_id=" + bean.getId());
        stringBuffer.append("&icon=" + bean.getIconaddress());
        stringBuffer.append("&cc_content_id=" + bean.getClassid());
        stringBuffer.append("&product_id=" + "004");
        // IntentUtil opens the assembled URL from the fragment's context.
        IntentUtil.openActivity(mContext, stringBuffer.toString());
    }
}
