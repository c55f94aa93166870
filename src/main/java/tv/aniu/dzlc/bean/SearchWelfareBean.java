/*
 * Groups a DataBean whose five string fields are stored and returned as given, with no parsing.
 */
package tv.aniu.dzlc.bean;

public class SearchWelfareBean {

    public static class DataBean {
        /**
         * No method here relates these fields, so nothing keeps amountSum or totalAmount equal to
         * any combination of the others. Since every field is a string, each must be parsed before
         * arithmetic, and a field never set reads as null rather than zero.
         */
        private String totalAmount;
        private String congealAmount;
        private String coupon;
        private String amount;
        private String amountSum;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCongealAmount() {
            return congealAmount;
        }

        public void setCongealAmount(String congealAmount) {
            this.congealAmount = congealAmount;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountSum() {
            return amountSum;
        }

        public void setAmountSum(String amountSum) {
            this.amountSum = amountSum;
        }
    }
}
