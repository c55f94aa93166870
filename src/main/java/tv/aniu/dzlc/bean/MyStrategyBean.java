/*
 * Holds a count and a list of Selection entries, each with an id, a name, a list of condition maps
 * and summary strings. total is set separately from selectionList, so it need not equal the list's
 * size. Only getAvgYield changes a value on the way out.
 */
package tv.aniu.dzlc.bean;

import java.util.HashMap;
import java.util.List;

public class MyStrategyBean {

    private int total;
    private List<Selection> selectionList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Selection> getSelectionList() {
        return selectionList;
    }

    public void setSelectionList(List<Selection> selectionList) {
        this.selectionList = selectionList;
    }

    /**
     * Not static, so each Selection holds a reference to an enclosing MyStrategyBean and can only
     * be created through one.
     */
    public class Selection {
        private String selectionId;
        private String name;
        /**
         * Each element is a HashMap from String to String; the list and its maps are stored and
         * returned by reference.
         */
        private List<HashMap<String, String>> conds;
        private String envChecks;
        private String stockCount;
        private String avgYield;

        public String getSelectionId() {
            return selectionId;
        }

        public void setSelectionId(String selectionId) {
            this.selectionId = selectionId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<HashMap<String, String>> getConds() {
            return conds;
        }

        public void setConds(List<HashMap<String, String>> conds) {
            this.conds = conds;
        }

        public String getEnvChecks() {
            return envChecks;
        }

        public void setEnvChecks(String envChecks) {
            this.envChecks = envChecks;
        }

        public String getStockCount() {
            return stockCount;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        /**
         * Returns "-" when avgYield is null, for example when it was never set; an empty string is
         * returned as it is.
         */
        public String getAvgYield() {
            if (avgYield == null)
                return "-";
            else
                return avgYield;
        }

        public void setAvgYield(String avgYield) {
            this.avgYield = avgYield;
        }
    }
}
