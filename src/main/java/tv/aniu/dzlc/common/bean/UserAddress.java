/*
 * Holds one postal address as seven strings: province, city and district names, the street
 * address, a contact name, a mobile number and a postcode, each with plain accessors.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * It declares no serialVersionUID, so the runtime computes one from the class structure. Adding or
 * removing fields changes that value, and older serialized copies can then no longer be read.
 */
public class UserAddress implements Serializable {
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private String linkman;
    /**
     * Kept as a String, so leading zeros and non-digit characters survive unchanged.
     */
    private String mobile;
    /**
     * A String keeps a postcode's leading zeros, which a numeric type would drop.
     */
    private String postcode;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
