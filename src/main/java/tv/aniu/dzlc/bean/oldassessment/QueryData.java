/*
 * Two-level holder whose answer list sits under users.content, so callers read
 * getUsers().getContent() and must allow for a null users.
 */
package tv.aniu.dzlc.bean.oldassessment;

import java.util.List;

public class QueryData {

    private QueryUser users;

    public QueryUser getUsers() {
        return users;
    }

    public void setUsers(QueryUser users) {
        this.users = users;
    }

    /**
     * Declared non-static, so every QueryUser instance is bound to an enclosing QueryData.
     */
    public class QueryUser {

        private List<AnswerData> content;

        public List<AnswerData> getContent() {
            return content;
        }

        public void setContent(List<AnswerData> content) {
            this.content = content;
        }
    }
}
