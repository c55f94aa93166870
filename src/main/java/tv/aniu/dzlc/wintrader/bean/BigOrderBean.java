/*
 * Response bean holding order-flow figures for large and small orders: flow amounts, percentage
 * shares, a time string and a flag. Callers read the raw values through accessors, or call format
 * to get four pie chart slices and getInflow to get one net figure. Both derive their results from
 * the stored fields on each call and cache nothing, so a setter's change shows up on the next
 * call.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.wintrader.widget.PieChartView;

public class BigOrderBean extends BaseRespond {

    private double ddlc;
    private double ddlr;
    private double ddlrp;
    private double xdlr;
    private double ddlcp;
    private double xdlcp;
    private double xdlc;
    private String time;
    private double xdlrp;
    private int flag;

    public double getDdlc() {
        return ddlc;
    }

    public double getDdlcp() {
        return ddlcp;
    }

    public void setDdlc(double ddlc) {
        this.ddlc = ddlc;
    }

    public double getDdlr() {
        return ddlr;
    }

    public void setDdlr(double ddlr) {
        this.ddlr = ddlr;
    }

    public double getDdlrp() {
        return ddlrp;
    }

    public void setDdlrp(double ddlrp) {
        this.ddlrp = ddlrp;
    }

    public double getXdlr() {
        return xdlr;
    }

    public void setXdlr(double xdlr) {
        this.xdlr = xdlr;
    }

    public void setDdlcp(double ddlcp) {
        this.ddlcp = ddlcp;
    }

    public double getXdlcp() {
        return xdlcp;
    }

    public void setXdlcp(double xdlcp) {
        this.xdlcp = xdlcp;
    }

    public double getXdlc() {
        return xdlc;
    }

    public void setXdlc(double xdlc) {
        this.xdlc = xdlc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getXdlrp() {
        return xdlrp;
    }

    public void setXdlrp(double xdlrp) {
        this.xdlrp = xdlrp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Builds the slices in a fixed order: large inflow, small inflow, large outflow, small
     * outflow, taken from ddlrp, xdlrp, ddlcp and xdlcp. Each slice size and label uses the
     * absolute value, so a ddlrp of -12.5 gives size 12.5f and label "12.5%,大单流入". The two inflow
     * colours share their low 24 bits, as do the two outflow colours; the small-order colours
     * differ from the large ones only in the top byte.
     */
    public List<PieChartView.PieceDataHolder> format() {
        List<PieChartView.PieceDataHolder> list = new ArrayList<>();
        list.add(new PieChartView.PieceDataHolder((float) Math.abs(ddlrp), 0xffc03c33, "" + Math.abs(ddlrp) + "%,大单流入"));
        list.add(new PieChartView.PieceDataHolder((float) Math.abs(xdlrp), 0x80c03c33, "" + Math.abs(xdlrp) + "%,小单流入"));
        list.add(new PieChartView.PieceDataHolder((float) Math.abs(ddlcp), 0xff199d19, "" + Math.abs(ddlcp) + "%,大单流出"));
        list.add(new PieChartView.PieceDataHolder((float) Math.abs(xdlcp), 0x4d199d19, "" + Math.abs(xdlcp) + "%,小单流出"));

        return list;
    }

    /**
     * 净流量 = (大买量+小买量) - (大卖量+小卖量)
     */
    public float getInflow() {
        // Signs of the stored amounts are dropped before summing, so outflows recorded as
        // negatives still subtract: ddlr 300, xdlr 100, ddlc -250 and xdlc 50 give 300 + 100 - 250
        // - 50 = 100.
        return (float) (Math.abs(ddlr) + Math.abs(xdlr) - Math.abs(ddlc) - Math.abs(xdlc));
    }
}
