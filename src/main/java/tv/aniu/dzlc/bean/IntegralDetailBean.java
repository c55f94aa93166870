/*
 * Wraps a list of DetailBean entries, each with a createTime and an integralCode, both plain
 * strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class IntegralDetailBean {
    private List<DetailBean> list;

    public List<DetailBean> getList() {
        return list;
    }

    public void setList(List<DetailBean> list) {
        this.list = list;
    }

    public static class DetailBean {
        /**
         * createTime is raw text with no parsing, so ordering entries by it relies on its string
         * form.
         */
        private String createTime;
        private String integralCode;

        public String getIntegralCode() {
            return integralCode;
        }

        public void setIntegralCode(String integralCode) {
            this.integralCode = integralCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
