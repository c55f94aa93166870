/*
 * Runs on the UI thread after the delay in PlayDelayThread and starts reading one row aloud. It
 * unchecks every other row, since the tapped row's flag was already set by PlayToggleListener, and
 * reports a play event with the row's symbol for app 1 or 2. It then asks the adapter for the
 * row's summary with stockType truncated to an int, sets the playing icon, passes the row's name
 * to the play listener and redraws the list.
 */
package tv.aniu.dzlc.stocks.self;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.NzUtils;

public class PlayUiRunnable implements Runnable {
    public final PlayDelayThread delayThread;

    public PlayUiRunnable(PlayDelayThread delayThread) {
        this.delayThread = delayThread;
    }

    @Override
    public void run() {
        // The list is read after the one-second delay, so position must still index a row of the
        // current list.
        for (int i = 0; i < delayThread.toggleListener.adapter.list.size(); i++) {
            if (delayThread.toggleListener.position != i) {
                delayThread.toggleListener.adapter.list.get(i).put("check", false);
            }
        }
        String[] eventParams = {"自选", "列表区", "播放", delayThread.toggleListener.adapter.list.get(delayThread.toggleListener.position).get("symbol").toString()};
        if (1 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_2ZDNVRPJV", eventParams);
        } else if (2 == AppUtils.appName()) {
            NzUtils.pushAction("UDE_28EBHGB2H", eventParams);
        }

        delayThread.toggleListener.adapter.getContent(delayThread.toggleListener.adapter.list.get(delayThread.toggleListener.position).get("symbol").toString(), new Double((Double) delayThread.toggleListener.adapter.list.get(delayThread.toggleListener.position).get("stockType")).intValue());
        delayThread.toggleListener.playIcon.setImageResource(R.mipmap.bofang);
        delayThread.toggleListener.adapter.onPlayClickClickListener.OnPlayClick(delayThread.toggleListener.adapter.list.get(delayThread.toggleListener.position).get("cname").toString());
        delayThread.toggleListener.adapter.notifyDataSetChanged();
    }
}
