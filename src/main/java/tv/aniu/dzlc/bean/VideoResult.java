/*
 * Mirrors a paged response as public fields with no accessors. The envelope holds data, msg, code
 * and success, DataBean holds the paging values, and ContentBean holds each item. Nearly every
 * item value, including times, counts and prices, is a String, and only hasCollection and hasBuy
 * are booleans.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class VideoResult {
  public DataBean data;
  public String msg;
  public String code;
  public boolean success;
  
  /**
   * Static nested, as is ContentBean, so both can be created without an enclosing instance.
   */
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
     * Starts null and is only assigned from outside. numberOfElements is a separate field, and
     * nothing keeps it equal to content.size().
     */
    public List<ContentBean> content;
    
    public static class ContentBean {
      public String icon;
      public String expTime;
      public String insertTime;
      public String prgDate;
      public String hostIds;
      public String prgStartTime;
      public String isMain;
      public boolean hasCollection;
      public String playRealStartTime;
      public String prgId;
      public String buyCount;
      public String productId;
      public String syContentId;
      public String contentId;
      public String description;
      public String teachers;
      public String timeSpan;
      public String videoPlayFrom;
      public String maxAudience;
      public String statProject;
      public String title;
      public String prgEndTime;
      public String classType;
      public String labelId;
      public String time;
      public String guestIds;
      public String playRealEndTime;
      public String commend;
      public String onlyliveprg;
      public String id;
      public String statCount;
      public String price;
      public String virtualNumber;
      public String showAudience;
      public String statType;
      public String ccContentId;
      public boolean hasBuy;
    }
  }
}
