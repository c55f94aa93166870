/*
 * Nests a DataBean with a single flag, hasAuthority, which is false until it is set.
 */
package tv.aniu.dzlc.common.bean;

public class LHDSBean {

    public static class DataBean {
        private boolean hasAuthority;

        public boolean isHasAuthority() {
            return hasAuthority;
        }

        public void setHasAuthority(boolean hasAuthority) {
            this.hasAuthority = hasAuthority;
        }
    }
}
