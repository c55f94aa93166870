/*
 * Holds a parsed watch-list response: the top-level status fields and a list of stock entries,
 * each with an optional quote snapshot and a list of theme tags. Public fields only, so values
 * stay exactly as the parser stored them.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SelfStockResult {
    public String code;
    public String msg;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public int suspensionFlag;
        /**
         * Null when the snapshot key is absent; the key is matched by the exact mixed-case name.
         */
        public TFastStockDataBean tFastStockData;
        public String zde;
        public String hsl;
        public String zszString;
        public int cjl;
        public int market;
        public String name;
        public String syl;
        public String pyCode;
        public String code;
        public String exchangeCode;
        public int cje;
        public String industryName;
        public List<TinstrumentThemeBean> tinstrumentTheme;

        public static class TFastStockDataBean {

            public double high;
            public String ratio;
            public double low;
            public String code;
            public int flag;
            public int volume;
            /**
             * cPrice and gapPrice are strings while realPrice, preClose and sOpen are doubles, so
             * comparing them needs a parse first.
             */
            public String cPrice;
            public int turnover;
            public String gapPrice;
            public double sOpen;
            public double realPrice;
            public double preClose;
        }

        public static class TinstrumentThemeBean {

            public String code;
            public String marketId;
            public String stockCode;
            public String themeName;
        }
    }
}
