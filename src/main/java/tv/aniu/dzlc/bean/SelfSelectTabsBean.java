/*
 * Groups one serializable DataBean tab record; the outer class declares no fields.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

public class SelfSelectTabsBean {

    /**
     * Only the nested class implements Serializable. As a static nested class it holds no
     * reference to an outer instance, so it can be serialized on its own.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int type;
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
