/*
 * Holds a source_text string and a have_stock_list of strings. The underscore names carry into the
 * accessor names, and both fields start null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockScanBean {
    private List<String> have_stock_list;
    private String source_text;

    public List<String> getHave_stock_list() {
        return have_stock_list;
    }

    public String getSource_text() {
        return source_text;
    }

    public void setHave_stock_list(List<String> have_stock_list) {
        this.have_stock_list = have_stock_list;
    }

    public void setSource_text(String source_text) {
        this.source_text = source_text;
    }
}
