/*
 * Holds one stock search hit, mapped through fastjson JSONField annotations from short upper-case
 * keys to readable field names. All state is in private fields that are reached only through plain
 * getter and setter pairs, with no checks or conversion, so each value is exactly what was stored.
 */
package tv.aniu.dzlc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchStockBean implements Serializable {
    /**
     * The annotation fixes the JSON key, so renaming the Java field changes only the code side and
     * leaves the matched key the same.
     */
    @JSONField(name = "GPDM")
    private String code;
    @JSONField(name = "BKMC")
    private String plate;
    @JSONField(name = "GPMC")
    private String name;
    /**
     * No annotation, so the matched key comes from the field and accessor names; renaming these
     * changes which key is read.
     */
    private String ZDF12M;
    private double ZSZ;
    /**
     * This key and the next are given as Unicode escape sequences rather than ASCII, so they must
     * match the escaped text exactly.
     */
    @JSONField(name = "\u6700\u65b0\u4ef7")
    private double newPrice;
    @JSONField(name = "\u6700\u65b0\u6da8\u8dcc")
    private String newUp;
    private String HSL;
    @JSONField(name = "JBRQ")
    private String issuedTime;
    private double SYL;
    private String ZYSRZZ;
    /**
     * Set by callers through setSelfStock rather than coming from a search key, and it stays false
     * until set.
     */
    private boolean selfStock;

    public String getCode() {
        return this.code;
    }

    public String getHSL() {
        return this.HSL;
    }

    public String getIssuedTime() {
        return this.issuedTime;
    }

    public String getName() {
        return this.name;
    }

    public double getNewPrice() {
        return this.newPrice;
    }

    public String getNewUp() {
        return this.newUp;
    }

    public String getPlate() {
        return this.plate;
    }

    public double getSYL() {
        return this.SYL;
    }

    public String getZDF12M() {
        return this.ZDF12M;
    }

    public double getZSZ() {
        return this.ZSZ;
    }

    public String getZYSRZZ() {
        return this.ZYSRZZ;
    }

    public boolean isSelfStock() {
        return this.selfStock;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHSL(String hsl) {
        this.HSL = hsl;
    }

    public void setIssuedTime(String issuedTime) {
        this.issuedTime = issuedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public void setNewUp(String newUp) {
        this.newUp = newUp;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setSYL(double syl) {
        this.SYL = syl;
    }

    public void setSelfStock(boolean selfStock) {
        this.selfStock = selfStock;
    }

    public void setZDF12M(String zdf12m) {
        this.ZDF12M = zdf12m;
    }

    public void setZSZ(double zsz) {
        this.ZSZ = zsz;
    }

    public void setZYSRZZ(String zysrzz) {
        this.ZYSRZZ = zysrzz;
    }
}
