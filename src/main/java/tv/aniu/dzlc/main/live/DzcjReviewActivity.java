/*
 * Lists replay items for one program in a paged recycler, ten per page, using the prgId and
 * productId passed in the launching intent. BaseRecyclerActivity supplies page, mData, mAdapter,
 * canLoadMore and the refresh view, and getData appends each page it loads. A tap is allowed only
 * for VIP users. The item's content id is opened at once if it is already a URL; otherwise a play
 * URL is fetched for it first. Either way the video opens through an implicit intent to a player
 * activity.
 */
package tv.aniu.dzlc.main.live;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import tv.aniu.dzlc.bean.DzcjReviewBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.view.NoVipDialog;
import tv.aniu.dzlc.user.UserManager;

public class DzcjReviewActivity extends BaseRecyclerActivity<DzcjReviewBean.ReviewBean> {

    private String title = "";

    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        setTitleText(title);
    }

    @Override
    public void getData() {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageSize", "10");
        // page comes from the base class and is sent as a string, next to a fixed page size of 10.
        params.put("pageNo", "" + page);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("prgId", getIntent().getStringExtra("prgId"));
        params.put("productId", getIntent().getStringExtra("productId"));
        params.put("classType", "2");
        params.put("orderBy", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .queryDzcjReviewData(params).execute(new Callback4Data<DzcjReviewBean>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        super.onError(errorResponse);
                        Log.e("dddddddddd", new Gson().toJson(errorResponse));
                    }

                    @Override
                    public void onResponse(DzcjReviewBean response) {
                        super.onResponse(response);
                        // New items are appended to mData, so each loaded page extends the list.
                        if (response.getContent() != null && !response.getContent().isEmpty()) {
                            mData.addAll(response.getContent());
                            mAdapter.notifyDataSetChanged();
                            // A full page means more may follow: 10 items sets canLoadMore to
                            // true, while 7 sets it to false, and the footer status gets the
                            // inverse.
                            canLoadMore = response.getContent().size() >= 10;
                            mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
                        } else {
                            // An empty or null page stops further loading; the footer status is
                            // not changed on this path.
                            canLoadMore = false;
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull-to-refresh state and closes the dialog that getData opened
                        // at its start.
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<DzcjReviewBean.ReviewBean> initAdapter() {
        return new DzcjReviewAdapter(this, mData);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The VIP check comes first, so non-VIP users cannot play even items whose id is already a
        // URL.
        if (!UserManager.getInstance().isVip()) {
            showNoVipDialog();
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // aniuUid is sent only for logged-in users.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        String ccContentId = mData.get(position).getCcContentId();
        // Any id containing "http" anywhere is treated as a ready play URL.
        if (ccContentId.contains("http")) {
            //已是播放地址，直接打开
            final Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.putExtra("url", ccContentId);
            intent.putExtra("title", mData.get(position).getTitle());
            intent.setData(Uri.parse("app://playeractivity"));
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent);
            } else {
                ToastUtil.showLongText("应用未安装");
            }
            return;
        }
        // Otherwise the content id is sent as videoId to fetch a play URL.
        params.put("videoId", mData.get(position).getCcContentId());
        params.put("userId", "YOUR_CC_USER_ID");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getccplayurl(
                        params).execute(new Callback4Data<VideoUrlBean.DataBean>() {
            @Override
            public void onError(BaseResponse errorResponse) {
                super.onError(errorResponse);
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onResponse(VideoUrlBean.DataBean response) {
                super.onResponse(response);

                final Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                // Of the returned URLs, only playurl20 is passed to the player.
                intent.putExtra("url", response.getPlayurl20());
                // position is read again when the response arrives, so the title comes from mData
                // at that moment.
                intent.putExtra("title", mData.get(position).getTitle());
                intent.setData(Uri.parse("app://playeractivity"));
                if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(intent);
                } else {
                    ToastUtil.showLongText("应用未安装");
                }

            }
        });
    }

    private void showNoVipDialog() {
        // 非vip提示弹窗
        new NoVipDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's button opens an H5 page under the app's version path.
                IntentUtil.openActivity(activity, "https://h5app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=1");
            }
        });
    }
}
