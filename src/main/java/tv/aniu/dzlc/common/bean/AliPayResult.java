/*
 * Splits the raw string at semicolons and keeps only the resultStatus value. resultStatus stays
 * null for null input, when no item starts with that key, or when its braces are malformed.
 */
package tv.aniu.dzlc.common.bean;

/**
 * Reads the result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // startsWith means an item with leading spaces is skipped, and if several items match,
            // the last one wins.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            }
        }
    }

    /**
     * Returns the text between key={ and the last closing brace, so resultStatus={9000} gives 9000
     * and resultStatus={} gives an empty string. It returns null when the prefix is missing or no
     * brace follows it.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
