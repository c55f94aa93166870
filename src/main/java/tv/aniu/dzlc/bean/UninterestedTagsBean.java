/*
 * Holds a list of UninterestedListBean entries inside DataBean. Each entry has an int id, three
 * strings and a check flag, and the outer class only groups the nested types.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UninterestedTagsBean {

    public static class DataBean {
        /**
         * Null until setUninterestedList runs. The getter returns the same list, so toggling check
         * on an element changes the stored entry.
         */
        private List<UninterestedListBean> uninterestedList;

        public List<UninterestedListBean> getUninterestedList() {
            return uninterestedList;
        }

        public void setUninterestedList(List<UninterestedListBean> uninterestedList) {
            this.uninterestedList = uninterestedList;
        }

        public static class UninterestedListBean {
            private int id;
            private String tagName;
            private String teacherName;
            /**
             * videoType is a string, and no set of allowed values is enforced here.
             */
            private String videoType;
            /**
             * Defaults to false and is not tied to any other field; setCheck only stores the new
             * value.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
