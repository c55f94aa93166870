/*
 * Holds a live session's settings; every field is public and also has a getter, so values can be
 * set directly, and the static nested AgoraConfig holds the engine-specific values.
 */
package live.engine.config;

/**
 * Room, role and engine settings of a live session.
 */
public class LiveConfig {
    public String roomId;
    public int role;
    /**
     * Nothing here creates it, so getAgoraConfig returns null until a caller assigns one.
     */
    public AgoraConfig agoraConfig;

    public String getRoomId() {
        return roomId;
    }

    public int getRole() {
        return role;
    }

    public AgoraConfig getAgoraConfig() {
        return agoraConfig;
    }

    public static class AgoraConfig {
        public String appId;
        public int uid;
        public String token;
        public int pubCdnSwitch;
        public String rtmpCdn;
        public boolean updateRtmpLayout;

        public String getAppId() {
            return appId;
        }

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public int getPubCdnSwitch() {
            return pubCdnSwitch;
        }

        public String getRtmpCdn() {
            return rtmpCdn;
        }

        public boolean isUpdateRtmpLayout() {
            return updateRtmpLayout;
        }
    }
}
