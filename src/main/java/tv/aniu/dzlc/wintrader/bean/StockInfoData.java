/*
 * Holds a quote snapshot for one stock. Prices, turnover and market values are mostly strings, the
 * five-level bid and offer prices and sizes are nested beans, and there is an optional achievement
 * record. Four getters (high, low, open, previous close) parse their stored text into double on
 * every call and return 0 for null or empty text. The two size beans sum their five levels lazily
 * into a cached total. The nested types also implement Serializable, which Java serialization
 * needs for these non-transient fields.
 */
package tv.aniu.dzlc.wintrader.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class StockInfoData extends BaseRespond implements Serializable {

    /**
     * achievement : {"content":"维权财产纠纷或合同纠纷(涉案金额4.60亿元)","date":"201903280000","reason":"判决:丰林集团需赔偿供货方货款、违约金、营销费用共计 46,028.73万元","type":"诉讼仲裁"}
     * amplitude : 0.00
     * bidprice : {"bp1":"","bp2":"","bp3":"","bp4":"","bp5":""}
     * bidsize : {"bs1":0,"bs2":0,"bs3":0,"bs4":0,"bs5":0}
     * buy : 0.00
     * chengjiaoe : 0.000000
     * chengjiaoliang : 0.000
     * cname : 平潭发展
     * downStockNum :
     * increase : 0.00
     * increasenum : 0.00
     * lastprice : 6.140000
     * liutongshizhi : 366.9873
     * lowlimited : 5.516000
     * lowtoday : 6.140000
     * ltsz : 366.9873
     * market : 0
     * offerprice : {"op1":"","op2":"","op3":"","op4":"","op5":""}
     * offersize : {"os1":0,"os2":0,"os3":0,"os4":0,"os5":0}
     * opentoday : 6.140000
     * preclose : 6.140000
     * sameLevelStockNum :
     * sell : 0.00
     * sjl : -4.2724
     * statusdes :
     * syl : -4.6695
     * symbol : 000090
     * timestamp : 15142876
     * tradedate : 20200327150200
     * tradestatus : 0
     * tradetype : 9
     * turnOverRate : 14.4802
     * upStockNum :
     * zongshizhi : 439.6034
     */

    private AchievementBean achievement;
    private String amplitude;
    private BidpriceBean bidprice;
    private BidsizeBean bidsize;
    private String buy;
    private String chengjiaoe;
    private String chengjiaoliang;
    private String cname;
    private String downStockNum;
    private String increase;
    private String increasenum;
    private String lastprice;
    private String liutongshizhi;
    private String lowlimited;
    private String lowtoday;
    private String ltsz;
    private int market;
    private OfferpriceBean offerprice;
    private OffersizeBean offersize;
    private String opentoday;
    private String preclose;
    private String sameLevelStockNum;
    private String sell;
    private String sjl;
    private String statusdes;
    private String syl;
    private String symbol;
    /**
     * Unlike the string quote fields, market, timestamp, tradestatus and tradetype are ints and
     * read as 0 when never set.
     */
    private int timestamp;
    private String tradedate;
    private int tradestatus;
    private int tradetype;
    /**
     * The only double field, stored and returned without conversion; it is 0.0 when never set.
     */
    private double turnOverRate;
    private String upStockNum;
    private String zongshizhi;
    /**
     * hightoday is parsed by getHightoday, while highlimited is returned as raw text by its
     * getter.
     */
    private String hightoday;
    private String highlimited;
    /**
     * These public fields have no accessors, so code reads and writes them directly, and they are
     * null until assigned.
     */
    public String xgsm;
    public String hsl;
    public String ltg;
    public String zgb;
    public String zsz;
    public String xgbkmc;
    public String xgbk;
    //是否是自选股 0：否，1：是
    private int isSelfStock;

    public String getAmplitude() {
        return amplitude;
    }

    public AchievementBean getAchievement() {
        return achievement;
    }

    public BidpriceBean getBidprice() {
        return bidprice;
    }

    public BidsizeBean getBidsize() {
        return bidsize;
    }

    public String getBuy() {
        return buy;
    }

    public String getChengjiaoe() {
        return chengjiaoe;
    }

    public String getChengjiaoliang() {
        return chengjiaoliang;
    }

    public String getCname() {
        return cname;
    }

    public String getDownStockNum() {
        return downStockNum;
    }

    public String getHighlimited() {
        return highlimited;
    }

    /**
     * Returns 0 when the text is null or empty, and also when it is not a number, printing the
     * stack trace in that case. For example, "6.140000" gives 6.14. The string is parsed on each
     * call, with no cached result.
     */
    public double getHightoday() {
        if (TextUtils.isEmpty(hightoday)) {
            return 0;
        }

        try {
            return Double.parseDouble(hightoday);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getIncrease() {
        return increase;
    }

    public String getIncreasenum() {
        return increasenum;
    }

    public int getIsSelfStock() {
        return isSelfStock;
    }

    public String getLastprice() {
        return lastprice;
    }

    public String getLiutongshizhi() {
        return liutongshizhi;
    }

    public String getLowlimited() {
        return lowlimited;
    }

    /**
     * Returns 0 for null or empty text. A non-numeric value such as "--" lets
     * NumberFormatException reach the caller, because there is no catch here.
     */
    public double getLowtoday() {
        if (TextUtils.isEmpty(lowtoday)) {
            return 0;
        }

        return Double.parseDouble(lowtoday);
    }

    public String getLtsz() {
        return ltsz;
    }

    public int getMarket() {
        return market;
    }

    public OfferpriceBean getOfferprice() {
        return offerprice;
    }

    public OffersizeBean getOffersize() {
        return offersize;
    }

    /**
     * Follows the same rules as getHightoday: 0 for null, empty or non-numeric text, with the
     * sample "6.140000" giving 6.14.
     */
    public double getOpentoday() {
        if (TextUtils.isEmpty(opentoday)) {
            return 0;
        }

        try {
            return Double.parseDouble(opentoday);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Follows the same rules as getLowtoday: empty text gives 0, and non-numeric text throws
     * NumberFormatException to the caller.
     */
    public double getPreclose() {
        if (TextUtils.isEmpty(preclose)) {
            return 0;
        }
        return Double.parseDouble(preclose);
    }

    public String getSameLevelStockNum() {
        return sameLevelStockNum;
    }

    public String getSell() {
        return sell;
    }

    public String getSjl() {
        return sjl;
    }

    public String getStatusdes() {
        return statusdes;
    }

    public String getSyl() {
        return syl;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getTradedate() {
        return tradedate;
    }

    public int getTradestatus() {
        return tradestatus;
    }

    public int getTradetype() {
        return tradetype;
    }

    public double getTurnOverRate() {
        return turnOverRate;
    }

    public String getUpStockNum() {
        return upStockNum;
    }


    public String getZongshizhi() {
        return zongshizhi;
    }

    public void setAchievement(AchievementBean achievement) {
        this.achievement = achievement;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public void setBidprice(BidpriceBean bidprice) {
        this.bidprice = bidprice;
    }

    public void setBidsize(BidsizeBean bidsize) {
        this.bidsize = bidsize;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setChengjiaoe(String chengjiaoe) {
        this.chengjiaoe = chengjiaoe;
    }

    public void setChengjiaoliang(String chengjiaoliang) {
        this.chengjiaoliang = chengjiaoliang;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDownStockNum(String downStockNum) {
        this.downStockNum = downStockNum;
    }

    public void setHighlimited(String highlimited) {
        this.highlimited = highlimited;
    }

    /**
     * The setters for the four parsed prices take raw text; conversion to double happens only in
     * their getters.
     */
    public void setHightoday(String hightoday) {
        this.hightoday = hightoday;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public void setIncreasenum(String increasenum) {
        this.increasenum = increasenum;
    }

    public void setIsSelfStock(int isSelfStock) {
        this.isSelfStock = isSelfStock;
    }

    public void setLastprice(String lastprice) {
        this.lastprice = lastprice;
    }

    public void setLiutongshizhi(String liutongshizhi) {
        this.liutongshizhi = liutongshizhi;
    }

    public void setLowlimited(String lowlimited) {
        this.lowlimited = lowlimited;
    }

    public void setLowtoday(String lowtoday) {
        this.lowtoday = lowtoday;
    }

    public void setLtsz(String ltsz) {
        this.ltsz = ltsz;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setOfferprice(OfferpriceBean offerprice) {
        this.offerprice = offerprice;
    }

    public void setOffersize(OffersizeBean offersize) {
        this.offersize = offersize;
    }

    public void setOpentoday(String opentoday) {
        this.opentoday = opentoday;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public void setSameLevelStockNum(String sameLevelStockNum) {
        this.sameLevelStockNum = sameLevelStockNum;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setSjl(String sjl) {
        this.sjl = sjl;
    }

    public void setStatusdes(String statusdes) {
        this.statusdes = statusdes;
    }

    public void setSyl(String syl) {
        this.syl = syl;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public void setTradestatus(int tradestatus) {
        this.tradestatus = tradestatus;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }

    public void setTurnOverRate(double turnOverRate) {
        this.turnOverRate = turnOverRate;
    }

    public void setUpStockNum(String upStockNum) {
        this.upStockNum = upStockNum;
    }

    public void setZongshizhi(String zongshizhi) {
        this.zongshizhi = zongshizhi;
    }

    /**
     * Holds a single event record made of date, type, content and reason strings, all kept exactly
     * as given.
     */
    public static class AchievementBean implements Serializable{
        /**
         * content : 维权财产纠纷或合同纠纷(涉案金额4.60亿元)
         * date : 201903280000
         * reason : 判决:丰林集团需赔偿供货方货款、违约金、营销费用共计 46,028.73万元
         * type : 诉讼仲裁
         */

        private String content;
        private String date;
        private String reason;
        private String type;

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getReason() {
            return reason;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns true when any one of the four fields is null or empty, so a record missing only
         * reason counts as empty. The sample, with all four set, gives false.
         */
        public boolean isEmpty() {
            return (TextUtils.isEmpty(date) || TextUtils.isEmpty(type) || TextUtils.isEmpty(content) || TextUtils.isEmpty(reason));
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds five price strings, op1 to op5. The sample shows them empty, and no getter converts or
     * defaults them.
     */
    public static class OfferpriceBean implements Serializable{
        /**
         * op1 :
         * op2 :
         * op3 :
         * op4 :
         * op5 :
         */

        private String op1;
        private String op2;
        private String op3;
        private String op4;
        private String op5;

        public String getOp1() {
            return op1;
        }

        public String getOp2() {
            return op2;
        }

        public String getOp3() {
            return op3;
        }

        public String getOp4() {
            return op4;
        }

        public String getOp5() {
            return op5;
        }

        public void setOp1(String op1) {
            this.op1 = op1;
        }

        public void setOp2(String op2) {
            this.op2 = op2;
        }

        public void setOp3(String op3) {
            this.op3 = op3;
        }

        public void setOp4(String op4) {
            this.op4 = op4;
        }

        public void setOp5(String op5) {
            this.op5 = op5;
        }
    }

    /**
     * Holds five int sizes plus a total that is computed lazily from them.
     */
    public static class OffersizeBean implements Serializable{
        /**
         * os1 : 0
         * os2 : 0
         * os3 : 0
         * os4 : 0
         * os5 : 0
         */

        private int os1;
        private int os2;
        private int os3;
        private int os4;
        private int os5;
        //计算的卖盘和
        private int total;

        public int getOs1() {
            return os1;
        }

        public int getOs2() {
            return os2;
        }

        public int getOs3() {
            return os3;
        }

        public int getOs4() {
            return os4;
        }

        public int getOs5() {
            return os5;
        }

        /**
         * Sums the five sizes the first time the sum is nonzero and caches it. With 100, 200, 0,
         * 50 and 150 the result is 500, and later calls return 500 even if a setter changes os2.
         * When all five are 0 the sum stays 0 and is recomputed on every call.
         */
        public int getTotal() {
            if (total == 0) {
                total = os1 + os2 + os3 + os4 + os5;
            }
            return total;
        }

        public void setOs1(int os1) {
            this.os1 = os1;
        }

        public void setOs2(int os2) {
            this.os2 = os2;
        }

        public void setOs3(int os3) {
            this.os3 = os3;
        }

        public void setOs4(int os4) {
            this.os4 = os4;
        }

        public void setOs5(int os5) {
            this.os5 = os5;
        }
    }

    /**
     * Mirrors OfferpriceBean with five price strings, bp1 to bp5, returned as given.
     */
    public static class BidpriceBean implements Serializable{
        /**
         * bp1 :
         * bp2 :
         * bp3 :
         * bp4 :
         * bp5 :
         */

        private String bp1;
        private String bp2;
        private String bp3;
        private String bp4;
        private String bp5;

        public String getBp1() {
            return bp1;
        }

        public String getBp2() {
            return bp2;
        }

        public String getBp3() {
            return bp3;
        }

        public String getBp4() {
            return bp4;
        }

        public String getBp5() {
            return bp5;
        }

        public void setBp1(String bp1) {
            this.bp1 = bp1;
        }

        public void setBp2(String bp2) {
            this.bp2 = bp2;
        }

        public void setBp3(String bp3) {
            this.bp3 = bp3;
        }

        public void setBp4(String bp4) {
            this.bp4 = bp4;
        }

        public void setBp5(String bp5) {
            this.bp5 = bp5;
        }
    }

    /**
     * Mirrors OffersizeBean with five int sizes, bs1 to bs5, and a lazily cached total.
     */
    public static class BidsizeBean implements Serializable{
        /**
         * bs1 : 0
         * bs2 : 0
         * bs3 : 0
         * bs4 : 0
         * bs5 : 0
         */

        private int bs1;
        private int bs2;
        private int bs3;
        private int bs4;
        private int bs5;
        //计算的买盘和
        private int total;

        public int getBs1() {
            return bs1;
        }

        public int getBs2() {
            return bs2;
        }

        public int getBs3() {
            return bs3;
        }

        public int getBs4() {
            return bs4;
        }

        public int getBs5() {
            return bs5;
        }

        /**
         * Uses the same caching rule as OffersizeBean.getTotal. For example, sizes 10, 20, 30, 0
         * and 40 give 100, which stays fixed after the first nonzero result.
         */
        public int getTotal() {
            if (total == 0) {
                total = bs1 + bs2 + bs3 + bs4 + bs5;
            }
            return total;
        }

        public void setBs1(int bs1) {
            this.bs1 = bs1;
        }

        public void setBs2(int bs2) {
            this.bs2 = bs2;
        }

        public void setBs3(int bs3) {
            this.bs3 = bs3;
        }

        public void setBs4(int bs4) {
            this.bs4 = bs4;
        }

        public void setBs5(int bs5) {
            this.bs5 = bs5;
        }
    }
}
