/*
 * Turns a stock column key into its Chinese display title, returning the key unchanged when it is
 * not recognised.
 */
package tv.aniu.dzlc.stocks;

public class StockTitleUtils {
    /**
     * A switch on a String throws NullPointerException for a null title. For example, "syl" gives
     * 市盈率, while an unknown key such as "abc" comes back as "abc".
     */
    public static String getStockTitle(String title){
        switch (title){
            case "score":
                return "评分";
            case "lastprice":
                return "最新价";
            case "increase":
                return "涨跌幅";
            case "zdf12m":
                return "一年涨跌幅";
            case "totalvolumetrade":
                return "成交量";
            case "syl":

                return "市盈率";
            case "sjl":

                return "市净率";
            case "hsl":

                return "换手率";
            case "jlrzz":

                return "净利润同比";
            case "mllzz":

               return "毛利率同比";
            case "zsz":

                return "总市值";
            case "zysrzz":

                return "收入同比";
            case "wg":
                return "问投顾";
            case "yybf":
                return "语音播报";
            case "wgCount":
                return "问股次数";

        }
        return title;
    }
}
