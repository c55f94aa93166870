/*
 * Receives the video record fetched by SchoolFragment.startPlay and gets that row playing. When
 * the record's content id is already an http URL, it is played at once in the row. Otherwise a
 * second request asks for a play URL by that id, and VideoUrlCallback finishes the job. Playing
 * means moving the shared player into the row's container and setting the fragment's mCurPos.
 */
package tv.aniu.dzlc.school;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.user.UserManager;

import xyz.doikki.videoplayer.controller.IControlComponent;

public class PlayUrlCallback extends Callback4Data<CCContentBean.DataBean> {
    public final SchoolFragment fragment;
    public final int position;

    public PlayUrlCallback(SchoolFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(CCContentBean.DataBean data) {
        super.onResponse(data);
        // An empty content id leads to no player change.
        if (!TextUtils.isEmpty(data.getCcContentId())) {
            ArrayMap<String, String> param = new ArrayMap<>();
            if (UserManager.getInstance().isLogined()) {
                param.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
            }
            if (data.getCcContentId() != null && data.getCcContentId().contains("http")) {
                fragment.mVideoView.setUrl(data.getCcContentId());
                fragment.mTitleView.setTitle(data.getTitle());
                View v = fragment.mAdapter.getViewByPosition(position, R.id.prepare_view);
                //把列表中预置的PrepareView添加到控制器中
                FrameLayout container = (FrameLayout) fragment.mAdapter.getViewByPosition(position, R.id.player_container);
                // getViewByPosition gives null for a row not currently bound to a view, for
                // example one scrolled away while the request was out; then nothing starts and
                // mCurPos stays unchanged.
                if (v == null || container == null) return;
                fragment.mController.addControlComponent((IControlComponent) v, true);
                VideoViewUtils.removeViewFormParent(fragment.mVideoView);
                // Index 0 puts the player beneath the row's prepare view, and SchoolFragment's
                // detach listener looks for it at that index.
                container.addView(fragment.mVideoView, 0);
                //将播放器添加到VideoViewManager
                fragment.getVideoViewManager().add(fragment.mVideoView, "list");
                fragment.mVideoView.start();
                fragment.mCurPos = position;
                return;
            }
            // A content id without http is treated as an id to resolve; aniuUid goes with it only
            // for logged-in users.
            param.put("videoId", data.getCcContentId());
            param.put("userId", "YOUR_CC_USER_ID");
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .getccplayurl(param)
                    .execute(new VideoUrlCallback(this, data));
        }
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
    }

    @Override
    public void onAfter() {
        // Skipped once the host is gone, so views are not touched after teardown.
        if (fragment.isHostFinishOrSelfDetach()) return;
        fragment.closeLoadingDialog();
        fragment.mPtrFrameLayout.refreshComplete();
    }

}
