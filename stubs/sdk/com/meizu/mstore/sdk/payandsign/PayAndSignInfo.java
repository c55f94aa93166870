// Stand-in for the Meizu (Flyme) app-store SDK PayAndSignInfo: an order paid now that also signs a periodic deduction.
package com.meizu.mstore.sdk.payandsign;

import java.math.BigDecimal;

public class PayAndSignInfo {
    private final OrderInfo orderInfo;
    private final ProductInfo productInfo;
    private final NotifyUrlInfo notifyUrlInfo;
    private final CyclePayInfo cyclePayInfo;
    private final String attach;

    public PayAndSignInfo(OrderInfo orderInfo, ProductInfo productInfo, NotifyUrlInfo notifyUrlInfo,
                          CyclePayInfo cyclePayInfo, String attach) {
        this.orderInfo = orderInfo;
        this.productInfo = productInfo;
        this.notifyUrlInfo = notifyUrlInfo;
        this.cyclePayInfo = cyclePayInfo;
        this.attach = attach;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public NotifyUrlInfo getNotifyUrlInfo() {
        return notifyUrlInfo;
    }

    public CyclePayInfo getCyclePayInfo() {
        return cyclePayInfo;
    }

    public String getAttach() {
        return attach;
    }

    public enum SignScene {
        DIGITAL_MEDIA("INDUSTRY|DIGITAL_MEDIA"),
        MOBILE("INDUSTRY|MOBILE");

        private final String scene;

        SignScene(String scene) {
            this.scene = scene;
        }

        public String getScene() {
            return scene;
        }
    }

    public enum PeriodType {
        DAY, MONTH;

        public String getType() {
            return name();
        }
    }

    public static class OrderInfo {
        private final long createTime;
        private final String tradeNo;

        public OrderInfo(long createTime, String tradeNo) {
            this.createTime = createTime;
            this.tradeNo = tradeNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTradeNo() {
            return tradeNo;
        }
    }

    public static class ProductInfo {
        private final String productId;
        private final String productName;
        private final String productBody;
        private final String productUnit;
        private final int buyAmount;
        private final BigDecimal productPerPrice;
        private final BigDecimal totalFee;

        public ProductInfo(String productId, String productName, String productBody, String productUnit, int buyAmount,
                           BigDecimal productPerPrice, BigDecimal totalFee) {
            this.productId = productId;
            this.productName = productName;
            this.productBody = productBody;
            this.productUnit = productUnit;
            this.buyAmount = buyAmount;
            this.productPerPrice = productPerPrice;
            this.totalFee = totalFee;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductBody() {
            return productBody;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public int getBuyAmount() {
            return buyAmount;
        }

        public BigDecimal getProductPerPrice() {
            return productPerPrice;
        }

        public BigDecimal getTotalFee() {
            return totalFee;
        }
    }

    public static class NotifyUrlInfo {
        private final String payNotifyUrl;
        private final String signNotifyUrl;

        public NotifyUrlInfo(String payNotifyUrl, String signNotifyUrl) {
            this.payNotifyUrl = payNotifyUrl;
            this.signNotifyUrl = signNotifyUrl;
        }

        public String getPayNotifyUrl() {
            return payNotifyUrl;
        }

        public String getSignNotifyUrl() {
            return signNotifyUrl;
        }
    }

    public static class CyclePayInfo {
        private final String merchantName;
        private final String merchantServiceName;
        private final String body;
        private final SignScene signScene;
        private final String cpSignNo;
        private final PeriodType periodType;
        private final int period;
        private final BigDecimal totalAmount;
        private final int totalPayments;
        private final BigDecimal singleAmount;
        private final String executeTime;

        public CyclePayInfo(String merchantName, String merchantServiceName, String body, SignScene signScene,
                            String cpSignNo, PeriodType periodType, int period, BigDecimal totalAmount,
                            int totalPayments, BigDecimal singleAmount, String executeTime) {
            this.merchantName = merchantName;
            this.merchantServiceName = merchantServiceName;
            this.body = body;
            this.signScene = signScene;
            this.cpSignNo = cpSignNo;
            this.periodType = periodType;
            this.period = period;
            this.totalAmount = totalAmount;
            this.totalPayments = totalPayments;
            this.singleAmount = singleAmount;
            this.executeTime = executeTime;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantServiceName() {
            return merchantServiceName;
        }

        public String getBody() {
            return body;
        }

        public SignScene getSignScene() {
            return signScene;
        }

        public String getCpSignNo() {
            return cpSignNo;
        }

        public PeriodType getPeriodType() {
            return periodType;
        }

        public int getPeriod() {
            return period;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public int getTotalPayments() {
            return totalPayments;
        }

        public BigDecimal getSingleAmount() {
            return singleAmount;
        }

        public String getExecuteTime() {
            return executeTime;
        }
    }
}
