/*
 * Nests a DataBean whose content is a list of TranscriptItemBean, stored and returned as the same
 * list reference.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class TranscriptsOtherBean {

    public static class DataBean {
        private List<TranscriptItemBean> content;

        public List<TranscriptItemBean> getContent() {
            return content;
        }

        public void setContent(List<TranscriptItemBean> content) {
            this.content = content;
        }
    }
}
