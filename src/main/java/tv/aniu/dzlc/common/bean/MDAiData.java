package tv.aniu.dzlc.common.bean;

/**
 * Holds five integer values named ylnl, cznl, gzkj, zlkp and bdsy, plus an integer score and a
 * separate string scoreStr. No field is derived from another. Setting score does not update
 * scoreStr, so nothing keeps the two consistent. Any int field that is never set reads 0.
 */
public class MDAiData {
    private int ylnl;
    private int cznl;
    private int gzkj;
    private int zlkp;
    private int bdsy;

    private int score;
    private String scoreStr;

    public int getBdsy() {
        return bdsy;
    }

    public int getCznl() {
        return cznl;
    }

    public int getGzkj() {
        return gzkj;
    }

    public int getYlnl() {
        return ylnl;
    }

    public int getScore() {
        return score;
    }

    public int getZlkp() {
        return zlkp;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    public void setBdsy(int bdsy) {
        this.bdsy = bdsy;
    }

    public void setCznl(int cznl) {
        this.cznl = cznl;
    }

    public void setGzkj(int gzkj) {
        this.gzkj = gzkj;
    }

    public void setYlnl(int ylnl) {
        this.ylnl = ylnl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setZlkp(int zlkp) {
        this.zlkp = zlkp;
    }
}
