/*
 * Groups four data sets into one object: two raw tables of string rows and two nested series
 * types. Rows are kept as lists of strings with no parsing, so what each column means and how to
 * convert it are left to callers. GgttjMinute and MinuteData each carry a symbol, a previous close
 * and a row table. They differ in their extra fields, and GgttjMinute uses concrete ArrayList
 * types.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeStockBean {

    private GgttjMinute ggttjminutedata;
    /**
     * Each inner list is one row of string cells; nothing here checks row length.
     */
    private List<List<String>> gphqtjdata;
    private MinuteData minutedata;
    private List<List<String>> zshqfkdata;

    public GgttjMinute getGgttjminutedata() {
        return ggttjminutedata;
    }

    public List<List<String>> getGphqtjdata() {
        return gphqtjdata;
    }

    public MinuteData getMinutedata() {
        return minutedata;
    }

    public List<List<String>> getZshqfkdata() {
        return zshqfkdata;
    }

    public void setGgttjminutedata(GgttjMinute ggttjminutedata) {
        this.ggttjminutedata = ggttjminutedata;
    }

    public void setGphqtjdata(List<List<String>> gphqtjdata) {
        this.gphqtjdata = gphqtjdata;
    }

    public void setMinutedata(MinuteData minutedata) {
        this.minutedata = minutedata;
    }

    public void setZshqfkdata(List<List<String>> zshqfkdata) {
        this.zshqfkdata = zshqfkdata;
    }

    /**
     * Non-static inner class, so instances belong to an enclosing HomeStockBean. Its row-table
     * getter and setter use ArrayList, so callers cannot pass another List type.
     */
    public class GgttjMinute {
        private ArrayList<ArrayList<String>> dataArray;
        private String ggtstatus;
        private String name;
        private String preclose;
        private String symbol;

        public ArrayList<ArrayList<String>> getDataArray() {
            return dataArray;
        }

        public String getGgtstatus() {
            return ggtstatus;
        }

        public String getName() {
            return name;
        }

        public String getPreclose() {
            return preclose;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setDataArray(ArrayList<ArrayList<String>> dataArray) {
            this.dataArray = dataArray;
        }

        public void setGgtstatus(String ggtstatus) {
            this.ggtstatus = ggtstatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreclose(String preclose) {
            this.preclose = preclose;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

    /**
     * Also a non-static inner class; its row table is typed as List, unlike GgttjMinute's.
     */
    public class MinuteData {

        private String cname;
        private String market;
        private List<List<String>> mindataSimplify;
        private String preclose;
        private String symbol;
        private String tradedate;

        public String getCname() {
            return cname;
        }

        public String getMarket() {
            return market;
        }

        public List<List<String>> getMindataSimplify() {
            return mindataSimplify;
        }

        public String getPreclose() {
            return preclose;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTradedate() {
            return tradedate;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMindataSimplify(List<List<String>> mindataSimplify) {
            this.mindataSimplify = mindataSimplify;
        }

        public void setPreclose(String preclose) {
            this.preclose = preclose;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTradedate(String tradedate) {
            this.tradedate = tradedate;
        }
    }


}
