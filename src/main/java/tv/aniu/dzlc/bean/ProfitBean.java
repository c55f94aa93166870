/*
 * Groups a single nested Content holder whose three string fields, including amount, are stored
 * and returned without parsing.
 */
package tv.aniu.dzlc.bean;

public class ProfitBean {

    public static class Content {
        private String content;
        private String time;
        /**
         * Because amount is a string, it must be converted before any arithmetic.
         */
        private String amount;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
