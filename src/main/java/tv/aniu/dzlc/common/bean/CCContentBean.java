/*
 * Nests a DataBean with two strings, ccContentId and title. The outer class has no fields, so the
 * DataBean is what holds the values.
 */
package tv.aniu.dzlc.common.bean;

public class CCContentBean {

    public static class DataBean {
        private String ccContentId;
        private String title;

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
    }
}
