/*
 * Response model: code, msg and a success flag wrap a list of DataBean entries. Each DataBean
 * stores the values assigned to it as ints, booleans, Strings or Objects, and nothing here parses,
 * checks or converts them.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class DZCJReplayData {

    private String code;
    private String msg;
    /**
     * Primitive boolean, so an absent value reads as false even when code and msg are null.
     */
    private boolean success;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The primitive fields id, prgid, onlyliveprg and isclass default to 0 or false when never
     * set, so those defaults cannot be told apart from real values.
     */
    public static class DataBean {

        private int id;
        private String prgsubject;
        private boolean isclass;
        private int prgid;
        /**
         * prgdate, prgstarttime and prgendtime are kept as Strings, so any ordering or duration
         * must be computed by the caller after parsing.
         */
        private String prgdate;
        private String replay;
        private String prgstarttime;
        private String prgendtime;
        /**
         * hostuser is a String but guestuser is an Object, although both ids fields are Strings;
         * read guestuser by its runtime type.
         */
        private String hostuser;
        private String hostids;
        private Object guestuser;
        private String guestids;
        private String productid;
        /**
         * wechatid and instructorqrcode are Object-typed and returned without conversion.
         */
        private Object wechatid;
        private Object instructorqrcode;
        /**
         * recordId and liveId are independent Strings, and either may be null.
         */
        private String recordId;
        private String liveId;
        /**
         * onlyliveprg is an int, not a boolean, and this class gives no meaning to its values.
         */
        private int onlyliveprg;

        public String getGuestids() {
            return guestids;
        }

        public Object getGuestuser() {
            return guestuser;
        }

        public String getHostids() {
            return hostids;
        }

        public String getHostuser() {
            return hostuser;
        }

        /**
         * The int id is separate from prgid, and both default to 0.
         */
        public int getId() {
            return id;
        }

        public Object getInstructorqrcode() {
            return instructorqrcode;
        }

        public String getLiveId() {
            return liveId;
        }

        public int getOnlyliveprg() {
            return onlyliveprg;
        }

        public String getPrgdate() {
            return prgdate;
        }

        public String getPrgendtime() {
            return prgendtime;
        }

        public int getPrgid() {
            return prgid;
        }

        public String getPrgstarttime() {
            return prgstarttime;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public String getProductid() {
            return productid;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getReplay() {
            return replay;
        }

        public Object getWechatid() {
            return wechatid;
        }

        /**
         * Boolean getter named by prefixing is to the field isclass, which gives isIsclass.
         */
        public boolean isIsclass() {
            return isclass;
        }

        public void setGuestids(String guestids) {
            this.guestids = guestids;
        }

        public void setGuestuser(Object guestuser) {
            this.guestuser = guestuser;
        }

        public void setHostids(String hostids) {
            this.hostids = hostids;
        }

        public void setHostuser(String hostuser) {
            this.hostuser = hostuser;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstructorqrcode(Object instructorqrcode) {
            this.instructorqrcode = instructorqrcode;
        }

        public void setIsclass(boolean isclass) {
            this.isclass = isclass;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setOnlyliveprg(int onlyliveprg) {
            this.onlyliveprg = onlyliveprg;
        }

        public void setPrgdate(String prgdate) {
            this.prgdate = prgdate;
        }

        public void setPrgendtime(String prgendtime) {
            this.prgendtime = prgendtime;
        }

        public void setPrgid(int prgid) {
            this.prgid = prgid;
        }

        public void setPrgstarttime(String prgstarttime) {
            this.prgstarttime = prgstarttime;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setReplay(String replay) {
            this.replay = replay;
        }

        /**
         * Setters store the reference as given, with no copy or check.
         */
        public void setWechatid(Object wechatid) {
            this.wechatid = wechatid;
        }
    }
}
