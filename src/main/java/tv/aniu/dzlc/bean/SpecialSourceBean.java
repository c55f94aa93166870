/*
 * Holds a list of SpecialSource records behind plain getters and setters, with no validation or
 * conversion. Each SpecialSource is a flat set of string properties plus one int field, hasBuy.
 * Every value is stored and returned exactly as set, so callers must parse times, prices and
 * counts themselves.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SpecialSourceBean {

    /**
     * Null until setContent is called, and getContent returns this same reference, so changes made
     * through the returned list show up here.
     */
    private List<SpecialSource> content;

    public List<SpecialSource> getContent() {
        return content;
    }

    /**
     * Replaces the whole list reference. Null is accepted, after which getContent returns null.
     */
    public void setContent(List<SpecialSource> content) {
        this.content = content;
    }

    /**
     * Declared as an inner (non-static) class, so every instance is bound to an enclosing
     * SpecialSourceBean and cannot be created without one.
     */
    public class SpecialSource {

        /**
         * Although it lists no parameters, Java passes the enclosing SpecialSourceBean as a hidden
         * argument, so code outside the outer class must write outer.new SpecialSource().
         */
        public SpecialSource() {
        }

        /**
         * All fields except hasBuy are strings, including the counts, prices and the two time
         * fields. Nothing parses or checks their format on set or get.
         */
        private String buycount;
        private String classid;
        private String firstbegintime;
        private String firstendtime;
        /**
         * The only primitive field. When never set it reads 0, whereas the string fields read
         * null.
         */
        private int hasBuy;
        private String iconaddress;
        private String id;
        private String prgdesc;
        private String prgid;
        private String prgsubject;
        private String price;
        private String productid;
        private String seasonprice;
        private String stype;
        private String teacheraniuuid;
        private String teachername;
        private String teacheruid;
        private String trans;

        public String getBuycount() {
            return buycount;
        }

        public String getClassid() {
            return classid;
        }

        public String getFirstbegintime() {
            return firstbegintime;
        }

        public String getFirstendtime() {
            return firstendtime;
        }

        public int getHasBuy() {
            return hasBuy;
        }

        public String getIconaddress() {
            return iconaddress;
        }

        public String getId() {
            return id;
        }

        public String getPrgdesc() {
            return prgdesc;
        }

        public String getPrgid() {
            return prgid;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public String getPrice() {
            return price;
        }

        public String getProductid() {
            return productid;
        }

        public String getSeasonprice() {
            return seasonprice;
        }

        public String getStype() {
            return stype;
        }

        public String getTeacheraniuuid() {
            return teacheraniuuid;
        }

        public String getTeachername() {
            return teachername;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public String getTrans() {
            return trans;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setFirstbegintime(String firstbegintime) {
            this.firstbegintime = firstbegintime;
        }

        public void setFirstendtime(String firstendtime) {
            this.firstendtime = firstendtime;
        }

        public void setHasBuy(int hasBuy) {
            this.hasBuy = hasBuy;
        }

        public void setIconaddress(String iconaddress) {
            this.iconaddress = iconaddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrgdesc(String prgdesc) {
            this.prgdesc = prgdesc;
        }

        public void setPrgid(String prgid) {
            this.prgid = prgid;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setSeasonprice(String seasonprice) {
            this.seasonprice = seasonprice;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public void setTeacheraniuuid(String teacheraniuuid) {
            this.teacheraniuuid = teacheraniuuid;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }
    }
}
