/*
 * Holds three int settings, mainTarget, indexTarget and dataStatus, with plain accessors. Each
 * starts at 0, which is also what an unset value reads as, and the setters store any int without
 * checks.
 */
package tv.aniu.dzlc.bean;

public class KlineTargetBean {
    private int mainTarget;
    private int indexTarget;
    private int dataStatus;

    public int getDataStatus() {
        return dataStatus;
    }

    public int getIndexTarget() {
        return indexTarget;
    }

    public int getMainTarget() {
        return mainTarget;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setIndexTarget(int indexTarget) {
        this.indexTarget = indexTarget;
    }

    public void setMainTarget(int mainTarget) {
        this.mainTarget = mainTarget;
    }
}
