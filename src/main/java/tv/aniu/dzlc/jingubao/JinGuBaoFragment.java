/*
 * Lists service packages for one user id as a paged list and opens a web page for the tapped
 * package. getInstance puts the id into the fragment arguments, beforeViews copies it into
 * guestId, and getData sends it with the current page. Each response replaces the list on page 1
 * or appends it otherwise. It then advances page, settles the load-more footer and picks the empty
 * or normal state.
 */
package tv.aniu.dzlc.jingubao;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * 金股宝详情
 */
public class JinGuBaoFragment extends BaseRecyclerSLDFragment<JinGuBaoBean.DataBean> {

    /**
     * Empty until beforeViews reads it from the arguments.
     */
    public String guestId = "";



    @Override
    public BaseQuickSLDAdapter initAdapter() {
        return new JinGuBaoAdapter();
    }

    /**
     * Use this rather than the constructor, so guestId travels in the arguments bundle and
     * survives fragment re-creation.
     */
    public static JinGuBaoFragment getInstance(String guestId) {
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        JinGuBaoFragment fragment = new JinGuBaoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void beforeViews() {
        if (getArguments() != null) {
            guestId = getArguments().getString("guestId");
        }
    }

    @Override
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // The guest id is sent as aniuUid, with the page to load.
        params.put("aniuUid", guestId);
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryServicePackageByAniuUid(params)
                .execute(new Callback4List<JinGuBaoBean.DataBean>() {
                    @Override
                    public void onResponse(List<JinGuBaoBean.DataBean> list) {
                        super.onResponse(list);
                        // On page 1 the adapter's data is replaced, dropping the rows of an
                        // earlier load; later pages are appended.
                        if (page == 1) {
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // page is advanced only here, after a response, so the next load-more asks
                        // for the following page.
                        page++;
                        // A page with fewer than 4 items ends loading. For example, 3 items show
                        // the end footer, while 4 allow another request.
                        if (list.size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        JinGuBaoBean.DataBean data = mAdapter.getItem(position);
        // Yields ANZT_JGB?packageId=<id>&productName=<name>#/. The product name is
        // percent-encoded.
        String url = AppConstant.ANZT_JGB + "?packageId=" + data.getPackageId() + "&productName=" + Uri.encode(data.getName()) + "#/";
        IntentUtil.openActivity(activity, url);
    }
}
