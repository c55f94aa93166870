/*
 * Contract record that also serves as a list row: it extends RecyclerViewItem and implements
 * ExListable. getType gives the contract-row constant, exState holds whatever the caller last set,
 * and getHeadTag builds a year-month group label from createTime. status is an int meant to match
 * the CONTRACT_STATUS_* constants, and nothing here enforces that range. Serializing an instance
 * also writes partyA, partyB and dropDownItem, so their types must be Serializable as well.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

import tv.aniu.dzlc.common.listener.ExListable;

public class Contract extends RecyclerViewItem implements ExListable, Serializable {
    public static final int VIEWHOLDER_DROP_DOWN = 0;
    public static final int VIEWHOLDER_CONTRACT_ITEM = 1;
    /**
     * 0.待签收, 1.已签收, 2.审核中, 3.未通过, 4.已失效
     */
    public static final int CONTRACT_STATUS_SIGNING = 0;
    public static final int CONTRACT_STATUS_SIGNED = 1;
    public static final int CONTRACT_STATUS_CHECKING = 2;
    public static final int CONTRACT_STATUS_NOT_PASS = 3;
    public static final int CONTRACT_STATUS_REPEALED = 4;

    private DropDownItem dropDownItem;
    /**
     * Holds only what setExState stored and starts at 0. This class never reads it itself.
     */
    private int exState;

    private String contractName;
    private String contractNo;
    private String organizer;
    private String term;
    private ContractParty partyA;
    private ContractParty partyB;
    private String rejectReason;
    private String createTime;
    private int status;
    public String contractOpType;
    /**
     * These two public Strings have no getters or setters and can be set directly by anyone.
     */
    public String confirmStatus;

    public DropDownItem getDropDownItem() {
        return dropDownItem;
    }

    public void setDropDownItem(DropDownItem dropDownItem) {
        this.dropDownItem = dropDownItem;
    }

    @Override
    public int getType() {
        // Returns the contract-row constant for every instance, even when dropDownItem is set.
        return VIEWHOLDER_CONTRACT_ITEM;
    }

    @Override
    public void setExState(int exState) {
        this.exState = exState;
    }

    @Override
    public int getExState() {
        return exState;
    }

    @Override
    public Object getHeadTag() {
        // Splits createTime on "-" and joins the first two parts with 年 and 月. For example,
        // "7-3-9" gives "7年3月". A null value, or one with no "-", gives an empty string.
        if (createTime != null && createTime.split("-").length >= 2) {
            return createTime.split("-")[0] + "年" + createTime.split("-")[1] + "月";
        } else {
            return "";
        }
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public ContractParty getPartyA() {
        return partyA;
    }

    public void setPartyA(ContractParty partyA) {
        this.partyA = partyA;
    }

    public ContractParty getPartyB() {
        return partyB;
    }

    public void setPartyB(ContractParty partyB) {
        this.partyB = partyB;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * getTime and setTime read and write createTime, so changing the time also changes the header
     * getHeadTag returns.
     */
    public String getTime() {
        return createTime;
    }

    public void setTime(String time) {
        this.createTime = time;
    }
}
