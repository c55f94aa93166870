/*
 * Holds one page of InfoBean entries together with a total page count. InfoBean is a non-static
 * inner class whose twenty-two fields are all Strings, each with a getter and setter that store
 * and return the value without parsing, trimming or checks. Because InfoBean is inner, each
 * instance keeps a reference to an enclosing FindInformationBean. Constructing one outside this
 * class therefore needs an outer instance, as in outer.new InfoBean().
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FindInformationBean {
    private List<InfoBean> list;
    /**
     * Plain int defaulting to 0. Nothing here compares it with list.size(), so the two can
     * disagree.
     */
    private int totalPages;

    /**
     * Returns the stored list reference, or null if never set. Callers should null-check before
     * iterating, and edits through it change this bean's list.
     */
    public List<InfoBean> getList() {
        return this.list;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public class InfoBean {
        private String bq;
        private String bt;
        private String bydm;
        private String defPicUrl;
        private String dy;
        private String editor;
        private String gpdm;
        private String hy;
        private String hydm;
        /**
         * id and keywordnum are Strings like every other field here, so numeric use means parsing,
         * with the chance of a NumberFormatException or a null.
         */
        private String id;
        private String keywordnum;
        private String lbmc;
        private String ly;
        private String nrurl;
        private String qwnr;
        /**
         * Three reserve fields with identical String accessors; nothing in this class reads or
         * writes them beyond those accessors.
         */
        private String reserve1;
        private String reserve2;
        private String reserve3;
        private String riqi;
        private String shengfen;
        private String zs;
        private String zt;

        /**
         * Explicit no-argument constructor; because InfoBean is an inner class, it still
         * implicitly takes the enclosing instance.
         */
        public InfoBean() {
        }

        public String getBq() {
            return this.bq;
        }

        public String getBt() {
            return this.bt;
        }

        public String getBydm() {
            return this.bydm;
        }

        public String getDefPicUrl() {
            return this.defPicUrl;
        }

        public String getDy() {
            return this.dy;
        }

        public String getEditor() {
            return this.editor;
        }

        public String getGpdm() {
            return this.gpdm;
        }

        public String getHy() {
            return this.hy;
        }

        public String getHydm() {
            return this.hydm;
        }

        public String getId() {
            return this.id;
        }

        public String getKeywordnum() {
            return this.keywordnum;
        }

        public String getLbmc() {
            return this.lbmc;
        }

        public String getLy() {
            return this.ly;
        }

        public String getNrurl() {
            return this.nrurl;
        }

        public String getQwnr() {
            return this.qwnr;
        }

        public String getReserve1() {
            return this.reserve1;
        }

        public String getReserve2() {
            return this.reserve2;
        }

        public String getReserve3() {
            return this.reserve3;
        }

        public String getRiqi() {
            return this.riqi;
        }

        public String getShengfen() {
            return this.shengfen;
        }

        public String getZs() {
            return this.zs;
        }

        public String getZt() {
            return this.zt;
        }

        /**
         * Setters accept any String, null and empty included, and overwrite the previous value
         * with no change notification or cross-field check.
         */
        public void setBq(String bq) {
            this.bq = bq;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public void setBydm(String bydm) {
            this.bydm = bydm;
        }

        public void setDefPicUrl(String defPicUrl) {
            this.defPicUrl = defPicUrl;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setGpdm(String gpdm) {
            this.gpdm = gpdm;
        }

        public void setHy(String hy) {
            this.hy = hy;
        }

        public void setHydm(String hydm) {
            this.hydm = hydm;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeywordnum(String keywordnum) {
            this.keywordnum = keywordnum;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }

        public void setLy(String ly) {
            this.ly = ly;
        }

        public void setNrurl(String nrurl) {
            this.nrurl = nrurl;
        }

        public void setQwnr(String qwnr) {
            this.qwnr = qwnr;
        }

        public void setReserve1(String reserve1) {
            this.reserve1 = reserve1;
        }

        public void setReserve2(String reserve2) {
            this.reserve2 = reserve2;
        }

        public void setReserve3(String reserve3) {
            this.reserve3 = reserve3;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setShengfen(String shengfen) {
            this.shengfen = shengfen;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
