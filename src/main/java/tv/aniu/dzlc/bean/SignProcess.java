/*
 * Holds an int status, which defaults to 0, and a contract number string that stays null until
 * set.
 */
package tv.aniu.dzlc.bean;

public class SignProcess {
    private int status;
    private String contractNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }
}
