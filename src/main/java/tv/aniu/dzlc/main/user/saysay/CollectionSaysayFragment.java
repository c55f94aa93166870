/*
 * Lists the current user's collected saysay posts page by page. getData requests the page held in
 * the base-class page counter for the user's aniu uid. The callback merges the result into mData,
 * decides whether more pages can load, adjusts the list footer and switches between the empty and
 * normal states. initAdapter binds mData to CollectionSaysayAdapter, so notifyDataSetChanged after
 * each merge redraws the list, and tapping a row opens that post's transcript detail screen.
 */
package tv.aniu.dzlc.main.user.saysay;

import android.content.Intent;
import android.view.View;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.SaySayBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.widget.ptrlib.widget.SwipeItemLayout;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * 收藏 -> 说说
 */
public class CollectionSaysayFragment extends BaseRecyclerFragment<SaySayBean.DataBean.CollectsBean> {

    @Override
    public void getData() {
        // The query carries only the user id and the page number. Page 1 is treated below as a
        // fresh load.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("pNo", String.valueOf(page));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getSaySayCollectList(map)
                .execute(new Callback4Data<SaySayBean.DataBean>() {

                    @Override
                    public void onResponse(SaySayBean.DataBean response) {
                        super.onResponse(response);
                        // Each callback returns early when isHostFinishOrSelfDetach reports true,
                        // so no list, state layout or dialog is touched after that point.
                        if (isHostFinishOrSelfDetach()) return;

                        // An empty later page marks the footer finished and keeps the rows already
                        // shown. An empty page 1 clears old rows so the empty state appears.
                        // Either way, paging stops.
                        if (CollectionUtils.isEmpty(response.getCollects())) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                            }
                            canLoadMore = false;
                        } else {
                            // Page 1 replaces the list, while later pages append to it.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(response.getCollects());

                            // A full page means more may follow, so a footer is added. A short
                            // page is the last one. Example: with a pageSize of 10, seven items on
                            // page 3 stop paging and mark the footer finished, while seven items
                            // on page 1 remove the footer.
                            if (response.getCollects().size() == pageSize) {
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

                        // Runs after both branches have changed mData, so the state layout
                        // reflects the merged list.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        // Ends both the loading dialog and the pull-to-refresh indicator for this
                        // request.
                        if (isHostFinishOrSelfDetach()) return;
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) return;
                        // On error, mData is left unchanged, so earlier rows stay visible and the
                        // empty state shows only if nothing was loaded.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<SaySayBean.DataBean.CollectsBean> initAdapter() {
        return new CollectionSaysayAdapter(getActivity(), mData);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Set together with the SwipeItemLayout touch listener on the inner list, so rows can take
        // horizontal swipes.
        mPtrRecyclerView.disableWhenHorizontalMove(true);
        mPtrRecyclerView.getRefreshableView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));

        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.R.string.null_saysay_info));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Checks the position against mData before any get call, so a click on a position outside
        // the current list does nothing.
        if (CollectionUtils.isItemInCollection(position, mData)) {
            // The analytics event reports the entry's id, while the detail screen receives its
            // tid; both are passed as strings.
            NzUtils.pushAction("UDE_2N5RXKCUN", "我的收藏", "列表区", "说说收藏", "", String.valueOf(mData.get(position).getId()), mData.get(position).getTitle());
            getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", String.valueOf(mData.get(position).getTid())));
        }
    }
}
