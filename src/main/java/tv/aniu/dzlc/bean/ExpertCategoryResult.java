/*
 * Response shape whose data holds five int counts, each reading as 0 if never set, with a String
 * code.
 */
package tv.aniu.dzlc.bean;

public class ExpertCategoryResult {
    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        public int pkgCount;
        public int portfolioCount;
        public int scheduleCount;
        public int scheduleUgcCount;
        public int transcriptCount;
    }
}
