/*
 * Response bean for a price series delivered as parallel per-field lists: close, high, open and
 * low prices, volume, value, ma5, ma10, ma30, zdf, and the integer lists hljd, tradedate and xjd.
 * It also carries a single-day snapshot in DataToday, a QueryGuideBean holding two ints and four
 * doubles, and a raw row table in hisdataFilter. getHisBeans turns that table into KChartsEntity
 * objects. Every other member only stores or returns a field, and no method checks that the
 * parallel lists have equal length.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;

public class EnhanceSelTimeBean {

    /**
     * Each list is stored exactly as handed to its setter, with no copy and no length check
     * against the other lists.
     */
    private List<Float> closeprice;
    private List<Float> highprice;
    private List<Float> openprice;
    private List<Float> lowprice;
    private List<Float> volumetoday;
    private List<Float> valuetoday;
    private List<Float> ma5;
    private List<Float> ma10;
    private List<Float> ma30;
    private QueryGuideBean czzn;
    private List<Integer> hljd;
    private List<Integer> tradedate;
    private List<Integer> xjd;
    private DataToday today;
    /**
     * Raw rows of string columns; getHisBeans reads columns 0, 1, 2, 6, 7, 8 and 11 and ignores
     * the rest.
     */
    private List<List<String>> hisdataFilter;
    private List<String> xjdts;
    private List<Float> zdf;

    /**
     * Starts at -1, so a reader can tell a never-set value apart from 0.
     */
    private int selType = -1;

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so an unset
     * fxhbl reads as a tiny value above zero; a test for "unset" has to compare against the
     * constant itself.
     */
    private double fxhbl = Double.MIN_VALUE;

    /**
     * Uses the same unset default as fxhbl.
     */
    private double zqxsfxhbl = Double.MIN_VALUE;

    /**
     * Unlike the two fields above, this one defaults to plain 0.0.
     */
    private double selNum;

    public List<Float> getCloseprice() {
        return closeprice;
    }

    public QueryGuideBean getCzzn() {
        return czzn;
    }

    public double getFxhbl() {
        return fxhbl;
    }

    public List<Float> getHighprice() {
        return highprice;
    }

    /**
     * Returns a new list on every call, so a caller can modify it without affecting the bean; when
     * CollectionUtils.isEmpty reports hisdataFilter empty, the result is an empty list, not null.
     */
    public List<KChartsEntity> getHisBeans() {
        List<KChartsEntity> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(hisdataFilter)) {
            for (List<String> data : hisdataFilter) {
                // Rows with fewer than 12 columns are skipped silently because column 11 is the
                // highest one read; a 12-column row is the shortest accepted.
                if (data.size() >= 12) {
                    KChartsEntity entity = new KChartsEntity();
                    entity.setCloseprice(ParseUtil.parseFloat(data.get(0)));
                    entity.setHighprice(ParseUtil.parseFloat(data.get(1)));
                    entity.setLowprice(ParseUtil.parseFloat(data.get(2)));
                    // Open comes from column 6, not column 3; columns 3 to 5, 9 and 10 are not
                    // read.
                    entity.setOpenprice(ParseUtil.parseFloat(data.get(6)));
                    entity.setPreclose(ParseUtil.parseFloat(data.get(7)));
                    entity.setTradedate(data.get(8));
                    entity.setVolumetoday(ParseUtil.parseFloat(data.get(11)));
                    // xjd and xjdts are not filled here, so each entity keeps 0 and null for them.
                    list.add(entity);
                }
            }
        }
        return list;
    }

    public List<Integer> getHljd() {
        return hljd;
    }

    public List<Float> getLowprice() {
        return lowprice;
    }

    public List<Float> getMa10() {
        return ma10;
    }

    public List<Float> getMa30() {
        return ma30;
    }

    public List<Float> getMa5() {
        return ma5;
    }

    public List<Float> getOpenprice() {
        return openprice;
    }

    public double getSelNum() {
        return selNum;
    }

    public int getSelType() {
        return selType;
    }

    public DataToday getToday() {
        return today;
    }

    public List<Integer> getTradedate() {
        return tradedate;
    }

    public List<Float> getValuetoday() {
        return valuetoday;
    }

    public List<Float> getVolumetoday() {
        return volumetoday;
    }

    public List<Integer> getXjd() {
        return xjd;
    }

    public List<String> getXjdts() {
        return xjdts;
    }

    public List<Float> getZdf() {
        return zdf;
    }

    public double getZqxsfxhbl() {
        return zqxsfxhbl;
    }

    public void setCloseprice(List<Float> closeprice) {
        this.closeprice = closeprice;
    }

    public void setCzzn(QueryGuideBean czzn) {
        this.czzn = czzn;
    }

    public void setFxhbl(double fxhbl) {
        this.fxhbl = fxhbl;
    }

    public void setHighprice(List<Float> highprice) {
        this.highprice = highprice;
    }

    public void setHljd(List<Integer> hljd) {
        this.hljd = hljd;
    }

    public void setLowprice(List<Float> lowprice) {
        this.lowprice = lowprice;
    }

    public void setMa10(List<Float> ma10) {
        this.ma10 = ma10;
    }

    public void setMa30(List<Float> ma30) {
        this.ma30 = ma30;
    }

    public void setMa5(List<Float> ma5) {
        this.ma5 = ma5;
    }

    public void setOpenprice(List<Float> openprice) {
        this.openprice = openprice;
    }

    public void setSelNum(double selNum) {
        this.selNum = selNum;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public void setToday(DataToday today) {
        this.today = today;
    }

    public void setTradedate(List<Integer> tradedate) {
        this.tradedate = tradedate;
    }

    public void setValuetoday(List<Float> valuetoday) {
        this.valuetoday = valuetoday;
    }

    public void setVolumetoday(List<Float> volumetoday) {
        this.volumetoday = volumetoday;
    }

    public void setXjd(List<Integer> xjd) {
        this.xjd = xjd;
    }

    public void setXjdts(List<String> xjdts) {
        this.xjdts = xjdts;
    }

    public void setZdf(List<Float> zdf) {
        this.zdf = zdf;
    }

    public void setZqxsfxhbl(double zqxsfxhbl) {
        this.zqxsfxhbl = zqxsfxhbl;
    }

    /**
     * Non-static inner class, so an instance can only be created through an existing
     * EnhanceSelTimeBean, as in outer.new DataToday(); it holds one day's open, high, low, close
     * and volume as floats.
     */
    public class DataToday {

        private float closeprice;
        private float highprice;
        private float lowprice;
        private float openprice;
        private float volumetoday;

        public float getCloseprice() {
            return closeprice;
        }

        public float getHighprice() {
            return highprice;
        }

        public float getLowprice() {
            return lowprice;
        }

        public float getOpenprice() {
            return openprice;
        }

        public float getVolumetoday() {
            return volumetoday;
        }

        public void setCloseprice(float closeprice) {
            this.closeprice = closeprice;
        }

        public void setHighprice(float highprice) {
            this.highprice = highprice;
        }

        public void setLowprice(float lowprice) {
            this.lowprice = lowprice;
        }

        public void setOpenprice(float openprice) {
            this.openprice = openprice;
        }

        public void setVolumetoday(float volumetoday) {
            this.volumetoday = volumetoday;
        }
    }

    /**
     * Also a non-static inner class, so constructing one needs an enclosing EnhanceSelTimeBean; it
     * stores two ints and four doubles that this code only sets and returns.
     */
    public class QueryGuideBean {

        private int able;
        private int count;
        private double gain;
        private double hedge;
        private double rgains;
        private double stage;

        public int getAble() {
            return able;
        }

        public int getCount() {
            return count;
        }

        public double getGain() {
            return gain;
        }

        public double getHedge() {
            return hedge;
        }

        public double getRgains() {
            return rgains;
        }

        public double getStage() {
            return stage;
        }

        public void setAble(int able) {
            this.able = able;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGain(double gain) {
            this.gain = gain;
        }

        public void setHedge(double hedge) {
            this.hedge = hedge;
        }

        public void setRgains(double rgains) {
            this.rgains = rgains;
        }

        public void setStage(double stage) {
            this.stage = stage;
        }
    }
}
