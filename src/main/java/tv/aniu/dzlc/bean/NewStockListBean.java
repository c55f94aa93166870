/*
 * Holds a list of ListBean records inside DataBean, and NewStockListBean itself only groups the
 * two static nested classes. Each record has one int field, board, and nine string fields. The
 * strings are stored and returned without parsing, so any numeric or date meaning is left to the
 * caller.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewStockListBean {

    public static class DataBean {
        /**
         * Null until setList runs. getList returns that same list, so callers should handle null
         * before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The only numeric field in the record. When never set it reads as 0, which cannot be
             * told apart here from an explicit 0.
             */
            private int board;
            private String gpmc;
            private String gpdm;
            private String sgdm;
            /**
             * These values stay strings, so sorting or comparing them as text orders them
             * character by character, not numerically; for example, "10" sorts before "9".
             */
            private String fxj;
            private String fxsyl;
            private String fxzs;
            private String sgsx;
            private String sgrq;
            private String ssrq;

            public int getBoard() {
                return board;
            }

            public void setBoard(int board) {
                this.board = board;
            }

            public String getGpmc() {
                return gpmc;
            }

            public void setGpmc(String gpmc) {
                this.gpmc = gpmc;
            }

            public String getGpdm() {
                return gpdm;
            }

            public void setGpdm(String gpdm) {
                this.gpdm = gpdm;
            }

            public String getSgdm() {
                return sgdm;
            }

            public void setSgdm(String sgdm) {
                this.sgdm = sgdm;
            }

            public String getFxj() {
                return fxj;
            }

            public void setFxj(String fxj) {
                this.fxj = fxj;
            }

            public String getFxsyl() {
                return fxsyl;
            }

            public void setFxsyl(String fxsyl) {
                this.fxsyl = fxsyl;
            }

            public String getFxzs() {
                return fxzs;
            }

            public void setFxzs(String fxzs) {
                this.fxzs = fxzs;
            }

            public String getSgsx() {
                return sgsx;
            }

            public void setSgsx(String sgsx) {
                this.sgsx = sgsx;
            }

            public String getSgrq() {
                return sgrq;
            }

            public void setSgrq(String sgrq) {
                this.sgrq = sgrq;
            }

            public String getSsrq() {
                return ssrq;
            }

            public void setSsrq(String ssrq) {
                this.ssrq = ssrq;
            }
        }
    }
}
