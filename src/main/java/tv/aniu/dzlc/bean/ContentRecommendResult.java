/*
 * Wraps a paged reply: a code, a message and a success flag around DataBean, whose page counters
 * describe one page of recommendation entries. The nested ContentBean is a different class from
 * the top-level ContentBean in the same package, and inside this file the simple name resolves to
 * the nested one.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ContentRecommendResult {

    public String code;
    public String msg;
    public DataBean data;
    public boolean success;

    public static class DataBean {

        public int totalPages;
        public int totalElements;
        public int size;
        public int number;
        public boolean first;
        public boolean last;
        public String sort;
        public int numberOfElements;
        public boolean firstPage;
        public boolean lastPage;
        /**
         * Elements are DataBean.ContentBean, the member class below, because a member type shadows
         * the same-package top-level ContentBean.
         */
        public List<ContentBean> content;

        public static class ContentBean {
            public int id;

            /**
             * These Integer fields stay null when unset, unlike the int id, so unboxing one
             * without a null check throws NullPointerException.
             */
            public Integer category;
            public String prg;
            public Integer prgId;
            public String label;
            public String url;
            public String pic;
            public Integer status;
            public Integer sort;
            public Integer titleColor;
            public String begTime;
            public String endTime;
            public Integer videoType;
            public String title;
            public Integer xqytj;
            public Integer xqyType;
            public Integer xqyVideoType;
            public String xqytitle;
            public String pcXqyUrl;
            public String waptitle;
            public String wapUrl;
            public String wapXqyUrl;
            public Integer waptj;
            public Integer xqyDataId;
            public String insertUser;
            public String insertDate;
            public String updateUser;
            public String updateDate;
        }
    }
}
