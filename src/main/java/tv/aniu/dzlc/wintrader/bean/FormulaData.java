/*
 * Response bean carrying the result of a named formula for one symbol and market between a start
 * date and an end date stored as ints, with success decided by the inherited run code.
 */
package tv.aniu.dzlc.wintrader.bean;

import com.alibaba.fastjson.JSONArray;

public class FormulaData extends BaseRespond {

    /**
     * Kept as an untyped fastjson JSONArray, so the caller must cast and check the shape of each
     * element; the getter returns this same array, not a copy.
     */
    private JSONArray formuladata;
    private int market;
    private int enddate;
    private int startdate;
    private String symbol;
    private String formulaname;

    public int getEnddate() {
        return enddate;
    }

    public JSONArray getFormuladata() {
        return formuladata;
    }

    public String getFormulaname() {
        return formulaname;
    }

    public int getMarket() {
        return market;
    }

    public int getStartdate() {
        return startdate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setEnddate(int enddate) {
        this.enddate = enddate;
    }

    public void setFormuladata(JSONArray formuladata) {
        this.formuladata = formuladata;
    }

    public void setFormulaname(String formulaname) {
        this.formulaname = formulaname;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
