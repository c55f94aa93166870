/*
 * Holds a dialog's content text and its cancel and confirm values.
 */
package tv.aniu.dzlc.bean;

public class H5DialogBean {

    private String content;
    private String onCancel;
    private String onConfirem;

    public String getContent() {
        return content;
    }

    public String getOnCancel() {
        return onCancel;
    }

    public String getOnConfirem() {
        return onConfirem;
    }

    /**
     * getOnConfirm and setOnConfirm read and write the same onConfirem field as the differently
     * spelled pair, so either name can be used.
     */
    public String getOnConfirm() {
        return onConfirem;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnCancel(String onCancel) {
        this.onCancel = onCancel;
    }

    public void setOnConfirem(String onConfirem) {
        this.onConfirem = onConfirem;
    }

    public void setOnConfirm(String onConfirm) {
        this.onConfirem = onConfirm;
    }
}
