/*
 * Holds a paged reply of course entries: a code, a message and a success flag around DataBean,
 * which carries page counters and a list of its own nested ContentBean. Every field is private
 * behind plain getters and setters that store and return values unchanged, with no checks. The
 * nested ContentBean is distinct from the top-level ContentBean and from ContentRecommendResult's
 * nested class of the same name, and inside this file the simple name resolves to the nested one.
 * Several fields are typed Object, so their content must be type-checked before use.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CpllectionClassBean {

    private String code;
    private String msg;
    private DataBean data;
    /**
     * success reads false until set, so an unset flag looks the same as a failed reply.
     */
    private boolean success;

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

    /**
     * Returns null until setData is called, so callers must check before reading any page data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The boolean accessor uses the is- prefix rather than get-.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One page of results: number, size, totalElements and totalPages describe the page, and
     * content holds its entries.
     */
    public static class DataBean {

        /**
         * All four counters are int and read 0 until set. No relation between them, such as number
         * < totalPages, is checked.
         */
        private int number;
        private int size;
        private int totalElements;
        private int totalPages;
        /**
         * Elements are DataBean.ContentBean, the member class below, because a member type shadows
         * the same-package top-level ContentBean.
         */
        private List<ContentBean> content;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Returns the stored list reference itself, so a caller that adds to or removes from it
         * changes this bean's list.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Stores the given reference without copying, so later changes made through the caller's
         * list show up here.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One course entry held in private fields with plain accessors. Its types differ from
         * similar fields in CourseResult: hasBuy is a String instead of a boolean, and guestIds is
         * an Object instead of a String.
         */
        public static class ContentBean {

            private int id;
            private String prgid;
            private String productid;
            private String prgsubject;
            /**
             * expdate, labelMap, subclass, packclass, guestIds, actfirstbegintime, teacheraniuuid
             * and esAniuProductUser are all typed Object, so readers must test the runtime type
             * before casting.
             */
            private Object expdate;
            private Object labelMap;
            private String firstbegintime;
            private String firstendtime;
            private String prgdesc;
            /**
             * price and seasonprice are int, with no unit given in this class.
             */
            private int price;
            private String iconaddress;
            private String simpledesc;
            /**
             * playcount is int but buycount is String, so summing or comparing the two needs
             * parsing.
             */
            private int playcount;
            private String buycount;
            private String updowns;
            private String trans;
            private int buylimit;
            private int hidden;
            /**
             * hasBuy is a String here rather than a boolean, so a check must compare text and
             * allow for null.
             */
            private String hasBuy;
            private int directorycount;
            private int superid;
            private Object subclass;
            /**
             * classid, superid and teacheruid are int and read 0 when unset.
             */
            private int classid;
            private int teacheruid;
            private Object teacheraniuuid;
            private String teachername;
            private int recommendtypebymain;
            private int recommendrankbymain;
            private int stype;
            private int styperank;
            private int seasonprice;
            private Object packclass;
            private Object guestIds;
            private Object actfirstbegintime;
            private String trainstartdate;
            private String trainenddate;
            /**
             * collected is a String here, while the top-level ContentBean keeps collected as an
             * int.
             */
            private String collected;
            private Object esAniuProductUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrgid() {
                return prgid;
            }

            public void setPrgid(String prgid) {
                this.prgid = prgid;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getPrgsubject() {
                return prgsubject;
            }

            public void setPrgsubject(String prgsubject) {
                this.prgsubject = prgsubject;
            }

            /**
             * Returns the stored Object as is, so check its runtime type before casting.
             */
            public Object getExpdate() {
                return expdate;
            }

            public void setExpdate(Object expdate) {
                this.expdate = expdate;
            }

            /**
             * labelMap is an Object here but a String in ContentBean and CourseResult.
             */
            public Object getLabelMap() {
                return labelMap;
            }

            public void setLabelMap(Object labelMap) {
                this.labelMap = labelMap;
            }

            public String getFirstbegintime() {
                return firstbegintime;
            }

            public void setFirstbegintime(String firstbegintime) {
                this.firstbegintime = firstbegintime;
            }

            public String getFirstendtime() {
                return firstendtime;
            }

            public void setFirstendtime(String firstendtime) {
                this.firstendtime = firstendtime;
            }

            public String getPrgdesc() {
                return prgdesc;
            }

            public void setPrgdesc(String prgdesc) {
                this.prgdesc = prgdesc;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getIconaddress() {
                return iconaddress;
            }

            public void setIconaddress(String iconaddress) {
                this.iconaddress = iconaddress;
            }

            public String getSimpledesc() {
                return simpledesc;
            }

            public void setSimpledesc(String simpledesc) {
                this.simpledesc = simpledesc;
            }

            /**
             * Returns 0 both for an explicit zero and for a value that was never set.
             */
            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            /**
             * Returns the count as text, possibly null, so parse it before doing arithmetic.
             */
            public String getBuycount() {
                return buycount;
            }

            public void setBuycount(String buycount) {
                this.buycount = buycount;
            }

            public String getUpdowns() {
                return updowns;
            }

            public void setUpdowns(String updowns) {
                this.updowns = updowns;
            }

            public String getTrans() {
                return trans;
            }

            public void setTrans(String trans) {
                this.trans = trans;
            }

            public int getBuylimit() {
                return buylimit;
            }

            public void setBuylimit(int buylimit) {
                this.buylimit = buylimit;
            }

            public int getHidden() {
                return hidden;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            /**
             * The result is text, and calling equals on a null result throws NullPointerException,
             * so compare with the literal on the left.
             */
            public String getHasBuy() {
                return hasBuy;
            }

            public void setHasBuy(String hasBuy) {
                this.hasBuy = hasBuy;
            }

            public int getDirectorycount() {
                return directorycount;
            }

            public void setDirectorycount(int directorycount) {
                this.directorycount = directorycount;
            }

            public int getSuperid() {
                return superid;
            }

            public void setSuperid(int superid) {
                this.superid = superid;
            }

            /**
             * Returns an untyped Object, so the caller must check its type before treating it as a
             * list or another bean.
             */
            public Object getSubclass() {
                return subclass;
            }

            public void setSubclass(Object subclass) {
                this.subclass = subclass;
            }

            public int getClassid() {
                return classid;
            }

            public void setClassid(int classid) {
                this.classid = classid;
            }

            public int getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(int teacheruid) {
                this.teacheruid = teacheruid;
            }

            /**
             * teacheraniuuid is an untyped Object, while teacheruid next to it is an int.
             */
            public Object getTeacheraniuuid() {
                return teacheraniuuid;
            }

            public void setTeacheraniuuid(Object teacheraniuuid) {
                this.teacheraniuuid = teacheraniuuid;
            }

            public String getTeachername() {
                return teachername;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            public int getRecommendtypebymain() {
                return recommendtypebymain;
            }

            public void setRecommendtypebymain(int recommendtypebymain) {
                this.recommendtypebymain = recommendtypebymain;
            }

            public int getRecommendrankbymain() {
                return recommendrankbymain;
            }

            public void setRecommendrankbymain(int recommendrankbymain) {
                this.recommendrankbymain = recommendrankbymain;
            }

            public int getStype() {
                return stype;
            }

            public void setStype(int stype) {
                this.stype = stype;
            }

            public int getStyperank() {
                return styperank;
            }

            public void setStyperank(int styperank) {
                this.styperank = styperank;
            }

            public int getSeasonprice() {
                return seasonprice;
            }

            public void setSeasonprice(int seasonprice) {
                this.seasonprice = seasonprice;
            }

            /**
             * Returns an untyped Object, so check its type before use.
             */
            public Object getPackclass() {
                return packclass;
            }

            public void setPackclass(Object packclass) {
                this.packclass = packclass;
            }

            /**
             * guestIds is an Object here but a String in CourseResult, so copying between them
             * needs a type check.
             */
            public Object getGuestIds() {
                return guestIds;
            }

            public void setGuestIds(Object guestIds) {
                this.guestIds = guestIds;
            }

            /**
             * actfirstbegintime is an Object, while firstbegintime and firstendtime are Strings.
             */
            public Object getActfirstbegintime() {
                return actfirstbegintime;
            }

            public void setActfirstbegintime(Object actfirstbegintime) {
                this.actfirstbegintime = actfirstbegintime;
            }

            /**
             * trainstartdate and trainenddate are stored as given, with no parsing or ordering
             * check.
             */
            public String getTrainstartdate() {
                return trainstartdate;
            }

            public void setTrainstartdate(String trainstartdate) {
                this.trainstartdate = trainstartdate;
            }

            public String getTrainenddate() {
                return trainenddate;
            }

            public void setTrainenddate(String trainenddate) {
                this.trainenddate = trainenddate;
            }

            /**
             * Returns the text as stored, possibly null, so a check for "collected" must compare
             * strings safely.
             */
            public String getCollected() {
                return collected;
            }

            public void setCollected(String collected) {
                this.collected = collected;
            }

            /**
             * Returns an untyped Object, so check its type before casting.
             */
            public Object getEsAniuProductUser() {
                return esAniuProductUser;
            }

            public void setEsAniuProductUser(Object esAniuProductUser) {
                this.esAniuProductUser = esAniuProductUser;
            }
        }
    }
}
