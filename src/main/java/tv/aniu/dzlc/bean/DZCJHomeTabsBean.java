/*
 * Holds four lists of ColumnBean entries inside the static nested DataBean, and each entry carries
 * a name and two int values; the outer class has no state of its own. Values go in through setters
 * and come out through getters with no checks or conversion, so callers fill the object first and
 * read it afterwards.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DZCJHomeTabsBean {

    /**
     * Static nested, so it can be created without an outer DZCJHomeTabsBean instance; every list
     * stays null, not empty, until its setter runs.
     */
    public static class DataBean {
        private List<ColumnBean> myColumn;
        private List<ColumnBean> zxColumn;
        private List<ColumnBean> xyColumn;
        private List<ColumnBean> defaultColumn;

        public List<ColumnBean> getMyColumn() {
            return myColumn;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show through
         * getMyColumn; the other three setters behave the same way.
         */
        public void setMyColumn(List<ColumnBean> myColumn) {
            this.myColumn = myColumn;
        }

        public List<ColumnBean> getZxColumn() {
            return zxColumn;
        }

        public void setZxColumn(List<ColumnBean> zxColumn) {
            this.zxColumn = zxColumn;
        }

        public List<ColumnBean> getXyColumn() {
            return xyColumn;
        }

        public void setXyColumn(List<ColumnBean> xyColumn) {
            this.xyColumn = xyColumn;
        }

        public List<ColumnBean> getDefaultColumn() {
            return defaultColumn;
        }

        public void setDefaultColumn(List<ColumnBean> defaultColumn) {
            this.defaultColumn = defaultColumn;
        }

        public static class ColumnBean {
            private String name;
            /**
             * Both ints default to 0 when unset, which can't be told apart from an explicit 0.
             */
            private int attr;
            private int lock;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAttr() {
                return attr;
            }

            public void setAttr(int attr) {
                this.attr = attr;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }
        }
    }
}
