/*
 * Holds one DataBean with three strings and a flag; ProductFlowBean itself only groups it.
 */
package tv.aniu.dzlc.bean;

public class ProductFlowBean {

    public static class DataBean {
        private String nodeType;
        /**
         * nodeType and opType are free strings, and no set of allowed values is enforced here.
         */
        private String opType;
        private String orderDetailNumber;
        /**
         * Defaults to false when never set, so a record built without it reads as not done.
         */
        private boolean allDone;

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getOpType() {
            return opType;
        }

        public void setOpType(String opType) {
            this.opType = opType;
        }

        public String getOrderDetailNumber() {
            return orderDetailNumber;
        }

        public void setOrderDetailNumber(String orderDetailNumber) {
            this.orderDetailNumber = orderDetailNumber;
        }

        public boolean isAllDone() {
            return allDone;
        }

        public void setAllDone(boolean allDone) {
            this.allDone = allDone;
        }
    }
}
