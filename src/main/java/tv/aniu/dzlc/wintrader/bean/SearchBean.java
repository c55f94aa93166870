/*
 * Represents one row in a mixed search-results list, where the int type from the TYPE_ constants
 * says which payload field or the content text the row stands for. The setters store values
 * independently, so nothing here ties the type to the payload that is set. The code that builds
 * the list has to set both together.
 */
package tv.aniu.dzlc.wintrader.bean;

import tv.aniu.dzlc.wintrader.SearchData;

public class SearchBean {
    /**
     * Type codes run from 0 to 8, and a new bean starts as TYPE_HEAD because type defaults to 0.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_PLATE = 2;
    public static final int TYPE_EXPERT = 3;
    public static final int TYPE_COURSE = 4;
    public static final int TYPE_TRANSCRIPTS = 5;
    public static final int TYPE_NEWS = 6;
    public static final int TYPE_BOTTOM = 7;
    public static final int TYPE_DIAN_PING = 8;

    private int type = 0;
    /**
     * Stored independently of the payload fields; the bean does not restrict which types use it.
     */
    private String content;
    /**
     * Payload fields start as null and their getters return null for any payload never set, so a
     * reader must check the one matching type.
     */
    private SearchData.DianPing dianPing;
    private SearchData.AniuGpjbxxesBean stock;
    private SearchData.IndexBasePeriodsBean plate;
    private SearchData.ProductUsersBean expert;
    private SearchData.PrgSchedulesBean course;
    private SearchData.TranscriptsBean transcripts;
    private SearchData.NewsBean news;

    public String getContent() {
        return content;
    }

    public SearchData.PrgSchedulesBean getCourse() {
        return course;
    }

    public SearchData.DianPing getDianPing() {
        return dianPing;
    }

    public SearchData.ProductUsersBean getExpert() {
        return expert;
    }

    public SearchData.NewsBean getNews() {
        return news;
    }

    public SearchData.IndexBasePeriodsBean getPlate() {
        return plate;
    }




    public SearchData.AniuGpjbxxesBean getStock() {
        return stock;
    }

    public SearchData.TranscriptsBean getTranscripts() {
        return transcripts;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourse(SearchData.PrgSchedulesBean course) {
        this.course = course;
    }

    public void setDianPing(SearchData.DianPing dianPing) {
        this.dianPing = dianPing;
    }

    public void setExpert(SearchData.ProductUsersBean expert) {
        this.expert = expert;
    }

    public void setNews(SearchData.NewsBean news) {
        this.news = news;
    }

    public void setPlate(SearchData.IndexBasePeriodsBean plate) {
        this.plate = plate;
    }

    public void setStock(SearchData.AniuGpjbxxesBean stock) {
        this.stock = stock;
    }

    public void setTranscripts(SearchData.TranscriptsBean transcripts) {
        this.transcripts = transcripts;
    }

    public void setType(int type) {
        this.type = type;
    }
}
