/*
 * Holds an int count and a list of ItemsBean records. Each record has gm- and tj-prefixed uid,
 * avatar and nickname strings, cash, coupon and amount strings, product fields, a long createDate
 * and a tjFlag string. The accessors store and return values unchanged, except getCoupon, which
 * turns null into an empty string.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ZQXSMoney {

    /**
     * A separate field from the list, and nothing here ties it to list.size().
     */
    private int count;
    private List<ItemsBean> list;

    public int getCount() {
        return count;
    }

    public List<ItemsBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ItemsBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so records can be created without an enclosing ZQXSMoney.
     */
    public static class ItemsBean {

        private String gmaniuUid;
        private String gmavatar;
        private String gmnickName;
        /**
         * A single string despite its name ending in Uids. Nothing here splits it.
         */
        private String tjaniuUids;
        private String tjavatar;
        private String tjnickName;
        /**
         * cash, coupon and amount are strings, so adding them requires parsing. Nothing here
         * checks that amount equals cash plus coupon.
         */
        private String cash;
        private String coupon;
        private String amount;
        private String productId;
        private String productType;
        /**
         * A long that reads 0 until set. Nothing here converts or formats it.
         */
        private long createDate;
        private String tjFlag;

        public String getAmount() {
            return amount;
        }

        public String getCash() {
            return cash;
        }

        public String getCoupon() {
            // Returns "" in place of null, so callers can display or concatenate it without a null
            // check. setCoupon(null) still stores null, and only this getter substitutes the empty
            // string.
            return coupon == null ? "" : coupon;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getGmaniuUid() {
            return gmaniuUid;
        }

        public String getGmavatar() {
            return gmavatar;
        }

        public String getGmnickName() {
            return gmnickName;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public String getTjFlag() {
            return tjFlag;
        }

        public String getTjaniuUids() {
            return tjaniuUids;
        }

        public String getTjavatar() {
            return tjavatar;
        }

        public String getTjnickName() {
            return tjnickName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setGmaniuUid(String gmaniuUid) {
            this.gmaniuUid = gmaniuUid;
        }

        public void setGmavatar(String gmavatar) {
            this.gmavatar = gmavatar;
        }

        public void setGmnickName(String gmnickName) {
            this.gmnickName = gmnickName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setTjFlag(String tjFlag) {
            this.tjFlag = tjFlag;
        }

        public void setTjaniuUids(String tjaniuUids) {
            this.tjaniuUids = tjaniuUids;
        }

        public void setTjavatar(String tjavatar) {
            this.tjavatar = tjavatar;
        }

        public void setTjnickName(String tjnickName) {
            this.tjnickName = tjnickName;
        }
    }
}
