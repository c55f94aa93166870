/*
 * Holds a list of NorroRio entries, each with four string fields that setters store and getters
 * return unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NorroRioBean {
    /**
     * Null when never set. getContent returns this same list, not a copy.
     */
    private List<NorroRio> content;

    public List<NorroRio> getContent() {
        return content;
    }

    public void setContent(List<NorroRio> content) {
        this.content = content;
    }

    public static class NorroRio {
        private String id;
        private String title;
        /**
         * Shares its name with the outer content list, but here it is a single string per entry.
         */
        private String content;
        /**
         * A string with no parsing, so ordering entries by it compares text.
         */
        private String insertdate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getInsertdate() {
            return insertdate;
        }

        public void setInsertdate(String insertdate) {
            this.insertdate = insertdate;
        }
    }
}
