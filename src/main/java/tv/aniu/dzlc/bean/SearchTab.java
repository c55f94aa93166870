/*
 * Groups search filter tabs, each stored as a list of string lists for the Gson library. Getters
 * and setters only pass references through, with no checks or copies.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTab {
    private List<List<String>> exchange;
    private List<List<String>> index;
    /**
     * Gson reads this field from the key given here rather than from its name, so the bracketed
     * text must match the input exactly.
     */
    @SerializedName("industry_[国内股票行业]")
    private List<List<String>> industry;
    private List<List<String>> province;
    private List<List<String>> subject;

    public List<List<String>> getExchange() {
        return this.exchange;
    }

    public List<List<String>> getIndex() {
        return this.index;
    }

    public List<List<String>> getIndustry() {
        return this.industry;
    }

    public List<List<String>> getProvince() {
        return this.province;
    }

    public List<List<String>> getSubject() {
        return this.subject;
    }

    public void setExchange(List<List<String>> list) {
        this.exchange = list;
    }

    public void setIndex(List<List<String>> list) {
        this.index = list;
    }

    public void setIndustry(List<List<String>> list) {
        this.industry = list;
    }

    public void setProvince(List<List<String>> list) {
        this.province = list;
    }

    public void setSubject(List<List<String>> list) {
        this.subject = list;
    }
}
