/*
 * Holds one form entry's settings. The five-argument constructor sets required, type, title, key
 * and options, while value starts null and is filled later through setValue.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CustomerForm {
    /**
     * An int rather than a boolean; the code here gives no meaning to particular values.
     */
    private int required;
    private String type;
    private String title;
    private String key;
    private List<String> options;
    private String value;

    public CustomerForm(int required, String type, String title, String key, List<String> options) {
        this.required = required;
        this.type = type;
        this.title = title;
        this.key = key;
        this.options = options;
    }

    /**
     * Sets only the title, so required stays 0 and type, key, options and value stay null.
     */
    public CustomerForm(String title) {
        this.title = title;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
