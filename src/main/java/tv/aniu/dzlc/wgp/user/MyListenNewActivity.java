/*
 * Lists the answers the current user has listened to, fetched from getMyListen in pages of 200. A
 * first-page result replaces mData and later pages append to it. canLoadMore stays true only while
 * a full page comes back. Adapter playback is stopped whenever a response arrives and when the
 * activity pauses. Tapping a row opens the question detail by the answer's id.
 */
package tv.aniu.dzlc.wgp.user;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.NewAnswerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wgp.R;
import tv.aniu.dzlc.wgp.ask.NewQuestionDetailActivity;

public class MyListenNewActivity extends BaseRecyclerActivity<NewAnswerBean> {

    @Override
    public BaseRecyclerAdapter<NewAnswerBean> initAdapter() {
        return new MyListenNewAdapter(this, mData);
    }

    @Override
    public void initView() {
        super.initView();
        // 200 is both the psize sent to the server and the threshold that decides whether another
        // page may exist.
        pageSize = 200;
        setTitleText(R.string.my_listen);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        //设置自定义空控件的样式
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        //添加底部控件的样式
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_my_listener_foot, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footView.setLayoutParams(layoutParams);
        mPtrRecyclerView.addFooterView(footView);
    }

    @Override
    public void getData() {
        loadingDialog();
        // With no network the request is skipped and the shared error handling runs instead.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        params.put("status", "1");
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getMyListen(params).execute(new Callback4Data<List<NewAnswerBean>>() {
            @Override
            public void onAfter() {
                // Each callback returns early once the activity is finishing, so no views of a
                // closing screen are touched.
                if (isFinishing()) return;
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                // The footer is hidden when the list is empty and otherwise shows the no-more
                // state once canLoadMore is false.
                mPtrRecyclerView.setFooterViewGone(mData.isEmpty());
                //自定义的无法加载时不显示加载更多
                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isFinishing()) return;
                toast(response.getMsg());
                handleOnRequestError();
            }

            @Override
            public void onResponse(List<NewAnswerBean> response) {
                if (isFinishing()) return;
                ((MyListenNewAdapter) mAdapter).stopPlayer();
                // An empty page 1 clears the list and removes the footer. An empty later page only
                // marks the footer as finished. In both cases paging stops.
                if (CollectionUtils.isEmpty(response)) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                        mPtrRecyclerView.removeFooterView();
                    }
                    canLoadMore = false;
                } else {
                    // For example, 200 items keep loading enabled while 150 items disable it.
                    canLoadMore = response.size() >= pageSize;
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(response);
                }

                mAdapter.notifyDataSetChanged();
                // The empty or normal state is chosen after the adapter is notified, based on the
                // final contents of mData.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, NewQuestionDetailActivity.class);
        intent.putExtra("id", mData.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Stops playback when the screen leaves the foreground, before the base class pauses.
        if (mAdapter != null) {
            ((MyListenNewAdapter) mAdapter).stopPlayer();
        }
        super.onPause();
    }

}
