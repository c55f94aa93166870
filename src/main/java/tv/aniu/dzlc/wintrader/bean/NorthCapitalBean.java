/*
 * Carries one formula result as returned in the data: string metadata (name, market, symbol, start
 * and end date, run code, error message) and a table of string rows. Every field is a String or a
 * list of strings with no parsing, so callers convert numbers themselves.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

public class NorthCapitalBean {

    /**
     * enddate : 20200327
     * errormsg :
     * formuladata : [["3405786","-3043860"],["11550334","-3527069"],["4101175","-7630229"],["-6423898","-60094"],["3235481","-365124"]]
     * formulaname : NorthCapital
     * market : 1
     * runcode : 0.000000
     * startdate : 20200325
     * symbol : 1399993
     */
    private String enddate;
    private String errormsg;

    /**
     * Row count and row width are not checked here; the sample shows five rows, each holding two
     * signed integer strings.
     */
    private List<List<String>> formuladata;
    private String formulaname;
    private String market;
    /**
     * The run code is kept as text, such as "0.000000" in the sample, with no numeric conversion.
     */
    private String runcode;
    private String startdate;
    private String symbol;

    public String getEnddate() {
        return enddate;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<List<String>> getFormuladata() {
        return formuladata;
    }

    public String getFormulaname() {
        return formulaname;
    }

    public String getMarket() {
        return market;
    }

    public String getRuncode() {
        return runcode;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setFormuladata(List<List<String>> formuladata) {
        this.formuladata = formuladata;
    }

    public void setFormulaname(String formulaname) {
        this.formulaname = formulaname;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setRuncode(String runcode) {
        this.runcode = runcode;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
