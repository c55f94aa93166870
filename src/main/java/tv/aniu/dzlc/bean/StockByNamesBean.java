/*
 * Mirrors a response envelope with code, msg and success, plus a list of DataBean entries whose
 * field names match the keys in the sample comments. Every field is plain storage behind getters
 * and setters, and nothing checks that success agrees with code.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockByNamesBean {

    /**
     * code : 200
     * data : [{"cname":"天宜上佳","check":false,"hsl":16.48,"id":"00080604002A-IPT603","increase":3.17,"stockType":60,"symbol":"002A-IPT603"},{"cname":"上证指数","check":false,"hsl":0.452882,"id":"0000001000000-IPT1","increase":0.0188909,"stockType":1,"symbol":"0001-IPT1"},{"cname":"上证精细化工","check":false,"hsl":1.95814,"id":"000001016465600-IPT2","increase":-0.31433,"stockType":21,"symbol":"6465-IPT2"}]
     * msg : 请求成功
     * success : true
     */

    private String code;
    private String msg;
    private boolean success;
    /**
     * Null until setData is called. The sample holds three entries with different stockType
     * values.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing StockByNamesBean.
     */
    public static class DataBean {
        /**
         * cname : 天宜上佳
         * check : false
         * hsl : 16.48
         * id : 00080604002A-IPT603
         * increase : 3.17
         * stockType : 60
         * symbol : 002A-IPT603
         */

        private String cname;
        /**
         * Public as well as reachable through isCheck and setCheck, so it can be toggled directly.
         * It defaults to false, matching every sample entry.
         */
        public boolean check;
        /**
         * hsl and increase are doubles, so a missing value reads 0.0, the same as a real zero.
         * increase can be negative, as the third sample entry shows with -0.31433.
         */
        private double hsl;
        private String id;
        private double increase;
        /**
         * An int here, unlike the String stocktype in StockParams and the String type in
         * StockSortParams, so moving a value between them needs an explicit parse or
         * String.valueOf.
         */
        private int stockType;
        private String symbol;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public double getHsl() {
            return hsl;
        }

        public void setHsl(double hsl) {
            this.hsl = hsl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getIncrease() {
            return increase;
        }

        public void setIncrease(double increase) {
            this.increase = increase;
        }

        public int getStockType() {
            return stockType;
        }

        public void setStockType(int stockType) {
            this.stockType = stockType;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
