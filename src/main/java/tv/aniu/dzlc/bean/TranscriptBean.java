/*
 * Nests a list of TranscriptItemBean entries two levels deep: DataBean holds TransBean, which
 * holds the list.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;

public class TranscriptBean {

    public static class DataBean {
        /**
         * Null until setTrans runs, so reaching the content list needs a null check here and again
         * on content.
         */
        private TransBean trans;

        public TransBean getTrans() {
            return trans;
        }

        public void setTrans(TransBean trans) {
            this.trans = trans;
        }

        public static class TransBean {
            private List<TranscriptItemBean> content;

            public List<TranscriptItemBean> getContent() {
                return content;
            }

            public void setContent(List<TranscriptItemBean> content) {
                this.content = content;
            }
        }
    }
}
