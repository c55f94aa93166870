/*
 * Nests a DataBean with two play URL strings, playurl10 and playurl20, each returned as set and
 * null by default.
 */
package tv.aniu.dzlc.common.bean;

public class VideoUrlBean {

    public static class DataBean {
        private String playurl10;
        private String playurl20;

        public String getPlayurl10() {
            return playurl10;
        }

        public void setPlayurl10(String playurl10) {
            this.playurl10 = playurl10;
        }

        public String getPlayurl20() {
            return playurl20;
        }

        public void setPlayurl20(String playurl20) {
            this.playurl20 = playurl20;
        }
    }
}
