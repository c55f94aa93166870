/*
 * Holds a list of ItemsBean rows inside the static nested DataBean; the outer class has no fields.
 * Each row has an int stockType, a boolean check flag and seventeen string fields, starting with
 * cname and symbol. Every accessor only stores or returns its field, so parsing, formatting and
 * validation of the values happen wherever the rows are used.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class GroupStockBean {

    public static class DataBean {
        /**
         * Stays null until setItems runs, and the setter keeps the caller's list by reference, so
         * edits to that list show through getItems.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String cname;
            private String symbol;
            /**
             * stockType is the only int field and defaults to 0, which can't be told apart from an
             * explicit 0.
             */
            private int stockType;
            private String zgzg;
            /**
             * Values such as lastprice and increase are strings, so sorting or arithmetic on them
             * needs parsing; compared as text, "10" sorts before "9".
             */
            private String lastprice;
            private String increase;
            private String wgCount;
            private String score;
            private String mllzz;
            private String jlrzz;
            private String zdf12m;
            private String zysrzz;
            /**
             * wg and wgCount are separate strings, and nothing keeps them consistent with each
             * other.
             */
            private String wg;
            private String zsz;
            private String syl;
            private String sjl;
            private String hsl;
            private String totalvolumetrade;
            /**
             * check is a mutable boolean defaulting to false; it lives on the row itself, so
             * toggling it changes that instance for everything holding a reference to it.
             */
            private boolean check;

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public int getStockType() {
                return stockType;
            }

            public void setStockType(int stockType) {
                this.stockType = stockType;
            }

            public String getZgzg() {
                return zgzg;
            }

            public void setZgzg(String zgzg) {
                this.zgzg = zgzg;
            }

            public String getLastprice() {
                return lastprice;
            }

            public void setLastprice(String lastprice) {
                this.lastprice = lastprice;
            }

            public String getIncrease() {
                return increase;
            }

            public void setIncrease(String increase) {
                this.increase = increase;
            }

            public String getWgCount() {
                return wgCount;
            }

            public void setWgCount(String wgCount) {
                this.wgCount = wgCount;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMllzz() {
                return mllzz;
            }

            public void setMllzz(String mllzz) {
                this.mllzz = mllzz;
            }

            public String getJlrzz() {
                return jlrzz;
            }

            public void setJlrzz(String jlrzz) {
                this.jlrzz = jlrzz;
            }

            public String getZdf12m() {
                return zdf12m;
            }

            public void setZdf12m(String zdf12m) {
                this.zdf12m = zdf12m;
            }

            public String getZysrzz() {
                return zysrzz;
            }

            public void setZysrzz(String zysrzz) {
                this.zysrzz = zysrzz;
            }

            public String getWg() {
                return wg;
            }

            public void setWg(String wg) {
                this.wg = wg;
            }

            public String getZsz() {
                return zsz;
            }

            public void setZsz(String zsz) {
                this.zsz = zsz;
            }

            public String getSyl() {
                return syl;
            }

            public void setSyl(String syl) {
                this.syl = syl;
            }

            public String getSjl() {
                return sjl;
            }

            public void setSjl(String sjl) {
                this.sjl = sjl;
            }

            public String getHsl() {
                return hsl;
            }

            public void setHsl(String hsl) {
                this.hsl = hsl;
            }

            public String getTotalvolumetrade() {
                return totalvolumetrade;
            }

            public void setTotalvolumetrade(String totalvolumetrade) {
                this.totalvolumetrade = totalvolumetrade;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Changes only this row's flag; nothing clears the flag on other rows, so any
             * single-selection rule must be kept by the caller.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
