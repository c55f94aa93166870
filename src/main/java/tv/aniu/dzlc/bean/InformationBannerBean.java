/*
 * Wraps a newsList of NewsListData entries, each with six string fields: an id, a newsId, a title,
 * a picture url, a synopsis and a type. Accessors store and return values unchanged, with no
 * checks or conversion.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class InformationBannerBean {
    private List<NewsListData> newsList;

    public List<NewsListData> getNewsList() {
        return newsList;
    }

    /**
     * Keeps the caller's list by reference; newsList is null, not empty, until this is called.
     */
    public void setNewsList(List<NewsListData> newsList) {
        this.newsList = newsList;
    }

    public static class NewsListData {
        /**
         * id and newsId are separate fields, and nothing here keeps them equal or ties one to the
         * other.
         */
        private String id;
        private String newsId;
        private String newsTitle;
        private String newsPicUrl;
        private String newsSynopsis;
        /**
         * type is free text rather than an enum, so any string, including null, is accepted.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsPicUrl() {
            return newsPicUrl;
        }

        public void setNewsPicUrl(String newsPicUrl) {
            this.newsPicUrl = newsPicUrl;
        }

        public String getNewsSynopsis() {
            return newsSynopsis;
        }

        public void setNewsSynopsis(String newsSynopsis) {
            this.newsSynopsis = newsSynopsis;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
