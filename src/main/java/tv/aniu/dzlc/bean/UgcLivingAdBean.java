/*
 * Holds a DataBean with a content string and a list of MaterialListBean entries, each a pair of
 * URL strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UgcLivingAdBean {

    public static class DataBean {
        private String content;
        /**
         * Null until setMaterialList is called, and the getter returns the same list.
         */
        private List<MaterialListBean> materialList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public static class MaterialListBean {
            /**
             * url and hrefUrl are separate strings with no format check, so either may be null or
             * not a valid URL.
             */
            private String url;
            private String hrefUrl;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public void setHrefUrl(String hrefUrl) {
                this.hrefUrl = hrefUrl;
            }
        }
    }
}
