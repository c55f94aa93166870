/*
 * Holds one combine entry's figures, with getters and setters that store and return values
 * unchanged. Performance figures such as income, winRate, rollback and netWorth are kept as
 * Strings, so whatever text is set is returned as is. Ids, state flags and expire are ints. On a
 * new instance, buyState starts at 0 explicitly, trial and hotNew start at 1, and every other
 * field is null or 0.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class Combine {
    private String name;
    /**
     * Both list fields, labels and promotions, are null until set. Their getters return the same
     * list objects that were set.
     */
    private List<String> labels;
    private int tpfId;
    /**
     * Kept as text, so no rounding or parsing happens here; callers that need a number must parse
     * it and handle text that is not numeric.
     */
    private String income;
    private String reward;
    private int subscribed;
    private String totalIncome;
    /**
     * An int, unlike serviceEnd, which holds its value as a String; the two are stored
     * independently and never cross-checked.
     */
    private int expire;
    private String todayIncome;
    private String rollback;
    private String winRate;
    /**
     * Separate from tpfId. Both are plain ints, and nothing here ties one to the other.
     */
    private int id;
    private String wave;
    private List<String> promotions;
    private String tip;
    private String netWorth;
    /**
     * Starts at 0 on a new instance and changes only through setBuyState.
     */
    private int buyState = 0;
    /**
     * Starts at 1 on a new instance, so an entry never passed to setTrial reads as 1.
     */
    private int trial = 1;//是否试用
    private String position;//涨跌
    private String serviceEnd;//到期时间
    /**
     * Starts at 1 rather than 0, so getHotNew returns 1 until setHotNew changes it.
     */
    private int hotNew = 1;//热门、最新

    public int getBuyState() {
        return buyState;
    }

    public int getExpire() {
        return expire;
    }

    public int getHotNew() {
        return hotNew;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public String getPosition() {
        return position;
    }

    public List<String> getPromotions() {
        return promotions;
    }

    public String getReward() {
        return reward;
    }

    public String getRollback() {
        return rollback;
    }

    public String getServiceEnd() {
        return serviceEnd;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public String getTip() {
        return tip;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public int getTpfId() {
        return tpfId;
    }

    public int getTrial() {
        return trial;
    }

    public String getWave() {
        return wave;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setHotNew(int hotNew) {
        this.hotNew = hotNew;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRollback(String rollback) {
        this.rollback = rollback;
    }

    public void setServiceEnd(String serviceEnd) {
        this.serviceEnd = serviceEnd;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTpfId(int tpfId) {
        this.tpfId = tpfId;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
