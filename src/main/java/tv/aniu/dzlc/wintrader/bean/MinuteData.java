/*
 * Holds a minute-bar payload and turns its rows into TimesEntity objects. The rows arrive as lists
 * of strings. The header fields (name, market, symbol, date range, preclose) are stored and
 * returned as set. getTimesEntities reads mindataSimplify, which must be set before the call, and
 * rebuilds one shared output list from it each time.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;

public class MinuteData extends BaseRespond {

    /**
     * cname :
     * datenum : 0
     * enddate : 0
     * market : 0
     * preclose : 0.000000
     * startdate : 0
     * symbol :
     */
    private String cname;
    private int datenum;
    private int enddate;
    private int market;
    private String preclose;
    private int startdate;
    private String symbol;
    /**
     * Each inner list is one row, read by position in getTimesEntities: close, high, low, open,
     * timestamp, trade money, trade quantity, vwap price.
     */
    private List<List<String>> mindataSimplify;
    /**
     * This list is reused rather than reallocated, so a list returned earlier is cleared and
     * refilled by the next getTimesEntities call.
     */
    private List<TimesEntity> timesEntities = new ArrayList<>();

    public String getCname() {
        return cname;
    }

    public int getDatenum() {
        return datenum;
    }

    public int getEnddate() {
        return enddate;
    }

    public int getMarket() {
        return market;
    }

    public List<List<String>> getMindataSimplify() {
        return mindataSimplify;
    }

    public String getPreclose() {
        return preclose;
    }

    public int getStartdate() {
        return startdate;
    }

    public String getSymbol() {
        return symbol;
    }


    /**
     * Clears the shared list, then appends one entity per row that has at least eight values, in
     * source order. Values past index 7 are ignored and shorter rows are dropped, so ten rows
     * where one holds only five values yield nine entities.
     */
    public List<TimesEntity> getTimesEntities() {
        timesEntities.clear();
        TimesEntity timesEntity;

        if (!CollectionUtils.isEmpty(mindataSimplify)) {
            for (List<String> row : mindataSimplify) {
                if (row.size() >= 8) {
                    // 过滤数据量不完整的错误数据
                    timesEntity = new TimesEntity();
                    timesEntity.setCloseprice(ParseUtil.parseFloat(row.get(0)));
                    timesEntity.setHighprice(ParseUtil.parseFloat(row.get(1)));
                    timesEntity.setLowprice(ParseUtil.parseFloat(row.get(2)));
                    timesEntity.setOpenprice(ParseUtil.parseFloat(row.get(3)));
                    // The timestamp stays a string, while every other column goes through
                    // ParseUtil.parseFloat.
                    timesEntity.setTimestamp(row.get(4));
                    timesEntity.setTrademoney(ParseUtil.parseFloat(row.get(5)));
                    timesEntity.setTradeqty(ParseUtil.parseFloat(row.get(6)));
                    timesEntity.setVwapprice(ParseUtil.parseFloat(row.get(7)));
                    timesEntities.add(timesEntity);
                }
            }
        }
        return timesEntities;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDatenum(int datenum) {
        this.datenum = datenum;
    }

    public void setEnddate(int enddate) {
        this.enddate = enddate;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setMindataSimplify(List<List<String>> mindataSimplify) {
        this.mindataSimplify = mindataSimplify;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
