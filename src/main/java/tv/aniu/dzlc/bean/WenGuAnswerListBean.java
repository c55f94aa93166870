/*
 * Holds a list of questions, each with its own list of answers, inside an envelope of message,
 * code and success flag. The outer object's data member carries counts and the QuestionListBean
 * list, and each QuestionListBean carries prices, counts and an AnswerListBean list. All classes
 * are plain mutable holders: setters store values as given, lists by reference, and nothing is
 * derived, validated or sorted. Readers walk getData().getQuestionList() and then each
 * getAnswerList(), and any step can be null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * code is a String and success is a separate boolean defaulting to false; neither is derived from
 * the other.
 */
public class WenGuAnswerListBean {

    private String msg;
    /**
     * Null until setData runs; getData does not substitute an empty DataBean.
     */
    private DataBean data;
    private String code;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Counts and the question list for one response. questionCount, totalCount and totalPages are
     * stored independently of questionList, so a list of 3 questions can sit beside totalCount 40
     * and totalPages 4 without either being checked against the list size.
     */
    public static class DataBean {

        private int questionCount;
        private int totalCount;
        private int totalPages;
        /**
         * The reference is stored as given and getQuestionList returns the same list; when never
         * set it is null, not empty.
         */
        private List<QuestionListBean> questionList;

        public int getQuestionCount() {
            return questionCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * One question with its answers. answerCount is a separate int and is not kept equal to
         * answerList.size().
         */
        public static class QuestionListBean {

            /**
             * listenPrice, price and userProfit are doubles, so amounts such as 0.1 are held as
             * binary approximations, and any rounding for sums or display is left to callers.
             */
            private double listenPrice;
            private double price;
            /**
             * authority is an int with no range enforced here.
             */
            private int authority;
            private String advisterAniuUid;
            private int id;
            private String advisterNickName;
            private String userAvatar;
            private int listenCount;
            private double userProfit;
            private String userNickName;
            private String platform;
            private int answerCount;
            /**
             * insertDate is a raw long with no conversion in this class.
             */
            private long insertDate;
            private String aniuUid;
            private String content;
            /**
             * answerList is stored by reference and may be null; getAnswerList hands back that
             * same list.
             */
            private List<AnswerListBean> answerList;

            public double getListenPrice() {
                return listenPrice;
            }

            public double getPrice() {
                return price;
            }

            public int getAuthority() {
                return authority;
            }

            public String getAdvisterAniuUid() {
                return advisterAniuUid;
            }

            public int getId() {
                return id;
            }

            public String getAdvisterNickName() {
                return advisterNickName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getListenCount() {
                return listenCount;
            }

            public double getUserProfit() {
                return userProfit;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getPlatform() {
                return platform;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public long getInsertDate() {
                return insertDate;
            }

            public String getAniuUid() {
                return aniuUid;
            }

            public String getContent() {
                return content;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public void setListenPrice(double listenPrice) {
                this.listenPrice = listenPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setAuthority(int authority) {
                this.authority = authority;
            }

            public void setAdvisterAniuUid(String advisterAniuUid) {
                this.advisterAniuUid = advisterAniuUid;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setAdvisterNickName(String advisterNickName) {
                this.advisterNickName = advisterNickName;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setListenCount(int listenCount) {
                this.listenCount = listenCount;
            }

            public void setUserProfit(double userProfit) {
                this.userProfit = userProfit;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public void setInsertDate(long insertDate) {
                this.insertDate = insertDate;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAnswerList(List<AnswerListBean> answerList) {
                this.answerList = answerList;
            }

            /**
             * One answer. Its String fields stay null and its int fields stay 0 when unset, and
             * replyId is stored separately from id with no link between them here.
             */
            public static class AnswerListBean {

                private String advisterNickName;
                private String advisterAniuUid;
                private String avatar;
                private int id;
                private String reply;
                private int replyId;
                /**
                 * longness is an int here, while WgInfoBean keeps fields of the same name as
                 * Strings, so values cannot move between the two without conversion.
                 */
                private int longness;
                private String title;

                public String getAdvisterNickName() {
                    return advisterNickName;
                }

                public String getAdvisterAniuUid() {
                    return advisterAniuUid;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public String getReply() {
                    return reply;
                }

                public int getReplyId() {
                    return replyId;
                }

                public int getLongness() {
                    return longness;
                }

                public String getTitle() {
                    return title;
                }

                public void setAdvisterNickName(String advisterNickName) {
                    this.advisterNickName = advisterNickName;
                }

                public void setAdvisterAniuUid(String advisterAniuUid) {
                    this.advisterAniuUid = advisterAniuUid;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setReply(String reply) {
                    this.reply = reply;
                }

                public void setReplyId(int replyId) {
                    this.replyId = replyId;
                }

                public void setLongness(int longness) {
                    this.longness = longness;
                }

                /**
                 * Stores the title as given, null included; no setter in this class trims or
                 * validates.
                 */
                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
