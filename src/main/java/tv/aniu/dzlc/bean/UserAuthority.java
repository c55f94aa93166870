/*
 * Holds a nested DataBean whose single userAuthority value is kept as an untyped Object and
 * returned exactly as it was set.
 */
package tv.aniu.dzlc.bean;

public class UserAuthority {

    public static class DataBean {
        private Object userAuthority;

        public Object getUserAuthority() {
            return userAuthority;
        }

        public void setUserAuthority(Object userAuthority) {
            this.userAuthority = userAuthority;
        }
    }
}
