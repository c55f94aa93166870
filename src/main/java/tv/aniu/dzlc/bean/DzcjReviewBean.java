/*
 * Wraps a list of ReviewBean items, each holding four string fields (an id, a title, an icon and a
 * reply time), all set and read through plain accessors with no validation.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DzcjReviewBean {
    private List<ReviewBean> content;

    public List<ReviewBean> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list by reference; content stays null, not empty, until this runs.
     */
    public void setContent(List<ReviewBean> content) {
        this.content = content;
    }

    public static class ReviewBean {
        private String ccContentId;
        private String title;
        private String icon;
        /**
         * replyTime is held as raw text and is never parsed into a time here.
         */
        private String replyTime;

        public String getCcContentId() {
            return ccContentId;
        }

        public void setCcContentId(String ccContentId) {
            this.ccContentId = ccContentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
