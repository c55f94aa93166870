/*
 * Holds a list of ListBean entries inside the static nested DataBean, each entry carrying a type,
 * a content text and a long insertTime.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FeedBackBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String type;
            private String content;
            /**
             * insertTime is a long defaulting to 0 when unset; type is a string rather than an
             * enum, so any value is accepted.
             */
            private long insertTime;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }
        }
    }
}
