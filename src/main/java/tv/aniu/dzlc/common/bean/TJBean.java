/*
 * Collects one record of user, device and action data: a Long id and sixteen strings covering
 * account, token, push, app and OS details, plus action time, code, memo and duration. Instances
 * are built either all at once through the seventeen-argument constructor, or empty and then
 * filled through setters. Every value apart from id, including the times and the duration, is a
 * string, so no parsing or range check happens here.
 */
package tv.aniu.dzlc.common.bean;

public class TJBean {
    /**
     * A boxed Long, so an unset id is null rather than 0. Unboxing getId() into a long throws
     * NullPointerException when it is null.
     */
    private Long id;

    private String aniu_id;
    private String token;
    private String type;
    private String nickname;
    private String channel_id;
    private String device_id;
    private String push_platform;
    private String push_device_token;
    private String app_version;
    private String os_name;
    private String os_version;
    private String phone_bland;
    /**
     * action_time and duration are free-form strings. Nothing here ties duration to action_time or
     * checks that either is numeric.
     */
    private String action_time;
    private String action_code;
    private String action_memo;
    private String duration;

    /**
     * Arguments are positional, and every one after id is a String. Swapping two of them, such as
     * os_name and os_version, still compiles and silently stores the values in the wrong fields,
     * so the argument order must match the parameter list exactly.
     */
    public TJBean(Long id, String aniu_id, String token, String type,
                  String nickname, String channel_id, String device_id,
                  String push_platform, String push_device_token,
                  String app_version, String os_name, String os_version,
                  String phone_bland, String action_time, String action_code,
                  String action_memo, String duration) {
        // Each argument is stored as passed, nulls included; nothing is trimmed, checked or
        // copied.
        this.id = id;
        this.aniu_id = aniu_id;
        this.token = token;
        this.type = type;
        this.nickname = nickname;
        this.channel_id = channel_id;
        this.device_id = device_id;
        this.push_platform = push_platform;
        this.push_device_token = push_device_token;
        this.app_version = app_version;
        this.os_name = os_name;
        this.os_version = os_version;
        this.phone_bland = phone_bland;
        this.action_time = action_time;
        this.action_code = action_code;
        this.action_memo = action_memo;
        this.duration = duration;
    }

    /**
     * Leaves every field null, including id, until the matching setters are called.
     */
    public TJBean() {
    }

    public String getAction_code() {
        return action_code;
    }

    public String getAction_memo() {
        return action_memo;
    }

    public String getAction_time() {
        return action_time;
    }

    public String getAniu_id() {
        return aniu_id;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    /**
     * Returns the string exactly as stored, with no unit or numeric conversion.
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Null for instances made with the no-argument constructor, unless setId was called.
     */
    public Long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOs_name() {
        return os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone_bland() {
        return phone_bland;
    }

    public String getPush_device_token() {
        return push_device_token;
    }

    public String getPush_platform() {
        return push_platform;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setAction_code(String action_code) {
        this.action_code = action_code;
    }

    public void setAction_memo(String action_memo) {
        this.action_memo = action_memo;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setAniu_id(String aniu_id) {
        this.aniu_id = aniu_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Accepts null, which puts the record back into the unset-id state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_bland(String phone_bland) {
        this.phone_bland = phone_bland;
    }

    public void setPush_device_token(String push_device_token) {
        this.push_device_token = push_device_token;
    }

    public void setPush_platform(String push_platform) {
        this.push_platform = push_platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores the type string as given; no set of allowed values is enforced here.
     */
    public void setType(String type) {
        this.type = type;
    }


}
