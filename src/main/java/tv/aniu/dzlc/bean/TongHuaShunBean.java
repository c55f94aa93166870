/*
 * Public-field holder whose code and zgzg start as empty strings rather than null, while name and
 * detail start null.
 */
package tv.aniu.dzlc.bean;

public class TongHuaShunBean {
    public String name;
    public String code = "";
    public String zgzg = "";
    public String detail;
    public boolean isPlay;
}
