/*
 * Holds one page of ProductBean entries with pageNo and pageTotal counters; each entry carries an
 * id, an image, a name and an integral count as strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class IntegralProductBean {
    private List<ProductBean> list;
    /**
     * Both counters default to 0 and are set independently of each other and of the list, so no
     * check keeps pageNo at or below pageTotal.
     */
    private int pageNo;
    private int pageTotal;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public static class ProductBean {
        private String id;
        private String productImg;
        private String productName;
        /**
         * integralCount is a string, so numeric comparison needs parsing first; compared as text,
         * "100" sorts before "20".
         */
        private String integralCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
