/*
 * Holds a list of selectable board entries and converts QuickSelectStockFactor list items into
 * them through format. Inside this file, the simple name PlateBean means the nested
 * PlateChoseBean.PlateBean, not the top-level PlateBean class in the same package. Two getters
 * derive their result: getBoardType maps certain stored codes to digit strings, and getPrice
 * formats the stored price, while the setters store raw values.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.StringUtil;

public class PlateChoseBean {
    /**
     * Stays null until setList is called.
     */
    private List<PlateBean> list;

    /**
     * Copies name, board type and zbId into a new entry. chose stays false and name, price and zdf
     * stay null, so the entry shows only board data until those are set.
     */
    public static PlateBean format(QuickSelectStockFactor.DataBean.ListBean listBean) {
        PlateBean plateBean = new PlateChoseBean.PlateBean();
        plateBean.setBoardName(listBean.getName());
        plateBean.setBoardType(String.valueOf(listBean.getBoardType()));
        plateBean.setCode(listBean.getZbId());
        return plateBean;
    }

    public List<PlateBean> getList() {
        return list;
    }

    public void setList(List<PlateBean> list) {
        this.list = list;
    }

    public static class PlateBean {
        private String boardName;
        private String boardType;
        /**
         * Defaults to false, so each new entry starts unselected.
         */
        private boolean chose;//是否选中
        private String code;
        private String name;
        private String price;
        private String zdf;

        public String getBoardName() {
            return boardName;
        }

        /**
         * Translates the stored code on every read: "Z1" gives "1", "Z2" gives "2", "Z3" gives
         * "3", "E" gives "4", and anything else is returned as stored, so "4" also gives "4". A
         * switch on a null String throws NullPointerException, so boardType must be set before
         * this is called.
         */
        public String getBoardType() {
            String type;
            switch (boardType) {
                case "Z1":
                    type = "1";
                    break;
                case "Z2":
                    type = "2";
                    break;
                case "Z3":
                    type = "3";
                    break;
                case "E":
                    type = "4";
                    break;
                default:
                    type = boardType;
                    break;
            }
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            // Returns the stored price passed through StringUtil.twoDecimalFormat, while setPrice
            // keeps the raw string, so feeding a read value back into setPrice stores the
            // formatted text.
            return StringUtil.twoDecimalFormat(price);
        }

        public String getZdf() {
            return zdf;
        }

        public boolean isChose() {
            return chose;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setBoardType(String boardType) {
            this.boardType = boardType;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
