/*
 * Holds a list of KuaipingBean entries inside the static nested DataBean; the outer class has no
 * fields. Each entry carries an int id, an int masteruid, a set of string fields and a public
 * double emotion, all filled by setters or direct assignment and read back unchanged. No accessor
 * validates or converts anything.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FastDiscussBean {

    public static class DataBean {
        /**
         * Stays null until setKuaiping runs, and the setter keeps the caller's list by reference
         * rather than copying it.
         */
        private List<KuaipingBean> kuaiping;

        public List<KuaipingBean> getKuaiping() {
            return kuaiping;
        }

        public void setKuaiping(List<KuaipingBean> kuaiping) {
            this.kuaiping = kuaiping;
        }

        public static class KuaipingBean {
            /**
             * id and masteruid are ints defaulting to 0, while other identifiers such as pkgid and
             * masteraniuuid are strings defaulting to null.
             */
            private int id;
            private String pkgid;
            private String title;
            private String content;
            /**
             * fetchurl is kept as a plain string and is not checked to be a well-formed URL.
             */
            private String fetchurl;
            /**
             * addtime is stored as raw text; no parsing or format check happens here.
             */
            private String addtime;
            private String editorkeyword;
            private String master;
            private String masteraniuuid;
            private int masteruid;
            private String icon;
            private String avatar;

            /**
             * emotion is public and has no getter or setter, so code reads and writes the field
             * directly; it defaults to 0.0.
             */
            public double emotion;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPkgid() {
                return pkgid;
            }

            public void setPkgid(String pkgid) {
                this.pkgid = pkgid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFetchurl() {
                return fetchurl;
            }

            public void setFetchurl(String fetchurl) {
                this.fetchurl = fetchurl;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getEditorkeyword() {
                return editorkeyword;
            }

            public void setEditorkeyword(String editorkeyword) {
                this.editorkeyword = editorkeyword;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getMasteraniuuid() {
                return masteraniuuid;
            }

            public void setMasteraniuuid(String masteraniuuid) {
                this.masteraniuuid = masteraniuuid;
            }

            public int getMasteruid() {
                return masteruid;
            }

            public void setMasteruid(int masteruid) {
                this.masteruid = masteruid;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
