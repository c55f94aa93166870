/*
 * Mutable record of eighteen String fields, each with one getter and one setter and no logic, so
 * values come back exactly as they were set. Numeric-looking values such as score, scoreLimit,
 * scoreNum and sort stay as text, and so do the time fields. Any caller doing arithmetic or time
 * handling must parse them itself and cope with null or malformed strings.
 */
package tv.aniu.dzlc.bean;

public class IntegralBean {
    /**
     * Every field starts null and stays null until its setter runs, so any getter may return null
     * for a value the source did not supply.
     */
    private String attachedCode;
    private String audit;
    private String createTime;
    private String createUser;
    private String expTime;
    private String expType;
    private String id;
    private String integralCode;
    private String integralName;
    private String remark;
    /**
     * score, scoreLimit and scoreNum are independent strings; nothing here checks that a score
     * stays within scoreLimit.
     */
    private String score;
    private String scoreLimit;
    private String scoreNum;
    private String scoreType;
    /**
     * sort is text, so ordering beans by it directly compares lexically: "10" sorts before "9"
     * unless both are parsed to numbers first.
     */
    private String sort;
    private String updateTime;
    private String updateUser;
    /**
     * valid and audit are free strings, so any test of them is a string comparison, and a null
     * value must be handled before calling equals on it.
     */
    private String valid;

    public String getAttachedCode() {
        return attachedCode;
    }

    public String getAudit() {
        return audit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getExpTime() {
        return expTime;
    }

    public String getExpType() {
        return expType;
    }

    public String getId() {
        return id;
    }

    public String getIntegralCode() {
        return integralCode;
    }

    public String getIntegralName() {
        return integralName;
    }

    public String getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }

    public String getScoreLimit() {
        return scoreLimit;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public String getScoreType() {
        return scoreType;
    }

    public String getSort() {
        return sort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getValid() {
        return valid;
    }

    public void setAttachedCode(String attachedCode) {
        this.attachedCode = attachedCode;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegralCode(String integralCode) {
        this.integralCode = integralCode;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreLimit(String scoreLimit) {
        this.scoreLimit = scoreLimit;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
