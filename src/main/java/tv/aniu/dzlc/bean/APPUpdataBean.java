/*
 * Outer class with no members of its own; the static nested DataBean holds four string fields with
 * getters and setters that store and return values unchanged.
 */
package tv.aniu.dzlc.bean;

public class APPUpdataBean {

    public static class DataBean {
        private String content;
        private String editionName;
        private String marketUrl;
        /**
         * Kept as a String, so comparing statuses compares text, not numbers.
         */
        private String status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEditionName() {
            return editionName;
        }

        public void setEditionName(String editionName) {
            this.editionName = editionName;
        }

        public String getMarketUrl() {
            return marketUrl;
        }

        public void setMarketUrl(String marketUrl) {
            this.marketUrl = marketUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
