/*
 * Holds one search response split into seven typed result lists, one for each nested bean type.
 * Each list is plain state with a getter and a setter and no checks, so a getter returns whatever
 * list was last set, or null if none was. The nested bean classes describe single results of each
 * kind, and they too only store and return their fields.
 */
package tv.aniu.dzlc.wintrader;

import java.io.Serializable;
import java.util.List;

public class SearchData {
    private List<AniuGpjbxxesBean> aniuGpjbxxes;
    /**
     * The field is named kuaiping but its accessors are getDianPings and setDianPings, so any
     * mapping by field name uses kuaiping while callers use the DianPing names.
     */
    private List<DianPing> kuaiping;
    private List<IndexBasePeriodsBean> indexBasePeriods;
    private List<NewsBean> news;
    private List<PrgSchedulesBean> prgSchedules;
    private List<ProductUsersBean> productUsers;
    private List<TranscriptsBean> transcripts;

    /**
     * Getters return the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<AniuGpjbxxesBean> getAniuGpjbxxes() {
        return aniuGpjbxxes;
    }

    public List<DianPing> getDianPings() {
        return kuaiping;
    }

    public List<IndexBasePeriodsBean> getIndexBasePeriods() {
        return indexBasePeriods;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public List<PrgSchedulesBean> getPrgSchedules() {
        return prgSchedules;
    }

    public List<ProductUsersBean> getProductUsers() {
        return productUsers;
    }

    public List<TranscriptsBean> getTranscripts() {
        return transcripts;
    }

    /**
     * Setters store the given reference as is, including null, and replace any earlier list.
     */
    public void setAniuGpjbxxes(List<AniuGpjbxxesBean> aniuGpjbxxes) {
        this.aniuGpjbxxes = aniuGpjbxxes;
    }

    public void setDianPings(List<DianPing> kuaiping) {
        this.kuaiping = kuaiping;
    }

    public void setIndexBasePeriods(List<IndexBasePeriodsBean> indexBasePeriods) {
        this.indexBasePeriods = indexBasePeriods;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setPrgSchedules(List<PrgSchedulesBean> prgSchedules) {
        this.prgSchedules = prgSchedules;
    }

    public void setProductUsers(List<ProductUsersBean> productUsers) {
        this.productUsers = productUsers;
    }

    public void setTranscripts(List<TranscriptsBean> transcripts) {
        this.transcripts = transcripts;
    }

    /**
     * The only type here that implements Serializable; SearchData and the other nested beans do
     * not, so only these entries can go where a Serializable is required. Like the other nested
     * classes it is static, so it can be built without a SearchData instance.
     */
    public static class AniuGpjbxxesBean implements Serializable {

        private String gpdm;
        private String gpmc;
        /**
         * Stored as an int; a field with the same name and type also appears in
         * IndexBasePeriodsBean.
         */
        private int zxg;

        public String getGpdm() {
            return gpdm;
        }

        public String getGpmc() {
            return gpmc;
        }

        public int getZxg() {
            return zxg;
        }

        public void setGpdm(String gpdm) {
            this.gpdm = gpdm;
        }

        public void setGpmc(String gpmc) {
            this.gpmc = gpmc;
        }

        public void setZxg(int zxg) {
            this.zxg = zxg;
        }
    }

    /**
     * A schedule result; classId and stype are plain ints with no range checks.
     */
    public static class PrgSchedulesBean {

        private int classId;
        private String prgSubject;
        private int stype;
        private String teacherName;

        public int getClassId() {
            return classId;
        }

        public String getPrgSubject() {
            return prgSubject;
        }

        public int getStype() {
            return stype;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setPrgSubject(String prgSubject) {
            this.prgSubject = prgSubject;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    public static class IndexBasePeriodsBean {

        /**
         * Two identifiers are kept and set independently: id as an int and indexId as a long.
         */
        private int id;
        private long indexId;
        /**
         * indexcode, indexname and indextype are all Strings, stored without trimming or
         * validation.
         */
        private String indexcode;
        private String indexname;
        private String indextype;
        private String pyjc;
        private int zxg;

        public int getId() {
            return id;
        }

        public long getIndexId() {
            return indexId;
        }

        public String getIndexcode() {
            return indexcode;
        }

        public String getIndexname() {
            return indexname;
        }

        public String getIndextype() {
            return indextype;
        }

        public String getPyjc() {
            return pyjc;
        }

        public int getZxg() {
            return zxg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndexId(long indexId) {
            this.indexId = indexId;
        }

        public void setIndexcode(String indexcode) {
            this.indexcode = indexcode;
        }

        public void setIndexname(String indexname) {
            this.indexname = indexname;
        }

        public void setIndextype(String indextype) {
            this.indextype = indextype;
        }

        public void setPyjc(String pyjc) {
            this.pyjc = pyjc;
        }

        public void setZxg(int zxg) {
            this.zxg = zxg;
        }
    }

    /**
     * DianPing and TranscriptsBean have the same shape, an int id and a title, but they stay
     * separate types so each list keeps its own element type.
     */
    public static class DianPing {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class TranscriptsBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A user result with two identifiers of different types: aniuUid as a String and id as an int.
     */
    public static class ProductUsersBean {

        private String aniuUid;
        private int id;
        private String userName;
        private String userNickname;

        public String getAniuUid() {
            return aniuUid;
        }

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    public static class NewsBean {

        /**
         * A news result; stock and type are free-form Strings, with no check against any fixed set
         * of values.
         */
        private int id;
        private String stock;
        private String title;
        private String type;

        public int getId() {
            return id;
        }

        public String getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
