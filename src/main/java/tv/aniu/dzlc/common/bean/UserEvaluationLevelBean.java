/*
 * Nests a DataBean with two completion flags and three identity strings (name, ID number and
 * mobile). The flags default to false and the strings to null until set, and nothing here checks
 * that they agree.
 */
package tv.aniu.dzlc.common.bean;

public class UserEvaluationLevelBean {

    public static class DataBean {
        /**
         * Defaults to false, so a reply missing this value reads as not finished.
         */
        private boolean finishedWjdc;
        /**
         * Defaults to false, so a reply missing this value reads as not authenticated.
         */
        private boolean auth;
        private String authName;
        /**
         * Kept as a String, so any letters or leading zeros in the number are preserved.
         */
        private String authIdNumber;
        private String authMobile;

        public boolean isFinishedWjdc() {
            return finishedWjdc;
        }

        public void setFinishedWjdc(boolean finishedWjdc) {
            this.finishedWjdc = finishedWjdc;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public String getAuthIdNumber() {
            return authIdNumber;
        }

        public void setAuthIdNumber(String authIdNumber) {
            this.authIdNumber = authIdNumber;
        }

        public String getAuthMobile() {
            return authMobile;
        }

        public void setAuthMobile(String authMobile) {
            this.authMobile = authMobile;
        }
    }
}
