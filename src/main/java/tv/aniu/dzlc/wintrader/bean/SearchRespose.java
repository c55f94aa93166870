/*
 * Holds a search response: a runcode and errormsg status pair, a listnum count, and result lists
 * for courses, experts, indexes and stocks. Nothing is parsed or defaulted, so any list absent
 * from the data stays null and its getter returns null.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.Expert;
import tv.aniu.dzlc.common.bean.Stock;

public class SearchRespose{

    /**
     * errormsg : 
     * indexlist : [{"openprice":"0","cname":"上证综合指数","level":"0","symbol":"1000001"},{"openprice":"0","cname":"恒生指数","level":"0","symbol":"2800000"}]
     * listnum : 3
     * runcode : 0.000000
     * stocklist : [{"openprice":"6.410000","cname":"*ST海润","level":"0","symbol":"000503"},{"openprice":"16.820000","cname":"海正药业","level":"0","symbol":"600267"}]
     */

    private String errormsg;
    /**
     * Kept as a separate int; the class never compares it with the sizes of the lists.
     */
    private int listnum;
    private int runcode;
    private List<ClassesBean> courselist;
    private List<Expert> expertlist;
    /**
     * Indexes and stocks share the Stock type. In the sample, entries carry openprice, cname,
     * level and symbol.
     */
    private List<Stock> indexlist;
    private List<Stock> stocklist;


    public List<ClassesBean> getCourselist() {
        return courselist;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public List<Expert> getExpertlist() {
        return expertlist;
    }

    public List<Stock> getIndexlist() {
        return indexlist;
    }

    public int getListnum() {
        return listnum;
    }

    public int getRuncode() {
        return runcode;
    }

    public List<Stock> getStocklist() {
        return stocklist;
    }

    public void setCourselist(List<ClassesBean> courselist) {
        this.courselist = courselist;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setExpertlist(List<Expert> expertlist) {
        this.expertlist = expertlist;
    }

    public void setIndexlist(List<Stock> indexlist) {
        this.indexlist = indexlist;
    }

    public void setListnum(int listnum) {
        this.listnum = listnum;
    }

    public void setRuncode(int runcode) {
        this.runcode = runcode;
    }

    public void setStocklist(List<Stock> stocklist) {
        this.stocklist = stocklist;
    }

}
