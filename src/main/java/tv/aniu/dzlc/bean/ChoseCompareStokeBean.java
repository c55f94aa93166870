/*
 * Stores one selectable entry whose code and name may come in through either of two field pairs,
 * with getters that pick whichever is present, a chose flag for selection state, and a lookup that
 * turns the lb code into a display label.
 */
package tv.aniu.dzlc.bean;

public class ChoseCompareStokeBean {
    private String gpdm;
    private String gpmc;
    private String lb;
    private String name;
    private String code;
    private String pyjc;
    private boolean chose;

    public ChoseCompareStokeBean() {
    }

    /**
     * Sets only gpmc and chose. Every other field stays null, so getGpdm then returns code, which
     * is also null.
     */
    public ChoseCompareStokeBean(String gpmc, boolean chose) {
        this.gpmc = gpmc;
        this.chose = chose;
    }

    /**
     * Falls back to code when gpdm is null. If both are null, the result is null.
     */
    public String getGpdm() {
        return gpdm == null ? code : gpdm;
    }

    /**
     * Uses the same fallback for names: name is returned when gpmc is null.
     */
    public String getGpmc() {
        return gpmc == null ? name : gpmc;
    }

    /**
     * Maps lb to a display label; for example, "Z1" gives "行业". Null, or any unlisted value such
     * as "Z5", gives an empty string, so the result is never null.
     */
    public String getLb() {
        if (lb == null) {
            return "";
        }
        switch (lb) {
            case "E":
                return "指数";
            case "Z1":
                return "行业";
            case "Z2":
                return "主题";
            case "Z3":
                return "地域";
            case "Z4":
                return "主要指数";
        }
        return "";
    }

    public String getPyjc() {
        return pyjc;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPyjc(String pyjc) {
        this.pyjc = pyjc;
    }
}
