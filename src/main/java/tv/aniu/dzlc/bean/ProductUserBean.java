/*
 * Holds a list of ItemsBean user records inside DataBean. The outer class only groups these static
 * nested classes, and every value passes through setters and getters unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ProductUserBean {

    public static class DataBean {
        /**
         * Null until setItems is called, and getItems returns the same reference.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private int uid;
            /**
             * These fields are named in camel case, aniuUid and userNickname. ProUserBean uses the
             * lowercase aniuuid and usernickname, so the two classes do not share property names.
             */
            private String aniuUid;
            private String userNickname;
            private String avatar;
            /**
             * An int that reads 0 when unset, and the setter enforces no range.
             */
            private int userlevel;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAniuUid() {
                return aniuUid;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUserlevel() {
                return userlevel;
            }

            public void setUserlevel(int userlevel) {
                this.userlevel = userlevel;
            }
        }
    }
}
