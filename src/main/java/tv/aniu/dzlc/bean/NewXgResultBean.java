/*
 * Groups one query result into board summaries, market summaries, untyped stock rows and a total
 * count. Each getter returns the stored list reference itself, so code that changes a returned
 * list also changes this bean's contents.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class NewXgResultBean {
    private List<XgBoardBean> boardList;
    private List<XgMarketBean> marketList;
    /**
     * Each row is a map from a string key to an untyped value, so readers must know the keys and
     * cast each value. Nothing here checks which keys are present.
     */
    private List<Map<String, Object>> stockList;
    /**
     * Kept separately from stockList as text; nothing in this class ties it to that list's size.
     */
    private String totalCount;

    public List<XgBoardBean> getBoardList() {
        return boardList;
    }

    public List<XgMarketBean> getMarketList() {
        return marketList;
    }

    public List<Map<String, Object>> getStockList() {
        return stockList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setBoardList(List<XgBoardBean> boardList) {
        this.boardList = boardList;
    }

    public void setMarketList(List<XgMarketBean> marketList) {
        this.marketList = marketList;
    }

    public void setStockList(List<Map<String, Object>> stockList) {
        this.stockList = stockList;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested type, so it can be created without a NewXgResultBean instance; zdf is held as
     * text with no numeric parsing.
     */
    public static class XgMarketBean {
        private String name;
        private String zdf;

        public String getName() {
            return name;
        }

        public String getZdf() {
            return zdf;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }

    /**
     * Static nested pair of name and count, with the count stored as a String.
     */
    public static class XgBoardBean {
        private String count;
        private String name;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
