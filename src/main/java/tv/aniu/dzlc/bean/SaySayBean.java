/*
 * Holds a list of CollectsBean records inside DataBean; the outer class only groups these static
 * nested classes. Each record mixes int fields, which read as 0 when unset, with string fields,
 * which read as null. All values pass through setters and getters unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SaySayBean {

    public static class DataBean {
        /**
         * Null until setCollects is called, and getCollects returns that same list reference.
         */
        private List<CollectsBean> collects;

        public List<CollectsBean> getCollects() {
            return collects;
        }

        public void setCollects(List<CollectsBean> collects) {
            this.collects = collects;
        }

        public static class CollectsBean {
            /**
             * id and tid are separate int fields, and no relation between them is enforced.
             */
            private int id;
            private int tid;
            private String title;
            private String uname;
            private String uface;
            /**
             * userLevel, userAuth and qualification are raw ints, with no constants or range
             * checks limiting their values here.
             */
            private int userLevel;
            private int userAuth;
            private int qualification;
            /**
             * Held as a string while readCount is an int, so praiseRate needs parsing before any
             * numeric comparison; sorted as text, "9" would come after "10".
             */
            private String praiseRate;
            /**
             * An int count, so it cannot hold values beyond Integer.MAX_VALUE.
             */
            private int readCount;
            /**
             * Stored as given, with no date parsing.
             */
            private String insertDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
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

            public String getUface() {
                return uface;
            }

            public void setUface(String uface) {
                this.uface = uface;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public int getUserAuth() {
                return userAuth;
            }

            public void setUserAuth(int userAuth) {
                this.userAuth = userAuth;
            }

            public int getQualification() {
                return qualification;
            }

            public void setQualification(int qualification) {
                this.qualification = qualification;
            }

            public String getPraiseRate() {
                return praiseRate;
            }

            public void setPraiseRate(String praiseRate) {
                this.praiseRate = praiseRate;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            public String getInsertDate() {
                return insertDate;
            }

            public void setInsertDate(String insertDate) {
                this.insertDate = insertDate;
            }
        }
    }
}
