/*
 * Response shape for a paged list of content entries, held as public fields with no behavior.
 * Inside this class the nested DataBean and ContentBean shadow the package-level types of the same
 * names, so DataBean here means ExpertAlbumResult.DataBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ExpertAlbumResult {
    /**
     * code is a String here, unlike the int code of the Data* envelopes, so checks on it must
     * compare strings.
     */
    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    /**
     * first/firstPage and last/lastPage are separate booleans that nothing links, and number, size
     * and totalPages hold only what was assigned. Unset ints read as 0.
     */
    public static class DataBean {
        public List<ContentBean> content;
        public boolean first;
        public boolean firstPage;
        public boolean last;
        public boolean lastPage;
        public int number;
        public int numberOfElements;
        public int size;
        public String sort;
        public int totalElements;
        public int totalPages;

        public static class ContentBean {
            /**
             * Fully qualified because the simple name ContentBean resolves to this nested class;
             * the elements are the package-level ContentBean's nested type.
             */
            public List<tv.aniu.dzlc.bean.ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
            public int buyCount;
            public int buyRole;
            public String category;
            public String ccContentId;
            public String ccNoCodeContentId;
            public int classType;
            public String classVodPkg;
            public int clipCount;
            public int collectCount;
            public int commend;
            public String contentId;
            public String description;
            public int downCount;
            public int duration;
            public boolean hasBuy;
            public boolean hasCollection;
            public String icon;
            public int id;
            public String insertTime;
            public String insertUser;
            public String labelId;
            public String labelMap;
            public boolean main;
            public String parentId;
            public String pkgParentId;
            public String playCount;
            public String prgId;
            public int price;
            public String productId;
            public String replyTime;
            public String replyUrl;
            public String sort;
            public int status;
            public String statusIcntv;
            public String syContentId;
            public String teacherId;
            public String teacherList;
            public String teacherName;
            public String teachers;
            public String timeSpan;
            public String title;
            public String type;
            public int upCount;
            public String updateTime;
            public String updateUser;
            public int virtualNumber;
            public String vodIds;
        }
    }
}
