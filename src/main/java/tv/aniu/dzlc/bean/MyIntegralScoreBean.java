/*
 * Holds one user's points record as seven String fields with plain setters and getters that store
 * and return values unchanged; nothing is validated or computed.
 */
package tv.aniu.dzlc.bean;

/**
 * 我的积分bean
 *
 */

public class MyIntegralScoreBean {

    private String aniuUid;
    /**
     * Counts such as blockedSum, integralCount and integralSum are Strings, so any arithmetic
     * needs parsing first, and an unset field reads as null.
     */
    private String blockedSum;
    private String id;
    private String integralCount;
    private String integralSum;
    private String userId;
    /**
     * valid is a String rather than a boolean, so its meaning depends on the text stored.
     */
    private String valid;

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setBlockedSum(String blockedSum) {
        this.blockedSum = blockedSum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public void setIntegralSum(String integralSum) {
        this.integralSum = integralSum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public String getBlockedSum() {
        return blockedSum;
    }

    public String getId() {
        return id;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public String getIntegralSum() {
        return integralSum;
    }

    public String getUserId() {
        return userId;
    }

    public String getValid() {
        return valid;
    }
}
