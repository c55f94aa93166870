/*
 * Holds one programme entry as seven independent String fields, each with a plain getter and
 * setter that store and return values unchanged; any field never set reads as null.
 */
package tv.aniu.dzlc.bean;

/**
 * 频道主节目列表Bean
 *
 */

public class MainPrgBean {

    private String id;
    private String prgId;
    private String title;
    private String type;
    /**
     * ccContentId and ccNoCodeContentId are separate values, and setting one leaves the other
     * untouched.
     */
    private String ccContentId;
    private String ccNoCodeContentId;
    /**
     * All fields are String, so any numeric id is kept as text with no parsing or checks.
     */
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public void setCcNoCodeContentId(String ccNoCodeContentId) {
        this.ccNoCodeContentId = ccNoCodeContentId;
    }

    public String getId() {
        return id;
    }

    public String getPrgId() {
        return prgId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCcContentId() {
        return ccContentId;
    }

    public String getCcNoCodeContentId() {
        return ccNoCodeContentId;
    }
}
