/*
 * Mutable entity for one list item, mixing display text, int flags and two string lists, with
 * plain accessors and no logic. Figures such as income, netWorth, winRate, reward, rollback, wave
 * and value are kept as strings, while identifiers and state flags are ints. As a result, a value
 * never set reads as 0 for the ints and as null for the strings and lists.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * 投服列表实体
 *
 */
public class InvestBean {

    /**
     * tpfId and id are two separate int identifiers; neither is derived from the other here, so a
     * caller must pick the one its lookup expects.
     */
    private int tpfId;
    private String title;
    private String tip;
    private String rollback;
    private String reward;
    private String wave;
    private String income;
    private String value;
    private String netWorth;
    private String winRate;
    /**
     * subscribed, dataType, hotNew, buyState and trial accept any int through their setters; no
     * range or allowed-value check happens in this class.
     */
    private int subscribed;
    private int dataType;
    private int id;
    private int hotNew;
    private int buyState;
    private String name;
    private int trial;
    /**
     * selected is the only boolean and starts false. setSelected changes it in place, so any list
     * holding this bean sees the new state without a copy being made.
     */
    private boolean selected;
    private List<String> labels;
    private List<String> promotions;

    public int getBuyState() {
        return buyState;
    }

    public int getDataType() {
        return dataType;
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

    /**
     * Returns the stored list itself, so changes made through it alter this bean; the result is
     * null if the list was never set.
     */
    public List<String> getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getNetWorth() {
        return netWorth;
    }

    /**
     * Same sharing rule as getLabels: the returned list is the field, not a copy.
     */
    public List<String> getPromotions() {
        return promotions;
    }

    public String getReward() {
        return reward;
    }

    public String getRollback() {
        return rollback;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public int getTpfId() {
        return tpfId;
    }

    public int getTrial() {
        return trial;
    }

    public String getValue() {
        return value;
    }

    public String getWave() {
        return wave;
    }

    public String getWinRate() {
        return winRate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRollback(String rollback) {
        this.rollback = rollback;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpfId(int tpfId) {
        this.tpfId = tpfId;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

}
