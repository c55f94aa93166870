/*
 * Wraps a nested DataBean under data, and the bean holds one string, zhsm. getData returns null
 * until setData is called.
 */
package tv.aniu.dzlc.bean;

public class ZnzgData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String zhsm;

        public String getZhsm() {
            return zhsm;
        }

        public void setZhsm(String zhsm) {
            this.zhsm = zhsm;
        }
    }
}
