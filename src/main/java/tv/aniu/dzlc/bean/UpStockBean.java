/*
 * Holds an int count and a list of UpStock entries whose fields match the keys in the sample
 * comment. In the sample count is 11700 while the list carries 11 entries, so count is not the
 * list size and must not be used to index into the list. Every UpStock value, including the
 * numeric-looking ones, is kept as a string.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UpStockBean {
    /**
     * count : 11700
     * list : [{"symbol":"000534-IPT603","cname":"万泽股份","pinyin":"wzgf","zhsm":"wz","hymc":"软件服务","increase":"202.852","lastprice":"0.000","score":"4444","scoreText":"持续7天满足某策略"},{"symbol":"002655-IPT603","cname":"共达电声","pinyin":"gddx","zhsm":"gd","hymc":"电子元件","increase":"10.097","lastprice":"0.000","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"002336-IPT603","cname":"人人乐","pinyin":"rrl","zhsm":"rrl","hymc":"零售","increase":"4.163","lastprice":"10.850","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"002763-IPT603","cname":"汇洁股份","pinyin":"hjgf","zhsm":"hj","hymc":"纺织服装","increase":"3.611","lastprice":"10.000","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"002237-IPT603","cname":"恒邦股份","pinyin":"hbgf","zhsm":"hb","hymc":"其他采掘","increase":"2.260","lastprice":"13.740","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"603609-IPT6","cname":"禾丰牧业","pinyin":"hfmy","zhsm":"hf","hymc":"农业综合","increase":"2.284","lastprice":"16.780","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"600158-IPT1","cname":"中体产业","pinyin":"ztcy","zhsm":"zt","hymc":"园区开发","increase":"2.109","lastprice":"4.770","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"000717-IPT603","cname":"韶钢松山","pinyin":"sgss","zhsm":"sg","hymc":"钢铁行业","increase":"1.791","lastprice":"3.890","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"002088-IPT603","cname":"鲁阳节能","pinyin":"lynx","zhsm":"ly","hymc":"非金属建材","increase":"1.328","lastprice":"15.230","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"600799-IPT1","cname":"龙江交通","pinyin":"ljjt","zhsm":"lj","hymc":"公路桥梁","increase":"1.261","lastprice":"3.180","score":"444","scoreText":"持续7天满足某策略"},{"symbol":"002831-IPT603","cname":"裕同科技","pinyin":"ytkj","zhsm":"yt","hymc":"装修装饰","increase":"0.354","lastprice":"35.220","score":"444","scoreText":"持续7天满足某策略"}]
     */

    private int count;
    /**
     * Null until setList is called, and getList returns this same reference.
     */
    private List<UpStock> list;

    public int getCount() {
        return count;
    }

    public List<UpStock> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<UpStock> list) {
        this.list = list;
    }

    /**
     * Inner (non-static) class, so each UpStock needs an enclosing UpStockBean and is created as
     * outer.new UpStock().
     */
    public class UpStock {
        /**
         * symbol : 000534-IPT603
         * cname : 万泽股份
         * pinyin : wzgf
         * zhsm : wz
         * hymc : 软件服务
         * increase : 202.852
         * lastprice : 0.000
         * score : 4444
         * scoreText : 持续7天满足某策略
         */

        private String symbol;
        private String cname;
        private String pinyin;
        private String zhsm;
        private String hymc;
        /**
         * increase, lastprice and score hold numbers as strings, so sorting or comparing them
         * needs parsing first. Compared as text, "10.097" sorts before "2.260".
         */
        private String increase;
        /**
         * Can be "0.000", as in the first two sample entries, so any division by the parsed value
         * has to handle zero.
         */
        private String lastprice;
        private String score;
        /**
         * Stored separately from score, and nothing keeps the two in step.
         */
        private String scoreText;

        public String getCname() {
            return cname;
        }

        public String getHymc() {
            return hymc;
        }

        public String getIncrease() {
            return increase;
        }

        public String getLastprice() {
            return lastprice;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getScore() {
            return score;
        }

        public String getScoreText() {
            return scoreText;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getZhsm() {
            return zhsm;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setHymc(String hymc) {
            this.hymc = hymc;
        }

        public void setIncrease(String increase) {
            this.increase = increase;
        }

        public void setLastprice(String lastprice) {
            this.lastprice = lastprice;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreText(String scoreText) {
            this.scoreText = scoreText;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setZhsm(String zhsm) {
            this.zhsm = zhsm;
        }
    }
}
