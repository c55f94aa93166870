package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.List;

/**
 * data is a page object whose "content" holds the list of T.
 */
public class Response4ContentList<T> extends BaseResponse<Response4ContentList.Content<T>> {

    public static class Content<T> {

        private List<T> content;

        public List<T> getContent() {
            return content;
        }

        public void setContent(List<T> content) {
            this.content = content;
        }
    }
}
