/*
 * Holds a list of RecommendClass entries, each made of seven String fields with plain accessors.
 * RecommendClass is an inner, non-static class, so every instance is tied to an enclosing
 * FastRecommendClassBean. Code outside must create one as outer.new RecommendClass().
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FastRecommendClassBean {
    private List<RecommendClass> content;

    /**
     * Returns the stored list itself, or null if it was never set; no copy is made.
     */
    public List<RecommendClass> getContent() {
        return this.content;
    }

    public void setContent(List<RecommendClass> content) {
        this.content = content;
    }

    public class RecommendClass {
        /**
         * buyCount, price and id are Strings like the rest, so numeric use needs parsing and a
         * null check by the caller.
         */
        private String buyCount;
        private String icon;
        private String id;
        private String price;
        private String teachers;
        private String title;
        private String type;

        public RecommendClass() {
        }

        public String getBuyCount() {
            return this.buyCount;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getId() {
            return this.id;
        }

        public String getPrice() {
            return this.price;
        }

        public String getTeachers() {
            return this.teachers;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTeachers(String teachers) {
            this.teachers = teachers;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
