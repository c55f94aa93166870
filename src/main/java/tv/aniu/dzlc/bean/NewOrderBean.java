/*
 * Models order data in three nested levels: DataBean holds a list of ListBean orders, and each
 * order holds a list of OrderItemsBean items. NewOrderBean declares no fields of its own and only
 * groups these static nested classes, which can be created without an outer instance. No method
 * computes anything; values go in through setters and come back out through getters unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewOrderBean {

    public static class DataBean {
        /**
         * Null until setList is called. The getter returns this same reference, not a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String orderNumber;
            /**
             * Kept as a raw int with no constant or check limiting which values are allowed, and
             * an unset status reads as 0.
             */
            private int orderStatus;
            /**
             * The three amounts are independent doubles. Nothing here keeps payableAmount equal to
             * productAmount minus discountAmount, so a caller that relies on that relation must
             * check it. Because they are binary doubles, a value such as 0.1 is stored only
             * approximately.
             */
            private double payableAmount;
            private double productAmount;
            private double discountAmount;
            private List<OrderItemsBean> orderItems;

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(double payableAmount) {
                this.payableAmount = payableAmount;
            }

            public double getProductAmount() {
                return productAmount;
            }

            public void setProductAmount(double productAmount) {
                this.productAmount = productAmount;
            }

            public double getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(double discountAmount) {
                this.discountAmount = discountAmount;
            }

            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }

            public static class OrderItemsBean {
                private String productName;
                private String productPic;
                private double productPrice;
                /**
                 * An int count that reads 0 when never set. productPrice is not multiplied by it
                 * anywhere in these classes.
                 */
                private int total;
                /**
                 * Stored exactly as supplied, with no parsing or format check.
                 */
                private String createTime;

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
                }

                public double getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(double productPrice) {
                    this.productPrice = productPrice;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
