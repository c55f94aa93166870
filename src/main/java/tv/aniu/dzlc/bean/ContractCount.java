package tv.aniu.dzlc.bean;

/**
 * Three per-state contract counters held in private int fields behind getters and setters. Each
 * counter reads 0 until set, and no setter checks the value, so a negative count is stored as
 * given.
 */
public class ContractCount {

    /**
     * 待签收
     */
    private int pendingSign;
    /**
     * 审核中
     */
    private int inReview;
    /**
     * 已拒绝
     */
    private int rejected;

    public int getInReview() {
        return inReview;
    }

    public void setInReview(int inReview) {
        this.inReview = inReview;
    }

    public int getPendingSign() {
        return pendingSign;
    }

    public void setPendingSign(int pendingSign) {
        this.pendingSign = pendingSign;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

}
