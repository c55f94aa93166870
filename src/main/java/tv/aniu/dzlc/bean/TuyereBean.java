/*
 * Mirrors the success, errormsg, runcode and data response shown in the sample comment, storing
 * each value unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TuyereBean {

    /**
     * success : true
     * errormsg : null
     * runcode : 0
     * data : [86,14]
     */

    private boolean success;
    /**
     * Typed as Object because the sample only shows null, so callers must check its runtime type
     * before treating it as text.
     */
    private Object errormsg;
    private int runcode;
    /**
     * A list of boxed Integers, two in the sample. Elements may be null, so unboxing one can
     * throw.
     */
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public Object getErrormsg() {
        return errormsg;
    }

    public int getRuncode() {
        return runcode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public void setErrormsg(Object errormsg) {
        this.errormsg = errormsg;
    }

    public void setRuncode(int runcode) {
        this.runcode = runcode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
