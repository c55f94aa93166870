/*
 * Holds a list of AttentionGuest entries, each a flat record of a user's profile text, flags and
 * counters, with matching getters and setters. The outer list and every entry field are set
 * through setters and read back unchanged, with no checks or conversions, so null lists, null
 * strings or negative counts pass straight through to callers. Beyond plain storage, the only
 * state is the follow flag, which starts true on a new entry.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AttentionGuestBean {
    /**
     * Null until setList is called, so callers must check it before iterating. getList returns
     * this same list object, so items added or removed through it change the bean's contents.
     */
    private List<AttentionGuest> list;

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing
     * AttentionGuestBean instance, written as outer.new AttentionGuest().
     */
    public class AttentionGuest {
        private String aniuId;
        private String aniuUid;
        /**
         * Plain int counters like this one read 0 when never set, which looks the same as a real
         * count of zero.
         */
        private int attCount;
        private String avatar;
        /**
         * Kept as a String rather than a number, so the value is returned exactly as it was set;
         * callers must parse it themselves and handle text that is not numeric.
         */
        private String praiseRate;
        private int qualification;
        private int readCount;
        private String subTitle;
        private String techLabel;
        private int type;
        private int userAuth;
        private String userId;
        private int userLevel;
        /**
         * Typed Object, so it accepts any value, including a number or null. Callers must check
         * its runtime type before treating it as text.
         */
        private Object userName;
        private String userNickname;
        /**
         * Starts true on a new entry, so an entry counts as followed until setFollow(false) is
         * called.
         */
        private boolean follow = true;

        public String getAniuId() {
            return aniuId;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public int getAttCount() {
            return attCount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public int getQualification() {
            return qualification;
        }

        public int getReadCount() {
            return readCount;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTechLabel() {
            return techLabel;
        }

        public int getType() {
            return type;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public Object getUserName() {
            return userName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setAniuId(String aniuId) {
            this.aniuId = aniuId;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setAttCount(int attCount) {
            this.attCount = attCount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setQualification(int qualification) {
            this.qualification = qualification;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    public List<AttentionGuest> getList() {
        return list;
    }

    public void setList(List<AttentionGuest> list) {
        this.list = list;
    }
}
