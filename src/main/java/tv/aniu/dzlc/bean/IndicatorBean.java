/*
 * Describes a selectable item that plugs into ExListable through getHeadTag, which returns a
 * parentName set apart from the constructor. Besides that it keeps an id, typeId, name and
 * boardType, plus a select flag and an exState int.
 */
package tv.aniu.dzlc.bean;

import tv.aniu.dzlc.common.listener.ExListable;

public class IndicatorBean implements ExListable {
    private String id;
    private int typeId;
    private String name;
    private String boardType;
    private String parentName;
    /**
     * select defaults to false and changes only through setSelect; no method here clears it on
     * other instances.
     */
    private boolean select;
    private int exState;

    public IndicatorBean() {
    }

    /**
     * Sets only four fields; parentName stays null, select false and exState 0, so getHeadTag
     * returns null until setParentName runs.
     */
    public IndicatorBean(String id, int typeId, String name, String boardType) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
        this.boardType = boardType;
    }

    @Override
    public Object getHeadTag() {
        return parentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getExState() {
        return exState;
    }

    public void setExState(int exState) {
        this.exState = exState;
    }
}
