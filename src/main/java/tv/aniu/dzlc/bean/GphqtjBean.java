/*
 * Holds a flat set of values, one String field per value, each with a getter and setter. Nothing
 * is parsed or checked: every value stays a String, starts as null, and is returned exactly as it
 * was set, so any numeric conversion is left to callers.
 */
package tv.aniu.dzlc.bean;

public class GphqtjBean {

    private String dtsl;
    private String jysl;
    private String ppsl;
    private String riqi;
    private String sj;
    private String stdtsl;
    private String stztsl;
    private String szsl;
    private String szzs;
    private String tpsl;
    private String xdsl;
    /**
     * zdf2zrdd, zdf2zrdt and zdf2zrzt share their suffixes with zdfzrdd, zdfzrdt and zdfzrzt
     * further down, which add a fourth member, zdfzrdz.
     */
    private String zdf2zrdd;
    private String zdf2zrdt;
    private String zdf2zrzt;
    /**
     * The numbered fields run from zdfqj1 to zdfqj8, but only 1 through 5 have a matching
     * zdfqjNzrzt field; 6 to 8 stand alone.
     */
    private String zdfqj1;
    private String zdfqj1zrzt;
    private String zdfqj2;
    private String zdfqj2zrzt;
    private String zdfqj3;
    private String zdfqj3zrzt;
    private String zdfqj4;
    private String zdfqj4zrzt;
    private String zdfqj5;
    private String zdfqj5zrzt;
    private String zdfqj6;
    private String zdfqj7;
    private String zdfqj8;
    private String zdfzrdd;
    private String zdfzrdt;
    private String zdfzrdz;
    private String zdfzrzt;
    private String zdfzz;
    private String zrztsl;
    private String zsl;
    private String zszdf;
    private String ztsl;

    /**
     * Getters return null for any field never set, so callers must check before parsing.
     */
    public String getDtsl() {
        return dtsl;
    }

    public String getJysl() {
        return jysl;
    }

    public String getPpsl() {
        return ppsl;
    }

    public String getRiqi() {
        return riqi;
    }

    public String getSj() {
        return sj;
    }

    public String getStdtsl() {
        return stdtsl;
    }

    public String getStztsl() {
        return stztsl;
    }

    public String getSzsl() {
        return szsl;
    }

    public String getSzzs() {
        return szzs;
    }

    public String getTpsl() {
        return tpsl;
    }

    public String getXdsl() {
        return xdsl;
    }

    public String getZdf2zrdd() {
        return zdf2zrdd;
    }

    public String getZdf2zrdt() {
        return zdf2zrdt;
    }

    public String getZdf2zrzt() {
        return zdf2zrzt;
    }

    public String getZdfqj1() {
        return zdfqj1;
    }

    public String getZdfqj1zrzt() {
        return zdfqj1zrzt;
    }

    public String getZdfqj2() {
        return zdfqj2;
    }

    public String getZdfqj2zrzt() {
        return zdfqj2zrzt;
    }

    public String getZdfqj3() {
        return zdfqj3;
    }

    public String getZdfqj3zrzt() {
        return zdfqj3zrzt;
    }

    public String getZdfqj4() {
        return zdfqj4;
    }

    public String getZdfqj4zrzt() {
        return zdfqj4zrzt;
    }

    public String getZdfqj5() {
        return zdfqj5;
    }

    public String getZdfqj5zrzt() {
        return zdfqj5zrzt;
    }

    public String getZdfqj6() {
        return zdfqj6;
    }

    public String getZdfqj7() {
        return zdfqj7;
    }

    public String getZdfqj8() {
        return zdfqj8;
    }

    public String getZdfzrdd() {
        return zdfzrdd;
    }

    public String getZdfzrdt() {
        return zdfzrdt;
    }

    public String getZdfzrdz() {
        return zdfzrdz;
    }

    public String getZdfzrzt() {
        return zdfzrzt;
    }

    public String getZdfzz() {
        return zdfzz;
    }

    public String getZrztsl() {
        return zrztsl;
    }

    public String getZsl() {
        return zsl;
    }

    public String getZszdf() {
        return zszdf;
    }

    public String getZtsl() {
        return ztsl;
    }

    /**
     * Setters accept any string, including null or empty, without validation.
     */
    public void setDtsl(String dtsl) {
        this.dtsl = dtsl;
    }

    public void setJysl(String jysl) {
        this.jysl = jysl;
    }

    public void setPpsl(String ppsl) {
        this.ppsl = ppsl;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setStdtsl(String stdtsl) {
        this.stdtsl = stdtsl;
    }

    public void setStztsl(String stztsl) {
        this.stztsl = stztsl;
    }

    public void setSzsl(String szsl) {
        this.szsl = szsl;
    }

    public void setSzzs(String szzs) {
        this.szzs = szzs;
    }

    public void setTpsl(String tpsl) {
        this.tpsl = tpsl;
    }

    public void setXdsl(String xdsl) {
        this.xdsl = xdsl;
    }

    public void setZdf2zrdd(String zdf2zrdd) {
        this.zdf2zrdd = zdf2zrdd;
    }

    public void setZdf2zrdt(String zdf2zrdt) {
        this.zdf2zrdt = zdf2zrdt;
    }

    public void setZdf2zrzt(String zdf2zrzt) {
        this.zdf2zrzt = zdf2zrzt;
    }

    public void setZdfqj1(String zdfqj1) {
        this.zdfqj1 = zdfqj1;
    }

    public void setZdfqj1zrzt(String zdfqj1zrzt) {
        this.zdfqj1zrzt = zdfqj1zrzt;
    }

    public void setZdfqj2(String zdfqj2) {
        this.zdfqj2 = zdfqj2;
    }

    public void setZdfqj2zrzt(String zdfqj2zrzt) {
        this.zdfqj2zrzt = zdfqj2zrzt;
    }

    public void setZdfqj3(String zdfqj3) {
        this.zdfqj3 = zdfqj3;
    }

    public void setZdfqj3zrzt(String zdfqj3zrzt) {
        this.zdfqj3zrzt = zdfqj3zrzt;
    }

    public void setZdfqj4(String zdfqj4) {
        this.zdfqj4 = zdfqj4;
    }

    public void setZdfqj4zrzt(String zdfqj4zrzt) {
        this.zdfqj4zrzt = zdfqj4zrzt;
    }

    public void setZdfqj5(String zdfqj5) {
        this.zdfqj5 = zdfqj5;
    }

    public void setZdfqj5zrzt(String zdfqj5zrzt) {
        this.zdfqj5zrzt = zdfqj5zrzt;
    }

    public void setZdfqj6(String zdfqj6) {
        this.zdfqj6 = zdfqj6;
    }

    public void setZdfqj7(String zdfqj7) {
        this.zdfqj7 = zdfqj7;
    }

    public void setZdfqj8(String zdfqj8) {
        this.zdfqj8 = zdfqj8;
    }

    public void setZdfzrdd(String zdfzrdd) {
        this.zdfzrdd = zdfzrdd;
    }

    public void setZdfzrdt(String zdfzrdt) {
        this.zdfzrdt = zdfzrdt;
    }

    public void setZdfzrdz(String zdfzrdz) {
        this.zdfzrdz = zdfzrdz;
    }

    public void setZdfzrzt(String zdfzrzt) {
        this.zdfzrzt = zdfzrzt;
    }

    public void setZdfzz(String zdfzz) {
        this.zdfzz = zdfzz;
    }

    public void setZrztsl(String zrztsl) {
        this.zrztsl = zrztsl;
    }

    public void setZsl(String zsl) {
        this.zsl = zsl;
    }

    public void setZszdf(String zszdf) {
        this.zszdf = zszdf;
    }

    public void setZtsl(String ztsl) {
        this.ztsl = ztsl;
    }
}
