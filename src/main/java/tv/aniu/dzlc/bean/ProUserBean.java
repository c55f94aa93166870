/*
 * Defines ContentBean, a holder for one user record, nested two levels deep: inside DataBean,
 * which is itself inside ProUserBean. Neither outer class declares fields or methods, so they only
 * group the nested type. ContentBean can be created directly as ProUserBean.DataBean.ContentBean
 * without any outer instance.
 */
package tv.aniu.dzlc.bean;

public class ProUserBean {

    public static class DataBean {

        public static class ContentBean {
            /**
             * The only int field, so it defaults to 0; the other six fields are strings that
             * default to null.
             */
            private int uid;
            /**
             * Kept separately from uid as a string, and nothing here links the two values.
             */
            private String aniuuid;
            private String usernickname;
            private String avatar;
            private String skilledfield;
            private String subtitle;
            private String guestdesc;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAniuuid() {
                return aniuuid;
            }

            public void setAniuuid(String aniuuid) {
                this.aniuuid = aniuuid;
            }

            public String getUsernickname() {
                return usernickname;
            }

            public void setUsernickname(String usernickname) {
                this.usernickname = usernickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSkilledfield() {
                return skilledfield;
            }

            public void setSkilledfield(String skilledfield) {
                this.skilledfield = skilledfield;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getGuestdesc() {
                return guestdesc;
            }

            public void setGuestdesc(String guestdesc) {
                this.guestdesc = guestdesc;
            }
        }
    }
}
