/*
 * Groups a nested PriceList holder; the outer class has no fields.
 */
package tv.aniu.dzlc.bean;

public class RecommendStrategyBean {

    public static class PriceList {
        /**
         * All three fields are strings, so productPrice must be parsed before any arithmetic, and
         * priceId is compared as text.
         */
        private String priceId;
        private String priceName;
        private String productPrice;

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }
    }
}
