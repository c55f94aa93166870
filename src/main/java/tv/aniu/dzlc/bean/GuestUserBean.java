/*
 * Wraps a list of user records and derives display values from their raw strings. The static
 * helper mul turns the praise rate into a percentage. The getters also fill in defaults: an empty
 * certificate code, a fallback skill label, and a text label for each numeric auth code. Several
 * fields are read from differently spelled JSON keys through Gson's SerializedName.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GuestUserBean{

    private List<GuestUserInfo> content;

    public List<GuestUserInfo> getContent() {
        return content;
    }

    /**
     * Turns a fraction into a percent string, so "0.9567" becomes "95.7".
     */
    private static String getPraiseRateNumber(String num) {
        //乘以100
        return mul(num, "100");
    }

    private static String mul(String num1, String num2) {
        // Empty or null input yields "0" instead of throwing, but non-numeric text still makes
        // BigDecimal throw NumberFormatException.
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2)) {
            return "0";
        }
        BigDecimal big1 = new BigDecimal(num1);
        // Multiplying BigDecimals avoids float rounding. The product is rounded half up to one
        // decimal, and toPlainString keeps it out of exponent notation, so 0.12345 times 100 gives
        // "12.3".
        BigDecimal big2 = new BigDecimal(num2);
        //保留1位小数
        return big1.multiply(big2).setScale(1,   RoundingMode.HALF_UP).toPlainString();
    }

    public void setContent(List<GuestUserInfo> content) {
        this.content = content;
    }

    /**
     * Non-static inner class, so each record is tied to an enclosing GuestUserBean.
     */
    public class GuestUserInfo {

        private String id;
        /**
         * These annotations map lowercase JSON keys such as "username" and "praiserate", plus
         * "certificateCode", onto the fields below them; unannotated fields use their own names as
         * keys.
         */
        @SerializedName("username")
        private String userName;
        @SerializedName("usernickname")
        private String userNickname;
        private String attcount;
        @SerializedName("readcount")
        private String readCount;
        private String tscount;
        private String uid;
        private String aniuid;
        private String avatar;
        @SerializedName("bigavatar")
        private String bigAvatar;
        @SerializedName("userauth")
        private String userAuth;
        @SerializedName("aniuuid")
        private String aniuUid;
        private String subtitle;
        private String userType;
        private String techLabel;
        private String skilledfield;
        @SerializedName("certificateCode")
        private String certificate_code;
        @SerializedName("praiserate")
        private String praiseRate;
        private String reward;
        private int attention;

        public String getAniuUid() {
            return aniuUid;
        }

        public String getAniuid() {
            return aniuid;
        }

        public String getAttcount() {
            return attcount;
        }

        public int getAttention() {
            return attention;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        public String getCertificate_code() {
            // Null becomes an empty string so callers can use the result as text directly.
            return certificate_code == null ? "" : certificate_code;
        }

        public String getId() {
            return id;
        }

        public String getPraiseRate() {
            // Returns the stored rate times 100, rounded to one decimal, rather than the raw
            // value.
            return GuestUserBean.getPraiseRateNumber(praiseRate);
        }

        public String getReadCount() {
            return readCount;
        }

        public String getReward() {
            return reward;
        }

        public String getSkilledfield() {
            // Falls back to getTechLabel when this field is null or empty, and that falls back to
            // a fixed default list, so the result is never null.
            return skilledfield == null || skilledfield.isEmpty() ? getTechLabel() : skilledfield;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTechLabel() {
            return techLabel == null ? "题材杀手,价值投资,波段王者" : techLabel;
        }

        public String getTscount() {
            return tscount;
        }

        public String getUid() {
            return uid;
        }

        public String getUserAuth() {
            // userAuth must not be null, because switching on a null String throws
            // NullPointerException. Codes "1" to "9" map to fixed labels, and any other code
            // returns an empty string.
            switch (userAuth) {
                case "1":
                    return "星河实名认证用户";
                case "2":
                    return "星河认证砖家";
                case "3":
                    return "星河达人";
                case "4":
                    return "星河网嘉宾";
                case "5":
                    return "星河权威砖家";
                case "6":
                    return "投资天使";
                case "7":
                    return "星河官方";
                case "8":
                    return "星河认证机构";
                case "9":
                    return "大咖";
            }
            return "";
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserType() {
            return userType;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setAniuid(String aniuid) {
            this.aniuid = aniuid;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        public void setCertificate_code(String certificate_code) {
            this.certificate_code = certificate_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setReward(String reward) {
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

        public void setTscount(String tscount) {
            this.tscount = tscount;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserAuth(String userAuth) {
            this.userAuth = userAuth;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
