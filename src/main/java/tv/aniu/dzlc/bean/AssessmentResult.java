/*
 * Holds a boolean again flag and a desc string; again is false until set.
 */
package tv.aniu.dzlc.bean;

public class AssessmentResult {
    private boolean again;
    private String desc;

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
