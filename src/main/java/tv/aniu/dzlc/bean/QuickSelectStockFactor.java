/*
 * Models a three-level result. A top object holds code, msg and a success flag, along with a list
 * of named DataBean groups. Each group holds a list of ListBean entries. Every level is a plain
 * holder with getters and setters. The nested classes are static, so each can be created without
 * an outer instance. ListBean also has a public check flag that, unlike its other fields, can be
 * written directly as well as through setCheck.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class QuickSelectStockFactor {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * success is declared after the data accessors but is an ordinary field; it defaults to false,
     * and nothing ties it to the value of code.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private List<ListBean> list;
        private String name;


        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This name is distinct from DataBean's own name, so an entry and its group each keep
         * their own.
         */
        public static class ListBean {

            private String boardType;
            private String name;
            private String title;
            private int typeId;
            private String zbId;
            private boolean fk;
            /**
             * check is public while the other fields are private, so it can change without passing
             * through setCheck; both routes write the same field.
             */
            public boolean check;
            private String zdf;

            public String getBoardType() {
                return boardType;
            }

            public void setBoardType(String boardType) {
                this.boardType = boardType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getZbId() {
                return zbId;
            }

            public void setZbId(String zbId) {
                this.zbId = zbId;
            }

            public boolean isFk() {
                return fk;
            }

            public void setFk(boolean fk) {
                this.fk = fk;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getZdf() {
                return zdf;
            }

            public void setZdf(String zdf) {
                this.zdf = zdf;
            }
        }
    }
}
