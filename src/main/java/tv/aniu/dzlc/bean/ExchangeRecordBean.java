/*
 * Holds one page of ExchangeRecord entries together with a pageTotal count, and each entry
 * describes a product by image, name, integral count, change count and creation time. Nothing ties
 * pageTotal to the list size, since the two are set independently.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ExchangeRecordBean {
    private List<ExchangeRecord> list;
    /**
     * Defaults to 0 when never set; it is not derived from the list.
     */
    private int pageTotal;

    public List<ExchangeRecord> getList() {
        return list;
    }

    public void setList(List<ExchangeRecord> list) {
        this.list = list;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public static class ExchangeRecord {
        private String productImg;
        private String productName;
        /**
         * integralCount is a string while changeCount is an int, so comparing or combining them
         * needs a conversion first.
         */
        private String integralCount;
        private int changeCount;
        private String createTime;

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }

        public int getChangeCount() {
            return changeCount;
        }

        public void setChangeCount(int changeCount) {
            this.changeCount = changeCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
