/*
 * Holds one detail response made of three strings, a list of untyped stock maps, two lists of
 * types nested in NewXgResultBean, and a list of HistoryStocks entries. Every list starts null,
 * and each getter returns the stored reference. Callers must therefore null-check before
 * iterating, and they see any changes made through that reference.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class RecommendStrategyDetailBean {
    private String totalCount;
    /**
     * loopSyl is a string, not a number, so it must be parsed before comparison or arithmetic.
     */
    private String loopSyl;
    private String introduction;
    /**
     * Each row is a Map from String to Object, so readers must cast values to their real types,
     * and get returns null for a missing key.
     */
    private List<Map<String, Object>> stockList;
    /**
     * The element types come from NewXgResultBean, so changing those nested classes changes what
     * this list holds.
     */
    private List<NewXgResultBean.XgBoardBean> boardList;
    private List<NewXgResultBean.XgMarketBean> marketList;
    private List<HistoryStocks> historyStocks;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getLoopSyl() {
        return loopSyl;
    }

    public void setLoopSyl(String loopSyl) {
        this.loopSyl = loopSyl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<Map<String, Object>> getStockList() {
        return stockList;
    }

    public void setStockList(List<Map<String, Object>> stockList) {
        this.stockList = stockList;
    }

    public List<NewXgResultBean.XgBoardBean> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<NewXgResultBean.XgBoardBean> boardList) {
        this.boardList = boardList;
    }

    public List<NewXgResultBean.XgMarketBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<NewXgResultBean.XgMarketBean> marketList) {
        this.marketList = marketList;
    }

    public List<HistoryStocks> getHistoryStocks() {
        return historyStocks;
    }

    public void setHistoryStocks(List<HistoryStocks> historyStocks) {
        this.historyStocks = historyStocks;
    }

    public static class HistoryStocks {
        private String stockName;
        /**
         * maxYield, startDate and endDate are all strings, and nothing here checks that startDate
         * comes before endDate.
         */
        private String maxYield;
        private String startDate;
        private String endDate;

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public String getMaxYield() {
            return maxYield;
        }

        public void setMaxYield(String maxYield) {
            this.maxYield = maxYield;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
