/*
 * Holds a single success flag that reads false until setSuccess(true) is called.
 */
package tv.aniu.dzlc.bean;

public class SortHeadBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
