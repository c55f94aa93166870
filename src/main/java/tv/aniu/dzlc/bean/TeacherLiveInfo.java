/*
 * Holds one record of ints and strings that Gson can fill, with one field bound to a differently
 * spelled JSON key, and that can be passed between Android components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order. CREATOR wires that constructor into Android's unparceling.
 */
package tv.aniu.dzlc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeacherLiveInfo implements Parcelable {

    private int id;
    private String aniuUid;
    private String avatar;
    /**
     * Gson maps this field to the key userNickName, with a capital N, not to the Java field name.
     */
    @SerializedName("userNickName")
    private String userNickname;
    private String praiseRate;
    /**
     * The annotation names the same key as the field, so it changes nothing for attCount.
     */
    @SerializedName("attCount")
    private int attCount;
    private String subtitle;
    private int readCount;
    private int reward;
    private int uid;
    private String aniuId;

    /**
     * Needed alongside the Parcel constructor, because declaring that constructor removes the
     * implicit no-argument one. Without it, new TeacherLiveInfo() would not compile.
     */
    public TeacherLiveInfo() {
    }

    public String getAniuId() {
        return aniuId;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public int getAttCount() {
        return attCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReward() {
        return reward;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getUid() {
        return uid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setAniuId(String aniuId) {
        this.aniuId = aniuId;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAttCount(int attCount) {
        this.attCount = attCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.aniuUid);
        dest.writeString(this.avatar);
        dest.writeString(this.userNickname);
        dest.writeString(this.praiseRate);
        dest.writeInt(this.attCount);
        dest.writeString(this.subtitle);
        dest.writeInt(this.readCount);
        dest.writeInt(this.reward);
        dest.writeInt(this.uid);
        dest.writeString(this.aniuId);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. A mismatch misassigns
     * values, for example reading a string slot as an int.
     */
    public TeacherLiveInfo(Parcel in) {
        this.id = in.readInt();
        this.aniuUid = in.readString();
        this.avatar = in.readString();
        this.userNickname = in.readString();
        this.praiseRate = in.readString();
        this.attCount = in.readInt();
        this.subtitle = in.readString();
        this.readCount = in.readInt();
        this.reward = in.readInt();
        this.uid = in.readInt();
        this.aniuId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays. It
     * must stay public static final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<TeacherLiveInfo> CREATOR = new Parcelable.Creator<TeacherLiveInfo>() {
        @Override
        public TeacherLiveInfo createFromParcel(Parcel source) {
            return new TeacherLiveInfo(source);
        }

        @Override
        public TeacherLiveInfo[] newArray(int size) {
            return new TeacherLiveInfo[size];
        }
    };
}
