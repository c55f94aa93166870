/*
 * Holds one result string with a plain getter and setter.
 */
package tv.aniu.dzlc.bean;

public class AniuLivingBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
