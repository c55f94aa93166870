/*
 * Mirrors the same paged envelope shape as VideoResult, also as public fields. Here the items hold
 * price, buyCount, virtualNumber, commend and classType as ints, where VideoResult items keep them
 * as strings, so values cannot be copied across without conversion.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class VodResult {
  public DataBean data;
  public String msg;
  public String code;
  public boolean success;
  
  public static class DataBean {
    public int totalPages;
    public int totalElements;
    public boolean lastPage;
    public int size;
    public String sort;
    public int number;
    public boolean firstPage;
    public int numberOfElements;
    /**
     * Starts null, and nothing ties its size to numberOfElements.
     */
    public List<ContentBean> content;
    
    public static class ContentBean {
      public int buyRole;
      public String statusIcntv;
      /**
       * A per-item int, separate from the String sort field on DataBean.
       */
      public int sort;
      public String replyTime;
      public String ccContentId;
      public String category;
      public String parentId;
      public String insertTime;
      public int clipCount;
      public String insertUser;
      public int price;
      public boolean main;
      public String prgId;
      public String teacherId;
      public String teacherName;
      public String type;
      public String description;
      public String title;
      public String vodIds;
      public String productId;
      public int duration;
      public String teacherList;
      public int pkgParentId;
      public String updateUser;
      public String updateTime;
      public int id;
      public int collectCount;
      public int buyCount;
      public int upCount;
      public int classType;
      public String icon;
      public int downCount;
      public String labelId;
      public String classVodPkg;
      public int virtualNumber;
      public String teachers;
      public boolean hasBuy;
      public boolean hasCollection;
      public int commend;
      public String contentId;
      public int playCount;
      public int status;
      /**
       * The element type is the AniuGuestInfoListBean nested in the top-level ContentBean class of
       * this package. It is fully qualified because the enclosing nested ContentBean shadows that
       * simple name here.
       */
      public List<tv.aniu.dzlc.bean.ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
      public String replyUrl;
      public String timeSpan;
      public String labelMap;
      public String syContentId;
    }
  }
}
