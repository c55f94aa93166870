/*
 * Finishes the second step of inline play when the video's content id was not a direct URL. It
 * takes the resolved play URL, puts the shared player into the row at the stored position and
 * starts it. The row position and the original video record, used for the title, come from the
 * PlayUrlCallback that sent the request.
 */
package tv.aniu.dzlc.school;

import android.view.View;
import android.widget.FrameLayout;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.VideoViewUtils;

import xyz.doikki.videoplayer.controller.IControlComponent;

public class VideoUrlCallback extends Callback4Data<VideoUrlBean.DataBean> {
    public final PlayUrlCallback playUrlCallback;
    public final CCContentBean.DataBean data;

    public VideoUrlCallback(PlayUrlCallback playUrlCallback, CCContentBean.DataBean data) {
        this.playUrlCallback = playUrlCallback;
        this.data = data;
    }

    @Override
    public void onResponse(VideoUrlBean.DataBean videoUrlBean) {
        super.onResponse(videoUrlBean);
        SchoolFragment fragment = playUrlCallback.fragment;
        // Nothing is touched once the fragment's host is gone.
        if (fragment.isHostFinishOrSelfDetach()) return;
        // Only the reply's playurl20 field is used as the source.
        fragment.mVideoView.setUrl(videoUrlBean.getPlayurl20());
        fragment.mTitleView.setTitle(data.getTitle());
        View v = fragment.mAdapter.getViewByPosition(playUrlCallback.position, R.id.prepare_view);
        //把列表中预置的PrepareView添加到控制器中
        FrameLayout container = (FrameLayout) fragment.mAdapter.getViewByPosition(playUrlCallback.position, R.id.player_container);
        // If the row is no longer bound to a view, for example after scrolling away, play is
        // abandoned with mCurPos unchanged, though the URL and title are already set.
        if (v == null || container == null) return;
        fragment.mController.addControlComponent((IControlComponent) v, true);
        VideoViewUtils.removeViewFormParent(fragment.mVideoView);
        container.addView(fragment.mVideoView, 0);
        //将播放器添加到VideoViewManager
        fragment.getVideoViewManager().add(fragment.mVideoView, "list");
        fragment.mVideoView.start();
        fragment.mCurPos = playUrlCallback.position;

    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
    }

    @Override
    public void onAfter() {
        if (playUrlCallback.fragment.isHostFinishOrSelfDetach()) return;
        playUrlCallback.fragment.closeLoadingDialog();
    }

}
