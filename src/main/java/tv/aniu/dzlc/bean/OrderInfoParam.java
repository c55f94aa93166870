/*
 * Builds an order parameter as OrderInfoData holding a list of OrderInfo items, each with four
 * string fields. The outer class only groups the two static nested classes.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class OrderInfoParam {

    public static class OrderInfo {
        private String courseType;
        private String priceId;
        /**
         * Quantity is a string, so nothing here checks that it is numeric or positive; callers
         * must do that before use.
         */
        private String quantity;
        private String productId;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    public static class OrderInfoData {
        /**
         * Null until setOrderInfo is called, and the list passed in is kept as is.
         */
        private List<OrderInfo> orderInfo;

        public List<OrderInfo> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
