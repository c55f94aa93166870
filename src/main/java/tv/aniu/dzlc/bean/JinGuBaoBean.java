/*
 * Models a response bound with Gson: an envelope of code, msg, success, total and pages wraps a
 * list of DataBean items. Each DataBean holds one item's text, counts and flags, plus a
 * PriceMapBean whose four tier fields come from digit-named JSON keys through @SerializedName, and
 * a list of H10BellwetherListBean rows. A parser fills the fields, and callers read them through
 * getters that return the stored references, lists included. Fields typed Object take whatever
 * JSON type arrives, so a reader must check the runtime type before casting.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JinGuBaoBean {

    /**
     * code is text, so compare it with equals rather than ==. success is a separate boolean that
     * reads false when its key is absent; neither is derived from the other, so the two can
     * disagree.
     */
    private String code;
    private String msg;
    private boolean success;
    /**
     * total and pages are Object, so Gson fills them according to the JSON type it meets. A JSON
     * number 12 arrives as the Double 12.0, so casting it to Integer throws ClassCastException.
     */
    private Object total;
    private Object pages;
    /**
     * getData returns this same list. It is null when the key is absent and empty when the array
     * is empty, so callers must test for both.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getTotal() {
        return total;
    }

    public Object getPages() {
        return pages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public void setPages(Object pages) {
        this.pages = pages;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item, mixing strings, ints, Object fields and nested beans. Fields and accessors are
     * interleaved, but Gson binds by field name whatever the declaration order. Moving a
     * declaration therefore does not change parsing, while renaming a field changes the JSON key
     * it reads.
     */
    public static class DataBean {

        private String certificateCode;
        private String name;
        private String investmentAdvisor;
        /**
         * startDate, endDate, updateDate and putawayTime are plain strings. No format is parsed or
         * checked, so comparing them as text only orders them correctly if every value uses the
         * same fixed-width layout.
         */
        private String startDate;
        /**
         * residueAmount, soldAmount, freeAmount, cansellAmount and freeSurplus are separate ints.
         * No relation between them is computed or enforced here, and a missing key reads as 0.
         */
        private int residueAmount;
        private int soldAmount;
        /**
         * riseRate is text rather than a number, so any arithmetic needs parsing and handling of
         * null.
         */
        private String riseRate;
        /**
         * stockAmount, keepDay, closeTime and, further down, countInService are Object like total,
         * so their runtime type follows the JSON: a number becomes Double, text becomes String,
         * and null stays null.
         */
        private Object stockAmount;
        private String endDate;
        private Object keepDay;
        /**
         * putawayFlag and closeFlag are ints with no checks, and 0 is both the default for a
         * missing key and a value the source may send.
         */
        private int putawayFlag;
        private int freeAmount;
        private int closeFlag;
        private Object closeTime;
        private int cansellAmount;
        private int freeSurplus;
        private String updateDate;
        private String description;
        private String aniuuid;

        public String getAdvisorAvatar() {
            return advisorAvatar;
        }

        public void setAdvisorAvatar(String advisorAvatar) {
            this.advisorAvatar = advisorAvatar;
        }

        private String advisorAvatar;
        /**
         * priceMap groups the price tiers and is null when the item has no price object, so check
         * it before reading any tier.
         */
        private PriceMapBean priceMap;

        public String getProfileDescription() {
            return profileDescription;
        }

        public void setProfileDescription(String profileDescription) {
            this.profileDescription = profileDescription;
        }

        /**
         * stockPoolIds and stockPoolList are List<?>, so their element types are not fixed here.
         * With Gson, such a list ends up holding Doubles, Strings or maps depending on the JSON.
         */
        public List<?> getStockPoolIds() {
            return stockPoolIds;
        }

        public void setStockPoolIds(List<?> stockPoolIds) {
            this.stockPoolIds = stockPoolIds;
        }

        private String profileDescription;
        private List<?> stockPoolIds;
        /**
         * Unlike the two untyped lists beside it, this list holds typed rows of
         * H10BellwetherListBean.
         */
        private List<H10BellwetherListBean> h10BellwetherList;

        public List<?> getStockPoolList() {
            return stockPoolList;
        }

        public void setStockPoolList(List<?> stockPoolList) {
            this.stockPoolList = stockPoolList;
        }

        private List<?> stockPoolList;

        public String getCertificateCode() {
            return certificateCode;
        }

        public String getName() {
            return name;
        }

        public String getInvestmentAdvisor() {
            return investmentAdvisor;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getResidueAmount() {
            return residueAmount;
        }

        public int getSoldAmount() {
            return soldAmount;
        }

        public String getRiseRate() {
            return riseRate;
        }

        public Object getStockAmount() {
            return stockAmount;
        }

        public String getEndDate() {
            return endDate;
        }

        public Object getKeepDay() {
            return keepDay;
        }

        public int getPutawayFlag() {
            return putawayFlag;
        }

        public int getFreeAmount() {
            return freeAmount;
        }

        public int getCloseFlag() {
            return closeFlag;
        }

        public Object getCloseTime() {
            return closeTime;
        }

        public int getCansellAmount() {
            return cansellAmount;
        }

        public int getFreeSurplus() {
            return freeSurplus;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPutawayTime() {
            return putawayTime;
        }

        public void setPutawayTime(String putawayTime) {
            this.putawayTime = putawayTime;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getProfilePicture() {
            return profilePicture;
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        private String putawayTime;
        private int packageId;
        private String profilePicture;

        public Object getCountInService() {
            return countInService;
        }

        public void setCountInService(Object countInService) {
            this.countInService = countInService;
        }

        private Object countInService;

        public String getAniuuid() {
            return aniuuid;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        /**
         * Returns the nested price object as stored. A chain such as getPriceMap().getTier283()
         * must guard both levels against null.
         */
        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        /**
         * Returns the stored row list itself, so edits through it change this item.
         */
        public List<H10BellwetherListBean> getH10BellwetherList() {
            return h10BellwetherList;
        }

        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInvestmentAdvisor(String investmentAdvisor) {
            this.investmentAdvisor = investmentAdvisor;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setResidueAmount(int residueAmount) {
            this.residueAmount = residueAmount;
        }

        public void setSoldAmount(int soldAmount) {
            this.soldAmount = soldAmount;
        }

        public void setRiseRate(String riseRate) {
            this.riseRate = riseRate;
        }

        public void setStockAmount(Object stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKeepDay(Object keepDay) {
            this.keepDay = keepDay;
        }

        public void setPutawayFlag(int putawayFlag) {
            this.putawayFlag = putawayFlag;
        }

        public void setFreeAmount(int freeAmount) {
            this.freeAmount = freeAmount;
        }

        public void setCloseFlag(int closeFlag) {
            this.closeFlag = closeFlag;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public void setCansellAmount(int cansellAmount) {
            this.cansellAmount = cansellAmount;
        }

        public void setFreeSurplus(int freeSurplus) {
            this.freeSurplus = freeSurplus;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setPriceMap(PriceMapBean priceMap) {
            this.priceMap = priceMap;
        }

        public void setH10BellwetherList(List<H10BellwetherListBean> h10BellwetherList) {
            this.h10BellwetherList = h10BellwetherList;
        }

        public static class PriceMapBean {
            /**
             * For example, an object holding only the key "283" fills tier283 and leaves the other
             * three fields null.
             */
            @SerializedName("283")
            private Tier283Bean tier283;
            @SerializedName("284")
            private Tier284Bean tier284;
            /**
             * Key "428" sits between "284" and "285"; field order has no effect on which key fills
             * which field.
             */
            @SerializedName("428")
            private Tier428Bean tier428;
            @SerializedName("285")
            private Tier285Bean tier285;

            public Tier283Bean getTier283() {
                return tier283;
            }

            public Tier284Bean getTier284() {
                return tier284;
            }

            public Tier428Bean getTier428() {
                return tier428;
            }

            public Tier285Bean getTier285() {
                return tier285;
            }

            public void setTier283(Tier283Bean tier283) {
                this.tier283 = tier283;
            }

            public void setTier284(Tier284Bean tier284) {
                this.tier284 = tier284;
            }

            public void setTier428(Tier428Bean tier428) {
                this.tier428 = tier428;
            }

            public void setTier285(Tier285Bean tier285) {
                this.tier285 = tier285;
            }

            /**
             * A tier holds price data as ints plus a name and a ratio. The four tier classes share
             * field names but have no common supertype, so code that treats them alike must repeat
             * each access per class.
             */
            public static class Tier283Bean {

                private int priceType;
                /**
                 * price is a whole-number int, and no scaling or formatting of it happens in this
                 * class.
                 */
                private int price;
                private int ticketsType;
                private String priceName;
                /**
                 * ticketsRatio is a double here, as in Tier284Bean and Tier285Bean, while
                 * Tier428Bean declares it as int.
                 */
                private double ticketsRatio;
                /**
                 * A tier's packageId is independent of DataBean's own packageId; neither is
                 * checked against the other.
                 */
                private int packageId;
                /**
                 * limitTime is an int with no unit fixed here, and 0 is also what a missing key
                 * gives.
                 */
                private int limitTime;
                private int id;

                public int getPriceType() {
                    return priceType;
                }

                public int getPrice() {
                    return price;
                }

                public int getTicketsType() {
                    return ticketsType;
                }

                public String getPriceName() {
                    return priceName;
                }

                public double getTicketsRatio() {
                    return ticketsRatio;
                }

                public int getPackageId() {
                    return packageId;
                }

                public int getLimitTime() {
                    return limitTime;
                }

                public int getId() {
                    return id;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setTicketsType(int ticketsType) {
                    this.ticketsType = ticketsType;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                public void setTicketsRatio(double ticketsRatio) {
                    this.ticketsRatio = ticketsRatio;
                }

                public void setPackageId(int packageId) {
                    this.packageId = packageId;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Same fields and types as Tier283Bean, bound from key "284".
             */
            public static class Tier284Bean {

                private int priceType;
                private int price;
                private int ticketsType;
                private String priceName;
                private double ticketsRatio;
                private int packageId;
                private int limitTime;
                private int id;

                public int getPriceType() {
                    return priceType;
                }

                public int getPrice() {
                    return price;
                }

                public int getTicketsType() {
                    return ticketsType;
                }

                public String getPriceName() {
                    return priceName;
                }

                public double getTicketsRatio() {
                    return ticketsRatio;
                }

                public int getPackageId() {
                    return packageId;
                }

                public int getLimitTime() {
                    return limitTime;
                }

                public int getId() {
                    return id;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setTicketsType(int ticketsType) {
                    this.ticketsType = ticketsType;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                public void setTicketsRatio(double ticketsRatio) {
                    this.ticketsRatio = ticketsRatio;
                }

                public void setPackageId(int packageId) {
                    this.packageId = packageId;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Bound from key "428". It matches the other tiers except that ticketsRatio, its
             * getter and its setter use int instead of double, so code reading every tier gets an
             * int here and a double elsewhere.
             */
            public static class Tier428Bean {

                private int priceType;
                private int price;
                private int ticketsType;
                private String priceName;
                /**
                 * As an int, arithmetic with other ints stays integer, so 7 / 2 gives 3; convert
                 * to double before dividing.
                 */
                private int ticketsRatio;
                private int packageId;
                private int limitTime;
                private int id;

                public int getPriceType() {
                    return priceType;
                }

                public int getPrice() {
                    return price;
                }

                public int getTicketsType() {
                    return ticketsType;
                }

                public String getPriceName() {
                    return priceName;
                }

                public int getTicketsRatio() {
                    return ticketsRatio;
                }

                public int getPackageId() {
                    return packageId;
                }

                public int getLimitTime() {
                    return limitTime;
                }

                public int getId() {
                    return id;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setTicketsType(int ticketsType) {
                    this.ticketsType = ticketsType;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                public void setTicketsRatio(int ticketsRatio) {
                    this.ticketsRatio = ticketsRatio;
                }

                public void setPackageId(int packageId) {
                    this.packageId = packageId;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Same fields and types as Tier283Bean, bound from key "285".
             */
            public static class Tier285Bean {

                private int priceType;
                private int price;
                private int ticketsType;
                private String priceName;
                private double ticketsRatio;
                private int packageId;
                private int limitTime;
                private int id;

                public int getPriceType() {
                    return priceType;
                }

                public int getPrice() {
                    return price;
                }

                public int getTicketsType() {
                    return ticketsType;
                }

                public String getPriceName() {
                    return priceName;
                }

                public double getTicketsRatio() {
                    return ticketsRatio;
                }

                public int getPackageId() {
                    return packageId;
                }

                public int getLimitTime() {
                    return limitTime;
                }

                public int getId() {
                    return id;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setTicketsType(int ticketsType) {
                    this.ticketsType = ticketsType;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                public void setTicketsRatio(double ticketsRatio) {
                    this.ticketsRatio = ticketsRatio;
                }

                public void setPackageId(int packageId) {
                    this.packageId = packageId;
                }

                public void setLimitTime(int limitTime) {
                    this.limitTime = limitTime;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }

        /**
         * One row of h10BellwetherList: seven strings, with prices, yield and dates all kept as
         * text.
         */
        public static class H10BellwetherListBean {

            /**
             * Gson matches the field names hPrice, bDate and hDate against the JSON, while the
             * accessors capitalise them as getHPrice, getBDate and getHDate. Renaming a field to
             * match its getter would change the key it reads.
             */
            private String hPrice;
            /**
             * yield is text, so any percentage formatting or sign check must parse it first and
             * handle null.
             */
            private String yield;
            private String bDate;
            private String bPrice;
            private String code;
            private String name;
            private String hDate;

            public String getHPrice() {
                return hPrice;
            }

            public String getYield() {
                return yield;
            }

            public String getBDate() {
                return bDate;
            }

            public String getBPrice() {
                return bPrice;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getHDate() {
                return hDate;
            }

            public void setHPrice(String hPrice) {
                this.hPrice = hPrice;
            }

            public void setYield(String yield) {
                this.yield = yield;
            }

            public void setBDate(String bDate) {
                this.bDate = bDate;
            }

            public void setBPrice(String bPrice) {
                this.bPrice = bPrice;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHDate(String hDate) {
                this.hDate = hDate;
            }
        }
    }
}
