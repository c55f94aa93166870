/*
 * Carries a coupon record: three string fields on the outer object plus a nested AniuWenguCoupon
 * holding an amount and a start and end time. The nested object is attached through
 * setAniuWenguCoupon and stays null until then, so readers must check it before reading its
 * fields.
 */
package tv.aniu.dzlc.bean;

public class DiscountBean {
    private String couponId;
    private String type;
    private String useStatus;
    private AniuWenguCoupon aniuWenguCoupon;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public AniuWenguCoupon getAniuWenguCoupon() {
        return aniuWenguCoupon;
    }

    public void setAniuWenguCoupon(AniuWenguCoupon aniuWenguCoupon) {
        this.aniuWenguCoupon = aniuWenguCoupon;
    }

    public static class AniuWenguCoupon {
        /**
         * The amount is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String amount;
        /**
         * Both times are plain longs defaulting to 0; no check keeps startTime at or below
         * endTime.
         */
        private long startTime;
        private long endTime;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
