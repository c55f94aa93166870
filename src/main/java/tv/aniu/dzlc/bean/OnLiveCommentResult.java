/*
 * Models a response envelope (success flag, code, message) around a list of message records, using
 * public fields only, with no accessors or logic. Any code can read or write these fields
 * directly, and unset fields keep Java defaults: null for references, 0 for ints and false for
 * booleans. Records nest in two ways: childs holds further DataBean records of the same type, and
 * keywordInfoList holds keyword entries.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class OnLiveCommentResult {

    /**
     * The default is false until it is assigned; nothing here links success to code or msg, so
     * callers check them separately.
     */
    public boolean success;
    public String code;
    public String msg;
    /**
     * Stays null if never assigned, which is distinct from an empty list, so iteration needs a
     * null check first.
     */
    public List<DataBean> data;

    /**
     * One message record. Most values are kept as Strings, including flags, counts and times, so
     * their content is not validated or parsed here.
     */
    public static class DataBean {

        public String dxId;
        public String messageChannelType;
        public String groupId;
        public String subChannelType;
        /**
         * Primitive int fields such as id, upcount and utype read as 0 when unset, which cannot be
         * told apart from a real 0.
         */
        public int id;
        public String content;
        public String nickname;
        public List<KeywordInfoListBean> keywordInfoList;
        public String userId;
        public String channelId;
        public int upcount;
        public String flagType;
        public String flagBlack;
        public String flagComplain;
        public String flagComp;
        public String flagSet;
        public String flagFeedback;
        public String flagVote;
        public String flagTopic;
        public String compResolve;
        public String complainResolve;
        public String setResolve;
        public String feedbackResolve;
        public String solve;
        public String flagResolve;
        public String cardId;
        public String channel;
        public int utype;
        public String solveTime;
        /**
         * A public boolean named isReply that defaults to false when never assigned.
         */
        public boolean isReply;
        public String templateId;
        public String userAvatar;
        public String receiverUserId;
        public String receiverNickname;
        public String receiverUserAvatar;
        public String smsAreaFlag;
        public String wxMsgType;
        public String contentFlag;
        public int type;
        public String obj;
        public String alertType;
        public int deviceType;
        public String pushWay;
        public String productId;
        public String hqmusicUrl;
        public String musicUrl;
        public String prgId;
        public String mediaId;
        public String agent;
        public int msgType;
        public String msgContentType;
        public String thumbMediaId;
        public String msgUrl;
        public String forward_type;
        public String refuseMemo;
        public String status;
        public String updateDate;
        public String additions;
        public int replyUtype;
        public String replyNickname;
        /**
         * These count-like values are Strings, unlike upcount, and must be parsed before
         * arithmetic.
         */
        public String askCount;
        public String uSolve;
        public String uSumAskCount;
        public String uAskCount;
        public String uSolveCount;
        public String account;
        public String addOrBecomeVipTime;
        public String allread;
        public String aniuUid;
        public String appType;
        public String articles;
        public String cardExt;
        public String checkTime;
        public String checkUser;
        public String checkUsertype;
        /**
         * Recursive list of the same record type, so replies can nest to any depth. Walking the
         * tree has to handle null lists at each level and recurse or use a stack.
         */
        public List<DataBean> childs;
        public String closeMsg;
        public boolean collect;
        public String description;
        public String devId;
        public String displayNickName;
        public String flagCyclopedia;
        public int innerUser;
        public String insertDate;
        public String insertUser;
        public String isDelete;
        public String isOntv;
        public String isPass;
        public String isRead;
        public String isTop;
        public String keywordstr;
        public String mobile;
        public String mobileList;
        public String os;
        /**
         * int link to a parent record; when it is unset it reads as 0.
         */
        public int parentId;
        public String picUrl;
        public String platform;
        public String receiverAniuUid;
        public String receiverAniuUidList;
        public String receiverUid;
        public String receiverUidList;
        public String reply;
        public String replyAuthTag;
        public String replyUid;
        public String replyUserAvatar;
        public String sendDateTime;
        public String statisticMap;
        public String tabId;
        public String tabName;
        public String title;
        public String toAll;
        public String topicId;
        public String uid;
        public String uip;
        public String userAuth;
        public int vipLevel;
        public String yxunread;

        /**
         * Keyword entry made of four String fields, all null until assigned.
         */
        public static class KeywordInfoListBean {

            public String keyword;
            public String keyvalue;
            public String type;
            public String keycode;
        }
    }
}
