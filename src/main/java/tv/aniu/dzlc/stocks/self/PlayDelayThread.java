/*
 * Waits one second off the main thread after a play tap. It then posts a PlayUiRunnable to the UI
 * thread of the Activity that owns the adapter. An interrupt during the wait means nothing is
 * posted.
 */
package tv.aniu.dzlc.stocks.self;

import android.app.Activity;

public class PlayDelayThread extends Thread {

    public final PlayToggleListener toggleListener;

    public PlayDelayThread(PlayToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }


    @Override
    public void run() {
        super.run();
        try {
            sleep(1000);
            // 延时一秒后，通过runOnUiThread将要处理的页面逻辑扔到主线程中
            ((Activity) toggleListener.adapter.context).runOnUiThread(new PlayUiRunnable(PlayDelayThread.this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
