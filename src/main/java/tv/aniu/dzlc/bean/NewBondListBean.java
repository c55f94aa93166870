/*
 * Holds a list of ListBean rows inside the static nested DataBean; the outer class has no fields.
 * Each row has eight string fields, all null until set, and every accessor passes its value
 * through unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewBondListBean {

    public static class DataBean {
        /**
         * Null until setList runs; the setter keeps the caller's list by reference, so later edits
         * to that list show through getList.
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
             * All eight fields are strings, so any numeric or date-like value among them needs
             * parsing before arithmetic or comparison; compared as text, "9" sorts after "10".
             */
            private String zqmc;
            private String zqdm;
            private String zgjc;
            private String zgdm;
            private String zgjg;
            private String zgyjl;
            private String sgrq;
            /**
             * Nothing relates sgrq to ssrq or any field to another; each setter accepts any
             * string, including null.
             */
            private String ssrq;

            public String getZqmc() {
                return zqmc;
            }

            public void setZqmc(String zqmc) {
                this.zqmc = zqmc;
            }

            public String getZqdm() {
                return zqdm;
            }

            public void setZqdm(String zqdm) {
                this.zqdm = zqdm;
            }

            public String getZgjc() {
                return zgjc;
            }

            public void setZgjc(String zgjc) {
                this.zgjc = zgjc;
            }

            public String getZgdm() {
                return zgdm;
            }

            public void setZgdm(String zgdm) {
                this.zgdm = zgdm;
            }

            public String getZgjg() {
                return zgjg;
            }

            public void setZgjg(String zgjg) {
                this.zgjg = zgjg;
            }

            public String getZgyjl() {
                return zgyjl;
            }

            public void setZgyjl(String zgyjl) {
                this.zgyjl = zgyjl;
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
