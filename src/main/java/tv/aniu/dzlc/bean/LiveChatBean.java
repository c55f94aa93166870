/*
 * Holds a chat message list response: a top-level envelope with code, msg, a success flag and a
 * list of DataBean entries. Each DataBean carries one message's author, content, counters and
 * reply target, plus two nested lists. Every member is a plain getter or setter with no checks, so
 * values come back exactly as they were set. Unset object fields stay null, ints stay 0 and
 * booleans stay false. StocksBean, nested inside DataBean, holds a code, a name and an ntype for
 * each attached stock.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * success and code are independent fields, so nothing in this class keeps them consistent with
 * each other or with whether data is null.
 */
public class LiveChatBean {
        private String code;
        /**
         * Null until setData is called; an empty list and a missing list are distinct states, and
         * callers must handle both.
         */
        private List<DataBean> data;
        private String msg;
        /**
         * Defaults to false for a new instance, so an instance that was never filled in reads as
         * unsuccessful.
         */
        private boolean success;

        public String getCode() {
            return code;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this bean.
         */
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

        /**
         * Keeps the caller's list reference rather than copying it.
         */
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
         * Declared static, so a DataBean can be created on its own without an enclosing
         * LiveChatBean instance.
         */
        public  static class DataBean {

            private String aniuUid;
            private int bizId;
            private int clevel;
            private String comefrom;
            private String content;
            private String createTime;
            private int downCount;
            /**
             * The only long identifier here; parentId, topId and uid are int, so a value above
             * 2147483647 fits in id but not in those fields.
             */
            private long id;
            private int innerUser;
            private int msgType;
            private String nickName;
            private int parentId;
            private String replyNickName;
            /**
             * The four reply fields typed Object accept any value type, so callers must check and
             * cast before use; replyNickName alone is a String.
             */
            private Object replyUid;
            private Object replyUserAvatar;
            private Object replyUtype;
            private Object replyVipLevel;
            private String targetId;
            private int topId;
            private int uid;
            private int upCount;
            private int urole;
            private String userAvatar;
            private int utype;
            private int vipLevel;
            /**
             * Element type is DZCJReplyBean; the list stays null when never set, and so does
             * stocks below.
             */
            private List<DZCJReplyBean> childs;
            private List<StocksBean> stocks;
            /**
             * Public with no getter or setter, so it is read and written directly on the instance;
             * it defaults to null.
             */
            public String notice;


            public String getAniuUid() {
                return aniuUid;
            }

            public int getBizId() {
                return bizId;
            }

            public int getClevel() {
                return clevel;
            }

            public String getComefrom() {
                return comefrom;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDownCount() {
                return downCount;
            }

            /**
             * Returns 0 for an entry whose id was never set, and a caller cannot tell that apart
             * from a real id of 0.
             */
            public long getId() {
                return id;
            }

            public int getInnerUser() {
                return innerUser;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getNickName() {
                return nickName;
            }

            public int getParentId() {
                return parentId;
            }

            public String getReplyNickName() {
                return replyNickName;
            }

            /**
             * Returns the raw Object as stored; no conversion to a number or a string happens
             * here.
             */
            public Object getReplyUid() {
                return replyUid;
            }

            public Object getReplyUserAvatar() {
                return replyUserAvatar;
            }

            public Object getReplyUtype() {
                return replyUtype;
            }

            public Object getReplyVipLevel() {
                return replyVipLevel;
            }

            public String getTargetId() {
                return targetId;
            }

            public int getTopId() {
                return topId;
            }

            public int getUid() {
                return uid;
            }

            public int getUpCount() {
                return upCount;
            }

            public int getUrole() {
                return urole;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getUtype() {
                return utype;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public List<DZCJReplyBean> getChilds() {
                return childs;
            }

            public List<StocksBean> getStocks() {
                return stocks;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public void setBizId(int bizId) {
                this.bizId = bizId;
            }

            public void setClevel(int clevel) {
                this.clevel = clevel;
            }

            public void setComefrom(String comefrom) {
                this.comefrom = comefrom;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDownCount(int downCount) {
                this.downCount = downCount;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setInnerUser(int innerUser) {
                this.innerUser = innerUser;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setReplyNickName(String replyNickName) {
                this.replyNickName = replyNickName;
            }

            public void setReplyUid(Object replyUid) {
                this.replyUid = replyUid;
            }

            public void setReplyUserAvatar(Object replyUserAvatar) {
                this.replyUserAvatar = replyUserAvatar;
            }

            public void setReplyUtype(Object replyUtype) {
                this.replyUtype = replyUtype;
            }

            public void setReplyVipLevel(Object replyVipLevel) {
                this.replyVipLevel = replyVipLevel;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public void setTopId(int topId) {
                this.topId = topId;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUpCount(int upCount) {
                this.upCount = upCount;
            }

            public void setUrole(int urole) {
                this.urole = urole;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setUtype(int utype) {
                this.utype = utype;
            }

            public void setVipLevel(int vipLevel) {
                this.vipLevel = vipLevel;
            }

            /**
             * Stores the given reference, so a later change to that list shows through getChilds.
             */
            public void setChilds(List<DZCJReplyBean> childs) {
                this.childs = childs;
            }

            public void setStocks(List<StocksBean> stocks) {
                this.stocks = stocks;
            }

            /**
             * Static nested type, so it needs no enclosing DataBean instance to be created.
             */
            public static class StocksBean {

                /**
                 * ntype is an int and defaults to 0 when unset, while scode and sname default to
                 * null.
                 */
                private int ntype;
                private String scode;
                private String sname;

                public int getNtype() {
                    return ntype;
                }

                public String getScode() {
                    return scode;
                }

                public String getSname() {
                    return sname;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setScode(String scode) {
                    this.scode = scode;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }
            }

        }
    }
