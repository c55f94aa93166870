/*
 * Plain data holder with an int id, an int bind value and an openId string. Each is stored and
 * returned through its setter and getter without any checks.
 */
package tv.aniu.dzlc.user.bean;

public class BindWxStatusBean {
    private int id;
    private int bind;
    private String openId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
