/*
 * Pairs a success flag with a nested DataBean whose isMyStock is an int, not a boolean.
 */
package tv.aniu.dzlc.bean;

public class CheckMyStockBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to 0 when unset; the code here gives no meaning to particular values.
         */
        private int isMyStock;

        public int getIsMyStock() {
            return isMyStock;
        }

        public void setIsMyStock(int isMyStock) {
            this.isMyStock = isMyStock;
        }
    }
}
