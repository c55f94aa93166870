/*
 * Holds a list of CommentGuest entries, each a flat record of a guest's profile text, flags and
 * counters. Every field is set through a setter and read back unchanged, except certificateCode,
 * whose getter turns null into an empty string. Numeric counters are ints that read 0 when never
 * set, and the praise rate is a double. Two counts, livecount and vodcount, are typed Object, so
 * they accept any value. The bean does no validation, so null text, negative counts or
 * out-of-range flags pass straight through to callers.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommentGuestBean {
    /**
     * Null until setContent is called. getContent returns this same list, so callers that add or
     * remove items through it change the bean's contents.
     */
    private List<CommentGuest> content;

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing
     * CommentGuestBean instance, written as outer.new CommentGuest().
     */
    public class CommentGuest {
        /**
         * aniuid and aniuuid are Strings while uid is an int, so ids of these kinds cannot be
         * compared directly without a conversion.
         */
        private String aniuid;
        private String aniuuid;
        private int attcount;
        private int attention;
        private int auth;
        private String avatar;
        /**
         * Stored beside avatar as a separate string. Neither getter falls back to the other when
         * one of them is null.
         */
        private String bigavatar;
        /**
         * The only field whose getter replaces null, so getCertificateCode always hands callers a
         * String.
         */
        private String certificateCode;
        private int display;
        private int downcount;
        private int dscount;
        private int expertflag;
        private String guestdesc;
        /**
         * An int flag rather than a boolean, so any int can be stored here, and callers decide
         * which values count as set.
         */
        private int guestup;//是否为嘉宾
        private int hasvideo;
        private int isdefault;
        /**
         * Typed Object, so it may hold a number, a string or null. Callers must check the runtime
         * type before doing arithmetic on it.
         */
        private Object livecount;
        private int plcount;
        private int portfoliocount;
        /**
         * A double here, unlike the String praise rate in AttentionGuestBean, so it reads 0.0 when
         * unset and can be compared numerically without parsing.
         */
        private double praiserate;
        private String qrcode;
        private int qualification;
        private int readcount;
        private int readcountv;
        private int reward;
        private String skilledfield;
        private String subtitle;
        private String techLabel;
        private int tjnumber;
        private int tscount;
        private int tuijian;
        private int type;
        private int uid;
        private int upcount;
        private int userauth;
        private int userlevel;
        private String username;
        private String usernickname;
        private int usertype;
        /**
         * Typed Object like livecount, so it needs the same runtime type check before it is used
         * as a number.
         */
        private Object vodcount;
        private int votecount;

        public String getAniuid() {
            return aniuid;
        }

        public String getAniuuid() {
            return aniuuid;
        }

        public int getAttcount() {
            return attcount;
        }

        public int getAttention() {
            return attention;
        }

        public int getAuth() {
            return auth;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBigavatar() {
            return bigavatar;
        }

        /**
         * Turns null into "": after setCertificateCode(null) this returns "", and any non-null
         * value, empty or not, comes back unchanged.
         */
        public String getCertificateCode() {
            return certificateCode == null ? "" : certificateCode;
        }

        public int getDisplay() {
            return display;
        }

        public int getDowncount() {
            return downcount;
        }

        public int getDscount() {
            return dscount;
        }

        public int getExpertflag() {
            return expertflag;
        }

        public String getGuestdesc() {
            return guestdesc;
        }

        public int getGuestup() {
            return guestup;
        }

        public int getHasvideo() {
            return hasvideo;
        }

        public int getIsdefault() {
            return isdefault;
        }

        /**
         * Returns the stored value without conversion, so the caller receives the same object that
         * setLivecount was given.
         */
        public Object getLivecount() {
            return livecount;
        }

        public int getPlcount() {
            return plcount;
        }

        public int getPortfoliocount() {
            return portfoliocount;
        }

        /**
         * Returns the stored double as is. A guest never given a rate reads 0.0, the same as one
         * set to 0.
         */
        public double getPraiserate() {
            return praiserate;
        }

        public String getQrcode() {
            return qrcode;
        }

        public int getQualification() {
            return qualification;
        }

        public int getReadcount() {
            return readcount;
        }

        public int getReadcountv() {
            return readcountv;
        }

        public int getReward() {
            return reward;
        }

        public String getSkilledfield() {
            return skilledfield;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTechLabel() {
            return techLabel;
        }

        public int getTjnumber() {
            return tjnumber;
        }

        public int getTscount() {
            return tscount;
        }

        public int getTuijian() {
            return tuijian;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getUpcount() {
            return upcount;
        }

        public int getUserauth() {
            return userauth;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public String getUsername() {
            return username;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public int getUsertype() {
            return usertype;
        }

        public Object getVodcount() {
            return vodcount;
        }

        public int getVotecount() {
            return votecount;
        }

        public void setAniuid(String aniuid) {
            this.aniuid = aniuid;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        public void setAttcount(int attcount) {
            this.attcount = attcount;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigavatar(String bigavatar) {
            this.bigavatar = bigavatar;
        }

        /**
         * Stores null as given; the change from null to an empty string happens only on read, in
         * getCertificateCode.
         */
        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setDowncount(int downcount) {
            this.downcount = downcount;
        }

        public void setDscount(int dscount) {
            this.dscount = dscount;
        }

        public void setExpertflag(int expertflag) {
            this.expertflag = expertflag;
        }

        public void setGuestdesc(String guestdesc) {
            this.guestdesc = guestdesc;
        }

        public void setGuestup(int guestup) {
            this.guestup = guestup;
        }

        public void setHasvideo(int hasvideo) {
            this.hasvideo = hasvideo;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public void setLivecount(Object livecount) {
            this.livecount = livecount;
        }

        public void setPlcount(int plcount) {
            this.plcount = plcount;
        }

        /**
         * Like every counter here, there is no range check: after setPortfoliocount(-1), the
         * getter returns -1.
         */
        public void setPortfoliocount(int portfoliocount) {
            this.portfoliocount = portfoliocount;
        }

        public void setPraiserate(double praiserate) {
            this.praiserate = praiserate;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setQualification(int qualification) {
            this.qualification = qualification;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setReadcountv(int readcountv) {
            this.readcountv = readcountv;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setSkilledfield(String skilledfield) {
            this.skilledfield = skilledfield;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }

        public void setTjnumber(int tjnumber) {
            this.tjnumber = tjnumber;
        }

        public void setTscount(int tscount) {
            this.tscount = tscount;
        }

        public void setTuijian(int tuijian) {
            this.tuijian = tuijian;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpcount(int upcount) {
            this.upcount = upcount;
        }

        public void setUserauth(int userauth) {
            this.userauth = userauth;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public void setVodcount(Object vodcount) {
            this.vodcount = vodcount;
        }

        public void setVotecount(int votecount) {
            this.votecount = votecount;
        }
    }

    public List<CommentGuest> getContent() {
        return content;
    }

    public void setContent(List<CommentGuest> content) {
        this.content = content;
    }
}
