/*
 * Response bean holding a quote series twice: as parallel per-field string lists and as a row
 * table in hisdataFilter. getHisBeans and getComparePrice read the table directly, and
 * getSingleLineData builds one bar from the first entry of each list. getKLineData builds chart
 * bars from the table and merges NorthCapitalBean rows into each bar. That merge uses a
 * forward-only cursor in startIndex shared by getKLineData, addNorthData and contrastFillData, so
 * the table rows and the NorthCapitalBean rows must both be in ascending date order for values to
 * line up.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;

public class LinesData extends BaseRespond {

    private List<String> tradedate;
    private List<String> closeprice;
    private List<String> highprice;
    private List<String> openprice;
    private List<String> lowprice;
    private List<String> volumetoday;
    private List<String> valuetoday;
    private List<String> preclose;
    private int market;
    private String symbol;
    private List<List<String>> hisdataFilter;
    /**
     * One list reused by every getHisBeans call; each call clears and refills it, so a list
     * returned earlier changes under its holder on the next call.
     */
    private List<KChartsEntity> hisBeans = new ArrayList<>();
    // 北向数据截取index
    private int startIndex = -1;

    /**
     * Fills bar.NCP and bar.NCE from columns 2 and 3 of the NorthCapitalBean row whose column 0
     * date applies to the bar. A startIndex of -1 means no row is aligned yet: an equal first date
     * takes row 0 and moves to 1, a later bar hands over to contrastFillData from 0, and an
     * earlier bar gets zeros and leaves -1. With row dates 10, 20, 40 and bars 5, 10, 30, 40, 50,
     * the bars get 0, row 0, row 1, row 2, then 0 once startIndex is 3.
     */
    private void addNorthData(KChartBean bean, NorthCapitalBean data) {
        if (data == null || data.getFormuladata().isEmpty()) {
            bean.NCP = 0;
            bean.NCE = 0;
            return;
        }

        // Once the cursor has passed the last row it never moves back within one getKLineData run,
        // so every remaining bar gets zeros.
        if (startIndex >= data.getFormuladata().size()) {
            bean.NCP = 0;
            bean.NCE = 0;
            return;
        }
        if (startIndex >= 0) {
            contrastFillData(bean, data);
            return;
        }
        // K线日期与北向数据首条日期相同时开始填充
        if (compare(bean.date, (String) ((List) data.getFormuladata().get(0)).get(0)) == 0) {
            startIndex = 0;
            // 新增数据
            bean.NCP = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex)).get(2));
            bean.NCE = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex)).get(3));
            // 滚动位置
            startIndex++;
        } else if (compare(bean.date, (String) ((List) data.getFormuladata().get(0)).get(0)) > 0) {
            // K线日期晚于北向数据首条日期时，从首条开始向后对齐
            startIndex = 0;
            contrastFillData(bean, data);
        } else {
            bean.NCP = 0;
            bean.NCE = 0;
        }
    }

    /**
     * Compares the two date strings as decimal numbers via BigDecimal, so they order by numeric
     * value rather than character by character; a null or non-numeric string throws instead of
     * returning a result.
     */
    private int compare(String first, String end) {
        BigDecimal beginNum = new BigDecimal(first);
        BigDecimal endNum = new BigDecimal(end);
        return beginNum.compareTo(endNum);
    }

    /**
     * 对比填充北向数据
     *
     * @param data 北向数据
     */
    private void contrastFillData(KChartBean bean, NorthCapitalBean data) {

        // 对比日期大小
        int result = compare(bean.date, (String) ((List) data.getFormuladata().get(startIndex)).get(0));
        // K线日期等于北向数据
        if (result == 0) {
            // 新增数据
            bean.NCP = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex)).get(2));
            // The cursor moves past a matched row, so a later bar with the same date would fall
            // into the branch below and reuse this row's values.
            bean.NCE = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex)).get(3));
            // 滚动位置
            startIndex++;
        } else if (result < 0) {
            // startIndex is at least 1 here, because the first match or the skip past row 0 leaves
            // it at 1. A bar that falls between two rows therefore repeats the previous row's
            // values.
            bean.NCP = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex - 1)).get(2));
            bean.NCE = ParseUtil.parseFloat((String) ((List) data.getFormuladata().get(startIndex - 1)).get(3));
        } else {
            // The bar date is past this row, so the cursor steps forward and the comparison
            // repeats against the next row; each recursion level skips one row, and reaching the
            // end gives zeros.
            startIndex++;
            if (startIndex >= data.getFormuladata().size()) {
                bean.NCP = 0;
                bean.NCE = 0;
                return;
            }
            // Recursion stops at the first row dated on or after the bar, which then either
            // matches exactly or makes the bar take the previous row's values.
            contrastFillData(bean, data);
        }
    }

    public List<String> getCloseprice() {
        return closeprice;
    }

    /**
     * Takes column 0 of every row with no column-count check, unlike getHisBeans and getKLineData,
     * which skip rows shorter than 12; returns an empty list, not null, when
     * CollectionUtils.isEmpty reports no rows.
     */
    public List<Float> getComparePrice() {
        List<Float> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(hisdataFilter)) {
            return list;
        }
        for (int i = 0; i < hisdataFilter.size(); i++) {
            list.add(ParseUtil.parseFloat(hisdataFilter.get(i).get(0)));
        }
        return list;
    }

    public List<String> getHighprice() {
        return highprice;
    }

    /**
     * Uses the same column mapping as EnhanceSelTimeBean.getHisBeans but fills the shared hisBeans
     * field instead of a fresh list.
     */
    public List<KChartsEntity> getHisBeans() {
        hisBeans.clear();
        if (!CollectionUtils.isEmpty(hisdataFilter)) {
            for (List<String> data : hisdataFilter) {
                if (data.size() >= 12) {
                    KChartsEntity entity = new KChartsEntity();
                    entity.setCloseprice(ParseUtil.parseFloat(data.get(0)));
                    entity.setHighprice(ParseUtil.parseFloat(data.get(1)));
                    entity.setLowprice(ParseUtil.parseFloat(data.get(2)));
                    entity.setOpenprice(ParseUtil.parseFloat(data.get(6)));
                    entity.setPreclose(ParseUtil.parseFloat(data.get(7)));
                    entity.setTradedate(data.get(8));
                    entity.setVolumetoday(ParseUtil.parseFloat(data.get(11)));
                    hisBeans.add(entity);
                }
            }
        }
        return hisBeans;
    }

    public List<List<String>> getHisdataFilter() {
        return hisdataFilter;
    }

    /**
     * Resets startIndex first, so each call merges the NorthCapitalBean rows from the start;
     * without the reset a second call would continue from where the previous call stopped. Passing
     * null data gives every bar an NCP and NCE of 0.
     */
    public List<KChartBean> getKLineData(NorthCapitalBean data) {
        startIndex = -1;
        List<KChartBean> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hisdataFilter)) {
            for (List<String> row : hisdataFilter) {
                // 跳过与上一条日期重复的数据
                if (row.size() < 12 || (!list.isEmpty() && list.get(list.size() - 1).date.equals(row.get(8)))) {
                    continue;
                }
                KChartBean bar = new KChartBean();
                bar.close = ParseUtil.parseFloat(row.get(0));
                bar.high = ParseUtil.parseFloat(row.get(1));
                bar.low = ParseUtil.parseFloat(row.get(2));
                bar.open = ParseUtil.parseFloat(row.get(6));
                bar.preClose = ParseUtil.parseFloat(row.get(7));
                bar.date = row.get(8);
                // Amount comes from column 10, a column that getHisBeans does not read.
                bar.amount = ParseUtil.parseFloat(row.get(10));
                bar.vol = ParseUtil.parseFloat(row.get(11));
                // Must run once per bar in list order, because each call may advance the shared
                // cursor.
                addNorthData(bar, data);
                list.add(bar);
            }
        }
        return list;
    }

    public List<String> getLowprice() {
        return lowprice;
    }

    public int getMarket() {
        return market;
    }

    public List<String> getOpenprice() {
        return openprice;
    }

    public List<String> getPreclose() {
        return preclose;
    }

    /**
     * Builds at most one bar from index 0 of each per-field list and ignores hisdataFilter.
     * Returns null when any of the seven checked lists is null; a null tradedate, an empty list or
     * any other exception inside the try also yields null rather than being thrown.
     */
    public List<KChartBean> getSingleLineData() {
        if (closeprice == null || highprice == null || lowprice == null || openprice == null || preclose == null || valuetoday == null || volumetoday == null) {
            return null;
        }
        try {
            List<KChartBean> list = new ArrayList<>();
            KChartBean bar = new KChartBean();
            bar.close = ParseUtil.parseFloat(closeprice.get(0));
            bar.high = ParseUtil.parseFloat(highprice.get(0));
            bar.low = ParseUtil.parseFloat(lowprice.get(0));
            bar.open = ParseUtil.parseFloat(openprice.get(0));
            bar.preClose = ParseUtil.parseFloat(preclose.get(0));
            bar.date = tradedate.get(0);
            bar.amount = ParseUtil.parseFloat(valuetoday.get(0));
            bar.vol = ParseUtil.parseFloat(volumetoday.get(0));
            // No NorthCapitalBean rows are merged here, so both values are fixed at 0.
            bar.NCP = 0;
            bar.NCE = 0;
            list.add(bar);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public List<String> getTradedate() {
        return tradedate;
    }

    public List<String> getValuetoday() {
        return valuetoday;
    }

    public List<String> getVolumetoday() {
        return volumetoday;
    }

    public void setCloseprice(List<String> closeprice) {
        this.closeprice = closeprice;
    }

    public void setHighprice(List<String> highprice) {
        this.highprice = highprice;
    }

    public void setHisdataFilter(List<List<String>> hisdataFilter) {
        this.hisdataFilter = hisdataFilter;
    }

    public void setLowprice(List<String> lowprice) {
        this.lowprice = lowprice;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setOpenprice(List<String> openprice) {
        this.openprice = openprice;
    }

    public void setPreclose(List<String> preclose) {
        this.preclose = preclose;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTradedate(List<String> tradedate) {
        this.tradedate = tradedate;
    }

    public void setValuetoday(List<String> valuetoday) {
        this.valuetoday = valuetoday;
    }

    public void setVolumetoday(List<String> volumetoday) {
        this.volumetoday = volumetoday;
    }
}
