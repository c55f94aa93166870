/*
 * Wraps a list of ListBean entries inside DataBean, where each entry is a title, content and time
 * string. The outer class has no fields of its own.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewsBean {

    public static class DataBean {
        /**
         * Remains null until setList is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            private String content;
            /**
             * Kept as a string with no parsing, so any date arithmetic must convert it first.
             */
            private String time;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
