/*
 * Pairs a group name with its list of Child contacts; both fields start null and the getters hand
 * back whatever was last set.
 */
package com.meldatra.bean;

import java.util.List;

public class Group {
    private String groupName;
    private List<Child> childList;

    public List<Child> getChildList() {
        return childList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
