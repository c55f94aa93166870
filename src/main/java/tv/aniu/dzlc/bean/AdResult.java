/*
 * Models a response envelope of a success flag, code and message around one DataBean, whose public
 * fields carry a single entry's title, icon, content, time strings, status, priority, play count
 * and a material list typed from ContentBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AdResult {

    public boolean success;
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int id;
        public String productId;
        public String title;
        public String icon;
        public String content;
        public String prgStartTime;
        public String prgEndTime;
        public int status;
        public String platform;
        public int priority;
        public int playCount;
        public String insertUser;
        public String insertTime;
        public int isDelete;
        public List<ContentBean.MaterialListBean> materialList;
    }
}
