/*
 * Wraps a list of String-to-Object maps in DataBean, so readers must cast each value and handle
 * null for absent keys.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class TongHuaShunStockListBean {

    public static class DataBean {
        private List<Map<String, Object>> items;

        public List<Map<String, Object>> getItems() {
            return items;
        }

        public void setItems(List<Map<String, Object>> items) {
            this.items = items;
        }
    }
}
