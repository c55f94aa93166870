/*
 * Holds one queried agreement record as eight String fields: the sign numbers, partner, user id,
 * status and the sign, valid and invalid times. Values are stored exactly as set, with no parsing
 * of times or status, and a public no-argument constructor with getters and setters exposes them.
 * The fields use snake_case names while the accessors use camelCase.
 */
package com.meizu.cycle_pay.model;

public class QueryResult {

    private String sign_no;
    private String valid_time;
    private String partner_sign_no;
    private String status;
    private String partner;
    private String user_id;
    private String invalid_time;
    private String sign_time;

    /**
     * Leaves every field null until a setter fills it.
     */
    public QueryResult() {
    }

    public String getInvalidTime() {
        return invalid_time;
    }

    public String getPartner() {
        return partner;
    }

    public String getPartnerSignNo() {
        return partner_sign_no;
    }

    public String getSignNo() {
        return sign_no;
    }

    public String getSignTime() {
        return sign_time;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return user_id;
    }

    public String getValidTime() {
        return valid_time;
    }

    public void setInvalidTime(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPartnerSignNo(String partner_sign_no) {
        this.partner_sign_no = partner_sign_no;
    }

    public void setSignNo(String sign_no) {
        this.sign_no = sign_no;
    }

    public void setSignTime(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public void setValidTime(String valid_time) {
        this.valid_time = valid_time;
    }

    /**
     * Lists all eight fields in declaration order, each in single quotes; an unset field prints as
     * the text null, for example status='null'.
     */
    @Override
    public String toString() {
        return "QueryResult{" +
                "sign_no='" + sign_no + '\'' +
                ", valid_time='" + valid_time + '\'' +
                ", partner_sign_no='" + partner_sign_no + '\'' +
                ", status='" + status + '\'' +
                ", partner='" + partner + '\'' +
                ", user_id='" + user_id + '\'' +
                ", invalid_time='" + invalid_time + '\'' +
                ", sign_time='" + sign_time + '\'' +
                '}';
    }
}
