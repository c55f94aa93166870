/*
 * Holds a paged list of content records inside a status envelope: the outer object carries a code,
 * a message and a success flag, and its data member carries paging counters, a pageable
 * descriptor, sort flags and a list of ContentBean records. Every type here is a plain mutable
 * holder with a no-argument constructor and a getter and setter per field. None of them validates,
 * derives or copies anything, so each value read back is exactly the last value set, or the Java
 * default (null, 0 or false) when no setter ran. Readers reach the records through
 * getData().getContent(), and each step of that chain can be null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * code is a String, so callers compare it as text; success is a separate boolean that this class
 * never reconciles with code.
 */
public class VideoSchoolListBean {

    private String code;
    /**
     * Null until setData runs; getData does not substitute an empty DataBean, so a caller chaining
     * into it must check for null first.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false, so an instance whose setter never ran reads as unsuccessful.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page payload. The counters are stored independently: nothing here derives totalPages from
     * totalElements and size, or numberOfElements from content.size(). For example, totalElements
     * 45 with size 10 sits beside whatever totalPages was set, 5 or otherwise, and readers that
     * need these to agree must check it themselves.
     */
    public static class DataBean {

        /**
         * aggregations and scrollId are typed Object, so they hold whatever value is assigned, and
         * a reader needs a cast or an instanceof check before using them.
         */
        private Object aggregations;
        /**
         * empty, first and last are stored flags, not computed from number, totalPages or content;
         * all three default to false.
         */
        private boolean empty;
        private boolean first;
        private boolean last;
        /**
         * maxScore is kept as a String rather than a number, so numeric use needs parsing by the
         * caller, which must also handle null.
         */
        private String maxScore;
        /**
         * number is stored apart from pageable's pageNumber, and the two are not kept in step.
         */
        private int number;
        private int numberOfElements;
        /**
         * Typed as DataBean.PageableBean, whose own sort field uses the nested
         * PageableBean.SortBean rather than DataBean.SortBean.
         */
        private PageableBean pageable;
        private Object scrollId;
        private int size;
        /**
         * Resolves to DataBean.SortBean. Despite identical fields, this is a different type from
         * PageableBean.SortBean, so a sort object cannot be passed between the two setters without
         * copying its three flags.
         */
        private SortBean sort;
        /**
         * int counts default to 0 when never set, which cannot be told apart from a genuine zero.
         */
        private int totalElements;
        private int totalPages;
        /**
         * setContent stores the reference it is given and getContent returns that same reference.
         * Changes made through either side are seen by the other, and a list that was never set
         * stays null rather than empty.
         */
        private List<ContentBean> content;
        /**
         * facets is a wildcard list: its elements can be read only as Object, and nothing except
         * null can be added through this reference.
         */
        private List<?> facets;

        public Object getAggregations() {
            return aggregations;
        }

        public boolean isEmpty() {
            return empty;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isLast() {
            return last;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public int getNumber() {
            return number;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public PageableBean getPageable() {
            return pageable;
        }

        public Object getScrollId() {
            return scrollId;
        }

        public int getSize() {
            return size;
        }

        public SortBean getSort() {
            return sort;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public List<?> getFacets() {
            return facets;
        }

        public void setAggregations(Object aggregations) {
            this.aggregations = aggregations;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setPageable(PageableBean pageable) {
            this.pageable = pageable;
        }

        public void setScrollId(Object scrollId) {
            this.scrollId = scrollId;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setFacets(List<?> facets) {
            this.facets = facets;
        }

        /**
         * Paging descriptor. offset is not computed from pageNumber and pageSize here: after
         * setPageNumber(2) and setPageSize(10), getOffset() still returns whatever setOffset last
         * stored, or 0.
         */
        public static class PageableBean {

            private int offset;
            private int pageNumber;
            private int pageSize;
            /**
             * paged and unpaged are two independent booleans. Nothing stops both from being true
             * or both false, and both default to false.
             */
            private boolean paged;
            /**
             * Inside PageableBean the simple name SortBean resolves to the nested
             * PageableBean.SortBean declared below, which shadows the DataBean-level class of the
             * same name.
             */
            private SortBean sort;
            private boolean unpaged;

            public int getOffset() {
                return offset;
            }

            public int getPageNumber() {
                return pageNumber;
            }

            public int getPageSize() {
                return pageSize;
            }

            public boolean isPaged() {
                return paged;
            }

            public SortBean getSort() {
                return sort;
            }

            public boolean isUnpaged() {
                return unpaged;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPaged(boolean paged) {
                this.paged = paged;
            }

            public void setSort(SortBean sort) {
                this.sort = sort;
            }

            public void setUnpaged(boolean unpaged) {
                this.unpaged = unpaged;
            }

            /**
             * Same three flags as DataBean.SortBean, but a separate type that is not assignable to
             * it.
             */
            public static class SortBean {

                /**
                 * empty, sorted and unsorted are stored independently and are not kept consistent
                 * with one another; each defaults to false.
                 */
                private boolean empty;
                private boolean sorted;
                private boolean unsorted;

                public boolean isEmpty() {
                    return empty;
                }

                public boolean isSorted() {
                    return sorted;
                }

                public boolean isUnsorted() {
                    return unsorted;
                }

                public void setEmpty(boolean empty) {
                    this.empty = empty;
                }

                public void setSorted(boolean sorted) {
                    this.sorted = sorted;
                }

                public void setUnsorted(boolean unsorted) {
                    this.unsorted = unsorted;
                }
            }
        }

        /**
         * Sort flags used by DataBean.sort. Its booleans follow no consistency rule, so sorted and
         * unsorted can both read true if both were set that way.
         */
        public static class SortBean {

            private boolean empty;
            private boolean sorted;
            private boolean unsorted;

            public boolean isEmpty() {
                return empty;
            }

            public boolean isSorted() {
                return sorted;
            }

            public boolean isUnsorted() {
                return unsorted;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }

            public void setSorted(boolean sorted) {
                this.sorted = sorted;
            }

            public void setUnsorted(boolean unsorted) {
                this.unsorted = unsorted;
            }
        }

        /**
         * One record in the page's content list. How absence shows depends on the field type:
         * String and Object fields stay null when unset, while int fields fall back to 0, so a
         * missing id or price reads as 0.
         */
        public static class ContentBean {

            /**
             * buycount is a String while buylimit next to it is an int, so the two cannot be
             * compared without first parsing buycount, and that parse fails on null or non-numeric
             * text.
             */
            private String buycount;
            private int buylimit;
            private int classid;
            /**
             * collected and hasBuy are Strings, not booleans, so tests on them are text
             * comparisons, and null is a distinct third state.
             */
            private String collected;
            private int directorycount;
            /**
             * The Object-typed fields in this class accept any value and carry no type
             * information, so consumers must cast or check instanceof before use.
             */
            private Object esAniuProductUser;
            private Object expdate;
            /**
             * The time and date fields are plain Strings with no parsing or format check here;
             * their format is whatever was assigned.
             */
            private String firstbegintime;
            private String firstendtime;
            private Object guestIds;
            private String hasBuy;
            /**
             * hidden is an int rather than a boolean, and no accepted range is enforced.
             */
            private int hidden;
            private String iconaddress;
            /**
             * id is a primitive int, so an unset id reads as 0 and cannot be told apart from a
             * real 0.
             */
            private int id;
            private Object labelMap;
            private Object packclass;
            private int playcount;
            private String prgdesc;
            private Object prgid;
            private String prgsubject;
            /**
             * price and seasonprice are ints with no unit or range enforced, and each is returned
             * exactly as set.
             */
            private int price;
            private Object productid;
            /**
             * recommendrankbymain and recommendtypebymain are plain ints stored without
             * validation; no ordering by them happens in this class.
             */
            private int recommendrankbymain;
            private int recommendtypebymain;
            private int seasonprice;
            private Object simpledesc;
            /**
             * stype and styperank are stored as given, and neither is checked against the other.
             */
            private int stype;
            private int styperank;
            private Object subclass;
            private int superid;
            private Object teacheraniuuid;
            /**
             * teachername and teacheruid are held independently, so setting one does not change
             * the other.
             */
            private String teachername;
            private int teacheruid;
            private String trainenddate;
            private String trainstartdate;
            private String trans;
            private String updowns;

            public String getBuycount() {
                return buycount;
            }

            public int getBuylimit() {
                return buylimit;
            }

            public int getClassid() {
                return classid;
            }

            public String getCollected() {
                return collected;
            }

            public int getDirectorycount() {
                return directorycount;
            }

            public Object getEsAniuProductUser() {
                return esAniuProductUser;
            }

            public Object getExpdate() {
                return expdate;
            }

            public String getFirstbegintime() {
                return firstbegintime;
            }

            public String getFirstendtime() {
                return firstendtime;
            }

            public Object getGuestIds() {
                return guestIds;
            }

            public String getHasBuy() {
                return hasBuy;
            }

            public int getHidden() {
                return hidden;
            }

            public String getIconaddress() {
                return iconaddress;
            }

            public int getId() {
                return id;
            }

            public Object getLabelMap() {
                return labelMap;
            }

            public Object getPackclass() {
                return packclass;
            }

            public int getPlaycount() {
                return playcount;
            }

            public String getPrgdesc() {
                return prgdesc;
            }

            public Object getPrgid() {
                return prgid;
            }

            public String getPrgsubject() {
                return prgsubject;
            }

            public int getPrice() {
                return price;
            }

            public Object getProductid() {
                return productid;
            }

            public int getRecommendrankbymain() {
                return recommendrankbymain;
            }

            public int getRecommendtypebymain() {
                return recommendtypebymain;
            }

            public int getSeasonprice() {
                return seasonprice;
            }

            public Object getSimpledesc() {
                return simpledesc;
            }

            public int getStype() {
                return stype;
            }

            public int getStyperank() {
                return styperank;
            }

            public Object getSubclass() {
                return subclass;
            }

            public int getSuperid() {
                return superid;
            }

            public Object getTeacheraniuuid() {
                return teacheraniuuid;
            }

            public String getTeachername() {
                return teachername;
            }

            public int getTeacheruid() {
                return teacheruid;
            }

            public String getTrainenddate() {
                return trainenddate;
            }

            public String getTrainstartdate() {
                return trainstartdate;
            }

            public String getTrans() {
                return trans;
            }

            public String getUpdowns() {
                return updowns;
            }

            public void setBuycount(String buycount) {
                this.buycount = buycount;
            }

            public void setBuylimit(int buylimit) {
                this.buylimit = buylimit;
            }

            public void setClassid(int classid) {
                this.classid = classid;
            }

            public void setCollected(String collected) {
                this.collected = collected;
            }

            public void setDirectorycount(int directorycount) {
                this.directorycount = directorycount;
            }

            public void setEsAniuProductUser(Object esAniuProductUser) {
                this.esAniuProductUser = esAniuProductUser;
            }

            public void setExpdate(Object expdate) {
                this.expdate = expdate;
            }

            public void setFirstbegintime(String firstbegintime) {
                this.firstbegintime = firstbegintime;
            }

            public void setFirstendtime(String firstendtime) {
                this.firstendtime = firstendtime;
            }

            public void setGuestIds(Object guestIds) {
                this.guestIds = guestIds;
            }

            public void setHasBuy(String hasBuy) {
                this.hasBuy = hasBuy;
            }

            public void setHidden(int hidden) {
                this.hidden = hidden;
            }

            public void setIconaddress(String iconaddress) {
                this.iconaddress = iconaddress;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLabelMap(Object labelMap) {
                this.labelMap = labelMap;
            }

            public void setPackclass(Object packclass) {
                this.packclass = packclass;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public void setPrgdesc(String prgdesc) {
                this.prgdesc = prgdesc;
            }

            public void setPrgid(Object prgid) {
                this.prgid = prgid;
            }

            public void setPrgsubject(String prgsubject) {
                this.prgsubject = prgsubject;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public void setRecommendrankbymain(int recommendrankbymain) {
                this.recommendrankbymain = recommendrankbymain;
            }

            public void setRecommendtypebymain(int recommendtypebymain) {
                this.recommendtypebymain = recommendtypebymain;
            }

            public void setSeasonprice(int seasonprice) {
                this.seasonprice = seasonprice;
            }

            /**
             * Accepts any Object, whether a String or a nested structure, and getSimpledesc
             * returns that same reference.
             */
            public void setSimpledesc(Object simpledesc) {
                this.simpledesc = simpledesc;
            }

            public void setStype(int stype) {
                this.stype = stype;
            }

            public void setStyperank(int styperank) {
                this.styperank = styperank;
            }

            public void setSubclass(Object subclass) {
                this.subclass = subclass;
            }

            public void setSuperid(int superid) {
                this.superid = superid;
            }

            public void setTeacheraniuuid(Object teacheraniuuid) {
                this.teacheraniuuid = teacheraniuuid;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            public void setTeacheruid(int teacheruid) {
                this.teacheruid = teacheruid;
            }

            public void setTrainenddate(String trainenddate) {
                this.trainenddate = trainenddate;
            }

            public void setTrainstartdate(String trainstartdate) {
                this.trainstartdate = trainstartdate;
            }

            public void setTrans(String trans) {
                this.trans = trans;
            }

            /**
             * Like the other setters here, this stores the value without trimming or validation
             * and accepts null.
             */
            public void setUpdowns(String updowns) {
                this.updowns = updowns;
            }
        }
    }
}
