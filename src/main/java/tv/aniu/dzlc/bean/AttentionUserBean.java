/*
 * Outer class with no members of its own; the static nested ItemsBean holds aniuUid, avatar and
 * userNickname as strings with plain accessors.
 */
package tv.aniu.dzlc.bean;

public class AttentionUserBean {

    public static class ItemsBean {
        /**
         * A String rather than a number, so it is stored and compared as text.
         */
        private String aniuUid;
        private String avatar;
        private String userNickname;

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }
}
