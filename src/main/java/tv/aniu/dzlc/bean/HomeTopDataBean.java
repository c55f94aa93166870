/*
 * Holds two lists inside the static nested DataBean: BannerBean entries with a cover, url and
 * urlType, and NaviBean entries that add a navigation name, a picture url and a version. The outer
 * class has no fields, and all values are strings passed through setters and getters unchanged.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTopDataBean {

    /**
     * DataBean itself does not implement Serializable, only its two element types do, so whole
     * DataBean instances can't go through Java serialization while single banner or navigation
     * entries can.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<NaviBean> navi;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<NaviBean> getNavi() {
            return navi;
        }

        public void setNavi(List<NaviBean> navi) {
            this.navi = navi;
        }

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
         * removing a field changes it and breaks reading instances serialized before the change.
         */
        public static class BannerBean implements Serializable {
            private String cover;
            private String url;
            private String urlType;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }
        }

        /**
         * Follows the same serialization rule as BannerBean; its five fields are all strings,
         * which are serializable, so writing an instance needs nothing further.
         */
        public static class NaviBean implements Serializable {
            private String navigationName;
            private String picUrl;
            private String url;
            private String urlType;
            private String version;

            public String getNavigationName() {
                return navigationName;
            }

            public void setNavigationName(String navigationName) {
                this.navigationName = navigationName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
