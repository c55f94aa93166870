/*
 * Holds one page of replay records. Paging values such as totalPages, totalElements, number and
 * size sit beside a content list of ContentBean entries. Gson's @SerializedName renames two
 * ContentBean fields, so the JSON keys startTimeStr and endTimeStr fill startTime and endTime.
 * Other fields use their own names as keys unless the Gson instance sets a naming policy. last and
 * lastPage, like first and firstPage, are separate booleans that nothing here keeps in agreement.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 回放bean
 */
public class ReplayBean {

    private boolean last;
    private int totalPages;
    /**
     * The paging counts are stored independently; nothing recomputes totalPages from totalElements
     * and size, so a caller must not assume they agree.
     */
    private int totalElements;
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Whether number starts at 0 or 1 is not fixed here, so test first or firstPage rather than
     * comparing number with a constant.
     */
    private int number;
    private boolean first;
    private int numberOfElements;
    private int size;
    private Object sort;
    /**
     * content stays null until set, so check it for null as well as for size before reading
     * entries.
     */
    private List<ContentBean> content;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so entries can be made without a ReplayBean instance.
     */
    public static class ContentBean {

        private String liveId;
        /**
         * The annotation changes only the JSON key; the value stays the raw text from
         * startTimeStr, and nothing here parses it into a date.
         */
        @SerializedName("startTimeStr") // 开始时间
        private String startTime;
        @SerializedName("endTimeStr") // 结束时间
        private String endTime;
        /**
         * recordStatus is a primitive int, so it reads 0 when its key is absent, unlike the Object
         * fields, which read null.
         */
        private int recordStatus;

        /**
         * Object-typed fields keep whatever Gson builds: a JSON number 5 arrives as the Double
         * 5.0, so casting it to Integer throws ClassCastException.
         */
        private Object packageId; // 套餐ID
        private Object status; // 状态
        private Object statusMsg; // 状态消息
        private Object liveDate; // 直播日期
        private Object roomId; // 房间号
        private String recordVideoId; // 录播ID
        private String recordId; // 录像ID

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * replayUrl is a String while downloadUrl is an Object, so only replayUrl can be used as
         * text without a type check.
         */
        private String replayUrl; // 回放地址

        /**
         * id and the insert and update fields are Object-typed too, so id need not be a number
         * type and the dates are not parsed.
         */
        private Object id;
        private Object insertDate;
        private Object updateDate;
        private Object insertUser;
        private Object updateUser;


        private Object prgScheduleId; // 直播id


        private Object downloadUrl; // 下载地址


        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public Object getPackageId() {
            return packageId;
        }

        public void setPackageId(Object packageId) {
            this.packageId = packageId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(Object statusMsg) {
            this.statusMsg = statusMsg;
        }

        public Object getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(Object liveDate) {
            this.liveDate = liveDate;
        }

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public String getRecordVideoId() {
            return recordVideoId;
        }

        public void setRecordVideoId(String recordVideoId) {
            this.recordVideoId = recordVideoId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(Object insertDate) {
            this.insertDate = insertDate;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public Object getInsertUser() {
            return insertUser;
        }

        public void setInsertUser(Object insertUser) {
            this.insertUser = insertUser;
        }

        public Object getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(Object updateUser) {
            this.updateUser = updateUser;
        }

        public String getReplayUrl() {
            return replayUrl;
        }

        public void setReplayUrl(String replayUrl) {
            this.replayUrl = replayUrl;
        }

        public Object getPrgScheduleId() {
            return prgScheduleId;
        }

        public void setPrgScheduleId(Object prgScheduleId) {
            this.prgScheduleId = prgScheduleId;
        }

        public Object getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Stores the value as given, with no check against replayUrl.
         */
        public void setDownloadUrl(Object downloadUrl) {
            this.downloadUrl = downloadUrl;
        }


    }
}
