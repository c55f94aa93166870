/*
 * Holds one record's values as plain private fields, each read and written through its own getter
 * and setter with no validation, conversion or cross-field checks. The values come in three
 * shapes. Numbers, prices and ids are ints. Time and date values, plus several flag-like or
 * count-like values, are Strings. Values whose type is left open are Objects. The class never
 * interprets what it holds, so callers parse, compare and cast the values themselves.
 */
package tv.aniu.dzlc.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int at 0 and every
 * String and Object at null until a setter runs.
 */
public class PublicClassContent {

    /**
     * classid, superid and id are three separate int fields; none is derived from another, so
     * setting one leaves the others unchanged.
     */
    private int classid;
    private int seasonprice;
    /**
     * Kept as raw text and never parsed here, so comparing firstendtime with firstbegintime as
     * strings orders them correctly only if both share one fixed-width format.
     */
    private String firstendtime;
    private String updowns;
    /**
     * hasBuy is a String, not a boolean, so callers must compare its text, and null here means it
     * was never set.
     */
    private String hasBuy;
    private int superid;
    private int buylimit;
    private int playcount;
    /**
     * Declared as Object, so any value type is accepted; a caller must check with instanceof
     * before casting, and a wrong cast fails only at that caller with ClassCastException.
     */
    private Object esAniuProductUser;
    private Object expdate;
    private Object guestIds;
    private String trans;
    /**
     * buycount is text while playcount is an int, so a buy count must be parsed:
     * Integer.parseInt("12") gives 12, while a blank or non-numeric value throws
     * NumberFormatException at the caller.
     */
    private String buycount;
    private String collected;
    private int recommendrankbymain;
    private Object packclass;
    /**
     * hidden is an int rather than a boolean, and no range is imposed, so any int can be stored.
     */
    private int hidden;
    private Object labelMap;
    private String iconaddress;
    private String productid;
    private String trainenddate;
    private int directorycount;
    private String prgdesc;
    private String firstbegintime;
    /**
     * Because an unset int reads as 0, a price of 0 cannot be told apart from a price never set;
     * the same holds for seasonprice and the other int fields.
     */
    private int price;
    private int recommendtypebymain;
    private String trainstartdate;
    private String teachername;
    private int id;
    private Object subclass;
    private Object teacheraniuuid;
    /**
     * prgid is an Object, unlike the String prgdesc and prgsubject beside it, so it carries
     * whatever value was set, without conversion.
     */
    private Object prgid;
    private String prgsubject;
    /**
     * teacheruid is an int while teacheraniuuid is an Object; the two are stored independently and
     * never checked against each other.
     */
    private int teacheruid;
    private Object simpledesc;
    private int styperank;
    private int stype;

    public int getClassid() {
        return classid;
    }

    /**
     * Setters store the argument as given, with no range check, so setClassid(-5) leaves classid
     * at -5.
     */
    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getSeasonprice() {
        return seasonprice;
    }

    public void setSeasonprice(int seasonprice) {
        this.seasonprice = seasonprice;
    }

    public String getFirstendtime() {
        return firstendtime;
    }

    public void setFirstendtime(String firstendtime) {
        this.firstendtime = firstendtime;
    }

    public String getUpdowns() {
        return updowns;
    }

    public void setUpdowns(String updowns) {
        this.updowns = updowns;
    }

    public String getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public int getSuperid() {
        return superid;
    }

    public void setSuperid(int superid) {
        this.superid = superid;
    }

    public int getBuylimit() {
        return buylimit;
    }

    public void setBuylimit(int buylimit) {
        this.buylimit = buylimit;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    /**
     * Getters return the stored reference itself, so a mutable object held here can be changed by
     * any caller through it.
     */
    public Object getEsAniuProductUser() {
        return esAniuProductUser;
    }

    public void setEsAniuProductUser(Object esAniuProductUser) {
        this.esAniuProductUser = esAniuProductUser;
    }

    public Object getExpdate() {
        return expdate;
    }

    public void setExpdate(Object expdate) {
        this.expdate = expdate;
    }

    public Object getGuestIds() {
        return guestIds;
    }

    public void setGuestIds(Object guestIds) {
        this.guestIds = guestIds;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getBuycount() {
        return buycount;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public int getRecommendrankbymain() {
        return recommendrankbymain;
    }

    public void setRecommendrankbymain(int recommendrankbymain) {
        this.recommendrankbymain = recommendrankbymain;
    }

    public Object getPackclass() {
        return packclass;
    }

    public void setPackclass(Object packclass) {
        this.packclass = packclass;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public Object getLabelMap() {
        return labelMap;
    }

    public void setLabelMap(Object labelMap) {
        this.labelMap = labelMap;
    }

    public String getIconaddress() {
        return iconaddress;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getTrainenddate() {
        return trainenddate;
    }

    public void setTrainenddate(String trainenddate) {
        this.trainenddate = trainenddate;
    }

    public int getDirectorycount() {
        return directorycount;
    }

    public void setDirectorycount(int directorycount) {
        this.directorycount = directorycount;
    }

    public String getPrgdesc() {
        return prgdesc;
    }

    public void setPrgdesc(String prgdesc) {
        this.prgdesc = prgdesc;
    }

    public String getFirstbegintime() {
        return firstbegintime;
    }

    public void setFirstbegintime(String firstbegintime) {
        this.firstbegintime = firstbegintime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRecommendtypebymain() {
        return recommendtypebymain;
    }

    public void setRecommendtypebymain(int recommendtypebymain) {
        this.recommendtypebymain = recommendtypebymain;
    }

    public String getTrainstartdate() {
        return trainstartdate;
    }

    public void setTrainstartdate(String trainstartdate) {
        this.trainstartdate = trainstartdate;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getSubclass() {
        return subclass;
    }

    public void setSubclass(Object subclass) {
        this.subclass = subclass;
    }

    public Object getTeacheraniuuid() {
        return teacheraniuuid;
    }

    public void setTeacheraniuuid(Object teacheraniuuid) {
        this.teacheraniuuid = teacheraniuuid;
    }

    public Object getPrgid() {
        return prgid;
    }

    public void setPrgid(Object prgid) {
        this.prgid = prgid;
    }

    public String getPrgsubject() {
        return prgsubject;
    }

    public void setPrgsubject(String prgsubject) {
        this.prgsubject = prgsubject;
    }

    public int getTeacheruid() {
        return teacheruid;
    }

    public void setTeacheruid(int teacheruid) {
        this.teacheruid = teacheruid;
    }

    public Object getSimpledesc() {
        return simpledesc;
    }

    public void setSimpledesc(Object simpledesc) {
        this.simpledesc = simpledesc;
    }

    public int getStyperank() {
        return styperank;
    }

    public void setStyperank(int styperank) {
        this.styperank = styperank;
    }

    public int getStype() {
        return stype;
    }

    /**
     * stype and styperank are set separately; changing stype leaves styperank as it was.
     */
    public void setStype(int stype) {
        this.stype = stype;
    }
}
