/*
 * Common base for response beans that holds a run code and an error message and judges success
 * from the run code alone; BigOrderBean, FormulaData and LinesData extend it.
 */
package tv.aniu.dzlc.wintrader.bean;

public class BaseRespond {

    private final static String CODE1_SUCCESS = "0";
    private final static String CODE2_SUCCESS = "1000";
    private String errormsg;
    private String runcode;

    public String getErrormsg() {
        return errormsg;
    }

    public String getRuncode() {
        return runcode;
    }

    /**
     * Calls equals on the constants, so a null runcode yields false instead of throwing; only the
     * exact strings "0" and "1000" pass, so variants such as "00" or " 0" fail.
     */
    public boolean isOk() {
        return CODE1_SUCCESS.equals(runcode) || CODE2_SUCCESS.equals(runcode);
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setRuncode(String runcode) {
        this.runcode = runcode;
    }
}
