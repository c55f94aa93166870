/*
 * Holds three amounts as text, so any arithmetic on them needs parsing by the caller; as every
 * field is a String, Java serialization can write an instance as it stands.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

public class QuestionMoneyBean implements Serializable {

    private String canExtract;
    private String extracted;
    private String profit;

    public String getCanExtract() {
        return canExtract;
    }

    public void setCanExtract(String canExtract) {
        this.canExtract = canExtract;
    }

    public String getExtracted() {
        return extracted;
    }

    public void setExtracted(String extracted) {
        this.extracted = extracted;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
