/*
 * Holds five int counts whose names match the keys in the sample comment. Each is set and read
 * unchanged.
 */
package tv.aniu.dzlc.bean;

public class UgcAnchorTabNumber {

    /**
     * portfolioCount : 8
     * transcriptCount : 3
     * pkgCount : 0
     * scheduleUgcCount : 16
     * scheduleCount : 26
     */

    private int portfolioCount;
    private int transcriptCount;
    private int pkgCount;
    private int scheduleUgcCount;
    /**
     * scheduleUgcCount and scheduleCount are independent fields, 16 and 26 in the sample. Nothing
     * here derives one from the other or sums the five counts.
     */
    private int scheduleCount;

    /**
     * Every count defaults to 0, so a value never set reads the same as a reported zero.
     */
    public int getPkgCount() {
        return pkgCount;
    }

    public int getPortfolioCount() {
        return portfolioCount;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public int getScheduleUgcCount() {
        return scheduleUgcCount;
    }

    public int getTranscriptCount() {
        return transcriptCount;
    }

    public void setPkgCount(int pkgCount) {
        this.pkgCount = pkgCount;
    }

    public void setPortfolioCount(int portfolioCount) {
        this.portfolioCount = portfolioCount;
    }

    public void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setScheduleUgcCount(int scheduleUgcCount) {
        this.scheduleUgcCount = scheduleUgcCount;
    }

    public void setTranscriptCount(int transcriptCount) {
        this.transcriptCount = transcriptCount;
    }
}
