/*
 * Carries one recommended article as six String fields with plain getters and setters and no
 * validation or derived values.
 */
package tv.aniu.dzlc.bean;

public class ArticleRecommendBean {

    private String content;
    private String fenci;
    /**
     * id and insert_date are stored as text, not as numbers or dates, and this class never parses
     * them; a mapper that binds by field name reads the snake_case key insert_date.
     */
    private String id;
    private String insert_date;
    private String title;
    private String uname;

    public String getContent() {
        return content;
    }

    public String getFenci() {
        return fenci;
    }

    public String getId() {
        return id;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFenci(String fenci) {
        this.fenci = fenci;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
