package live.engine.config;

public class LiveConfig {
    private String roomId;
    private int role;
    private AgoraConfig agoraConfig;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public AgoraConfig getAgoraConfig() {
        return agoraConfig;
    }

    public void setAgoraConfig(AgoraConfig agoraConfig) {
        this.agoraConfig = agoraConfig;
    }

    public static class AgoraConfig {
        private String appId;
        private int uid;
        private String token;
        private int pubCdnSwitch;
        private String rtmpCdn;
        private boolean updateRtmpLayout;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getPubCdnSwitch() {
            return pubCdnSwitch;
        }

        public void setPubCdnSwitch(int pubCdnSwitch) {
            this.pubCdnSwitch = pubCdnSwitch;
        }

        public String getRtmpCdn() {
            return rtmpCdn;
        }

        public void setRtmpCdn(String rtmpCdn) {
            this.rtmpCdn = rtmpCdn;
        }

        public boolean isUpdateRtmpLayout() {
            return updateRtmpLayout;
        }

        public void setUpdateRtmpLayout(boolean updateRtmpLayout) {
            this.updateRtmpLayout = updateRtmpLayout;
        }
    }
}
