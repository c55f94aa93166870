/*
 * Wraps a list of DataBean entries under data, each carrying one content string. getData returns
 * null until a list is set.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class HomeCommentsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
