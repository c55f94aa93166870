/*
 * Wraps a list of MyIntegralData entries, each holding a name, a count, a creation time and an
 * expiry time, all as strings with no validation.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class MyIntegralBean {
    private List<MyIntegralData> list;

    public List<MyIntegralData> getList() {
        return list;
    }

    public void setList(List<MyIntegralData> list) {
        this.list = list;
    }

    public static class MyIntegralData {
        private String integralName;
        /**
         * integralCount is text, so a total across entries needs each value parsed first.
         */
        private String integralCount;
        /**
         * createTime and expTime are raw strings; nothing parses either one or checks that expTime
         * comes after createTime.
         */
        private String createTime;
        private String expTime;

        public String getIntegralName() {
            return integralName;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }
    }
}
