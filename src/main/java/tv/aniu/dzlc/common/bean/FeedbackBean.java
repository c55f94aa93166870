/*
 * Holds a response made of a string code, a message typed as Object and a list of DataBean
 * entries. Each entry has its own code, id and name, several loosely typed fields and a boolean
 * check flag. Every accessor is a plain getter or setter with no copying or validation, so null
 * lists and null fields pass through unchanged.
 */
package tv.aniu.dzlc.common.bean;

import java.util.List;

public class FeedbackBean {

    private String code;
    /**
     * Typed as Object, so callers must check the runtime type before treating it as text or
     * casting it to anything else.
     */
    private Object msg;
    /**
     * Null until setData is called, so code that iterates the list must guard against null.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entry type of the data list. It is nested static, so it can be created without an outer
     * FeedbackBean.
     */
    public static class DataBean {

        private String code;
        private Object gmtCreate;
        private String id;
        private Object isEnable;
        private String name;
        private Object standby1;
        /**
         * The only public field. It can be changed directly or through isCheck/setCheck, and it
         * reads false until set.
         */
        public boolean check;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(Object isEnable) {
            this.isEnable = isEnable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getStandby1() {
            return standby1;
        }

        public void setStandby1(Object standby1) {
            this.standby1 = standby1;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
