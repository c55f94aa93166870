/*
 * Handles taps on one row's play icon. Taps that AppUtils counts as too fast are rejected with a
 * toast. Every other tap first stops any current speech and flips the row's check flag. If the row
 * was playing, the icon is reset, the play listener gets an empty name, a pause event with the
 * symbol is reported for app 1 or 2, and the list is redrawn. Otherwise a PlayDelayThread starts
 * playback one second later.
 */
package tv.aniu.dzlc.stocks.self;

import android.view.View;
import android.widget.ImageView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.NzUtils;

public class PlayToggleListener implements View.OnClickListener {
    public final int position;
    public final ContentNewAdapter adapter;
    public final ImageView playIcon;

    public PlayToggleListener(ContentNewAdapter adapter, int position, ImageView iv) {
        this.adapter = adapter;
        this.position = position;
        this.playIcon = iv;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isMyLongFastDoubleClick()) {
            ToastUtil.showShortText("请勿频繁点击");
            return;
        }
        adapter.stopVoice();
        // The row must hold a Boolean "check". The flag is flipped before the branch, so isCheck
        // holds the state from before this tap.
        boolean isCheck = (boolean) adapter.list.get(position).get("check");
        adapter.list.get(position).put("check", !isCheck);

        if (isCheck) {
            playIcon.setImageResource(R.mipmap.erji);
            adapter.onPlayClickClickListener.OnPlayClick("");
            String[] eventParams = {"自选", "列表区", "暂停", adapter.list.get(position).get("symbol").toString()};
            if (1 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_2ZDNVRPJV", eventParams);
            } else if (2 == AppUtils.appName()) {
                NzUtils.pushAction("UDE_28EBHGB2H", eventParams);
            }
            adapter.notifyDataSetChanged();
        } else {
            new PlayDelayThread(PlayToggleListener.this).start();
        }
    }
}
