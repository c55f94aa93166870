/*
 * Wraps a list of ColumnBean entries, each holding one columnBq string; the list is null until
 * setList stores the caller's list by reference.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class InfoColumnBean {
    private List<ColumnBean> list;

    public List<ColumnBean> getList() {
        return list;
    }

    public void setList(List<ColumnBean> list) {
        this.list = list;
    }

    public static class ColumnBean {
        private String columnBq;

        public String getColumnBq() {
            return columnBq;
        }

        public void setColumnBq(String columnBq) {
            this.columnBq = columnBq;
        }
    }
}
