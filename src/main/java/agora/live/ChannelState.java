/*
 * Mutable channel data for one worker; clearChannel resets only the name, leaving uid, role and
 * dimensions.
 */
package agora.live;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class ChannelState {
    public String channelName;
    public int userId;
    public int clientRole ;
    public VideoEncoderConfiguration.VideoDimensions videoDimensions;

    public void clearChannel() {
        channelName = null;
    }
}
