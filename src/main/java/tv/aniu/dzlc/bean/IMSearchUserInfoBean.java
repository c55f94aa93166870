/*
 * The outer class only scopes the static nested DataBean, which holds one avatar string.
 */
package tv.aniu.dzlc.bean;

public class IMSearchUserInfoBean {

    public static class DataBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
