// Stand-in for the Meizu (Flyme) account and pay SDK cycle-pay StrResponce: the server's answer (code, message and a text value).
package com.meizu.cycle_pay.model;

public class StrResponce {
    private String code;
    private String message;
    private String value;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
