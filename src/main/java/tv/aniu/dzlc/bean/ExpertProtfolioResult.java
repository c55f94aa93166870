/*
 * Response shape for a page of portfolio entries, each wrapped one level deeper, so a value is
 * read as data.personalPortfolioInfoList.get(i).personalPortfolioInfo.field. The nested DataBean
 * shadows the package DataBean within this class.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ExpertProtfolioResult {
    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        public boolean firstPage;
        public boolean lastPage;
        public int page;
        public int pageSize;
        public List<PersonalPortfolioInfoListBean> personalPortfolioInfoList;
        public int totalCount;
        public int totalPage;

        public static class PersonalPortfolioInfoListBean {
            public PersonalPortfolioInfoBean personalPortfolioInfo;

            public static class PersonalPortfolioInfoBean {
                public String aniuUid;
                public int attentionStatus;
                public int chatcount;
                public int haveCollectNum;
                /**
                 * These decimals are doubles and carry binary rounding. yieldRefString is a
                 * separate String, and nothing here keeps it in step with yieldRef.
                 */
                public double netWorthLatest;
                public int paidType;
                public String pfID;
                public String pfName;
                public int positionsRatio;
                public int userId;
                public String yieldCurveData;
                public double yieldRef;
                public String yieldRefString;
            }
        }
    }
}
