/*
 * Mutable holder of fourteen private fields of String, int, long and double type. Each field has a
 * getter that returns it and a setter that overwrites it, with no validation, conversion or
 * derived values, so the object holds exactly what was last set.
 */
package tv.aniu.dzlc.bean;

public class FkContentBean {
    private String fgmc;
    private String fkms;
    private String ltgdm;
    /**
     * ltgmarket and market are separate ints; nothing here keeps them equal or ties either one to
     * the code strings.
     */
    private int ltgmarket;
    private String ltgmc;
    /**
     * ltgspj, ltgzdf and spj are doubles, so stored values carry binary floating-point rounding.
     * The setters also accept NaN and infinity.
     */
    private double ltgspj;
    private double ltgzdf;
    private int lx;
    private int market;
    /**
     * riqi is a String and sj a long; no conversion or consistency check links them.
     */
    private String riqi;
    /**
     * Unset numeric fields read as 0 or 0.0, and unset Strings read as null.
     */
    private long sj;
    private double spj;
    private String zsdm;
    private String zsmc;

    public String getFgmc() {
        return this.fgmc;
    }

    public String getFkms() {
        return this.fkms;
    }

    public String getLtgdm() {
        return this.ltgdm;
    }

    public int getLtgmarket() {
        return this.ltgmarket;
    }

    public String getLtgmc() {
        return this.ltgmc;
    }

    public double getLtgspj() {
        return this.ltgspj;
    }

    public double getLtgzdf() {
        return this.ltgzdf;
    }

    public int getLx() {
        return this.lx;
    }

    public int getMarket() {
        return this.market;
    }

    public String getRiqi() {
        return this.riqi;
    }

    public long getSj() {
        return this.sj;
    }

    public double getSpj() {
        return this.spj;
    }

    public String getZsdm() {
        return this.zsdm;
    }

    public String getZsmc() {
        return this.zsmc;
    }

    public void setFgmc(String fgmc) {
        this.fgmc = fgmc;
    }

    public void setFkms(String fkms) {
        this.fkms = fkms;
    }

    public void setLtgdm(String ltgdm) {
        this.ltgdm = ltgdm;
    }

    public void setLtgmarket(int ltgmarket) {
        this.ltgmarket = ltgmarket;
    }

    public void setLtgmc(String ltgmc) {
        this.ltgmc = ltgmc;
    }

    public void setLtgspj(double ltgspj) {
        this.ltgspj = ltgspj;
    }

    public void setLtgzdf(double ltgzdf) {
        this.ltgzdf = ltgzdf;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setSj(long sj) {
        this.sj = sj;
    }

    public void setSpj(double spj) {
        this.spj = spj;
    }

    public void setZsdm(String zsdm) {
        this.zsdm = zsdm;
    }

    public void setZsmc(String zsmc) {
        this.zsmc = zsmc;
    }
}
