/*
 * Holds one filter entry as four strings (id, typeid, name and boardType), each read and written
 * through plain accessors with no validation, so any of them may be null.
 */
package tv.aniu.dzlc.bean;

public class XgFilterData {
    private String id;
    private String typeid;
    private String name;
    private String boardType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }
}
