package tv.aniu.dzlc.common.http.okhttp.response;

/**
 * Reply envelopes of the app server, as JSON ("code" is a string; "0" means success, any other
 * code, e.g. "E210007", is a failure whose "msg" is shown to the user):
 * <pre>
 * BaseResponse            {"code":"0","msg":"","data":&lt;any or absent&gt;}
 * Response4Data&lt;T&gt;        {"code":"0","msg":"","data":T}
 * Response4List&lt;T&gt;        {"code":"0","msg":"","data":[T,...]}
 * Response4Map&lt;T&gt;         {"code":"0","msg":"","data":{"key":T,...}}
 * Response4MapList&lt;T&gt;     {"code":"0","msg":"","data":{"key":[T,...],...}}
 * Response4ContentList&lt;T&gt; {"code":"0","msg":"","data":{"content":[T,...]}}
 * </pre>
 * The quote hosts (StockApi) answer in the other form, see RResponse4Data / RResponse4List
 * (tv.aniu.dzlc.wintrader.bean.BaseRespond):
 * <pre>
 * RResponse4Data&lt;T&gt;       {"runcode":"0","errormsg":"","data":T}      ok: runcode "0" or "1000"
 * RResponse4List&lt;T&gt;       {"runcode":"0","errormsg":"0","data":[T,...]}  errormsg "0": trading day
 * </pre>
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    public boolean isOk() {
        return "0".equals(code);
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
