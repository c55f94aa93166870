/*
 * Three levels of static nested classes: the outer class has no fields, DataBean holds one
 * InvestmentBean, InvestmentBean holds a list of ContentBean, and ContentBean carries id, type,
 * title, uname and thumbnail. Reaching an item goes through
 * data.getInvestment().getContent().get(i), and each step can be null until it is set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ArticleChildSchoolBean {

    public static class DataBean {
        /**
         * Null until set, so callers must check it before reading its content.
         */
        private InvestmentBean investment;

        public InvestmentBean getInvestment() {
            return investment;
        }

        public void setInvestment(InvestmentBean investment) {
            this.investment = investment;
        }

        public static class InvestmentBean {
            /**
             * May be null or empty; the getter returns the stored list itself.
             */
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public static class ContentBean {
                /**
                 * Primitive ints, so an unset id or type reads as 0 rather than null.
                 */
                private int id;
                private int type;
                private String title;
                private String uname;
                private String thumbnail;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
            }
        }
    }
}
