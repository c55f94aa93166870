/*
 * Shows a paged, pull-to-refresh list of special-course entries and opens a course detail web page
 * when an entry is tapped. The base recycler activity supplies the paging state (page, pageSize,
 * canLoadMore), the shared mData list and the refresh view, and calls initView, getData and
 * initAdapter. getData builds the request, merges the response into mData and updates canLoadMore,
 * and its onAfter resets the loading and refresh UI. The request source and the detail host both
 * depend on the app variant that AppUtils.appName() reports.
 */
package tv.aniu.dzlc.specialcourse;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * Todo: 专栏列表跳转页
 */
public class SpecialCourseActivity extends BaseRecyclerActivity<SpecialSourceBean.SpecialSource> {

    @Override
    public void initView() {
        super.initView();
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // The title comes from the "name" intent extra; getStringExtra returns null if the caller
        // did not set it.
        setTitleText(getIntent().getStringExtra("name"));
    }

    @Override
    public void getData() {
        // The teacher and stype values are fixed, and pageno and pagesize follow the base class
        // paging state, so the same call serves both refresh and load-more.
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", "3758175");
        map.put("stype", "3");
        map.put("pageno", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        // Variant 2 sends source "anzt" and every other variant sends "wgp".
        if (AppUtils.appName() == 2) {
            map.put("source", "anzt");
        } else {
            map.put("source", "wgp");
        }

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getSpecialCourseData(map).execute(new Callback4Data<SpecialSourceBean>() {
            @Override
            public void onResponse(SpecialSourceBean sourceBean) {
                if (sourceBean != null && sourceBean.getContent() != null) {
                    // Page 1 is a refresh, so old entries are cleared before the new page is
                    // added; later pages append.
                    if (page == 1) {
                        mData.clear();
                    }

                    // In variant 3, entries whose product id is "016" are left out; other variants
                    // keep the whole page.
                    if (3 == AppUtils.appName()) {
                        for (SpecialSourceBean.SpecialSource specialSource : sourceBean.getContent()) {
                            if (!specialSource.getProductid().equals("016")){
                                mData.add(specialSource);
                            }
                        }
                    } else {
                        mData.addAll(sourceBean.getContent());
                    }

                    mAdapter.notifyDataSetChanged();
                    // The check uses the unfiltered response size: with pageSize 10, 10 returned
                    // entries allow another page even if variant 3 filtered some out, while 7 stop
                    // paging.
                    canLoadMore = sourceBean.getContent().size() >= pageSize;

                }
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
                // If mData is still empty after the request, for example after a failed first
                // load, the empty state is shown; otherwise the current state is kept.
                setCurrentState(mData.isEmpty() ? mEmptyState : mCurrentState);
                mPtrRecyclerView.onRefreshComplete();
            }
        });
    }


    @Override
    public BaseRecyclerAdapter<SpecialSourceBean.SpecialSource> initAdapter() {
        return new SpecialCourseAdapter(SpecialCourseActivity.this, mData);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (AppUtils.appName() == 2) {
            // The detail URL is the variant's host plus a page path plus the tapped entry's
            // classid.
            IntentUtil.openActivity(this, AppConstant.AN_HOST + "anzt/CourseDetail.html?id=" + mData.get(position).getClassid());
        } else {
            IntentUtil.openActivity(this, AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=" + mData.get(position).getClassid());
        }
    }
}
