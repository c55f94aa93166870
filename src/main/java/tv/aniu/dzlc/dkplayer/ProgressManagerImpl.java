/*
 * Keeps playback positions in a static in-memory cache keyed by video URL. Saving 0 forgets the
 * URL, and a URL with nothing saved reads back as 0, so playback starts from the beginning.
 */
package tv.aniu.dzlc.dkplayer;

import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers, for this process, where each video was left, so reopening it resumes there.
 */
public class ProgressManagerImpl extends ProgressManager {
    /**
     * Holds at most 100 URLs, and adding the 101st evicts the least recently used one. Because it
     * is static, every instance shares it until the process ends.
     */
    private static final LruCache<String, Long> PROGRESS = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) return;
        if (progress == 0) {
            PROGRESS.remove(url);
        } else {
            PROGRESS.put(url, progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null) return 0;
        Long progress = PROGRESS.get(url);
        return progress == null ? 0 : progress;
    }
}
