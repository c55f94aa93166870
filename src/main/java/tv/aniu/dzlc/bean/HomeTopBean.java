/*
 * Holds the banner and navigation lists, reusing the BannerBean and NaviBean item types nested in
 * HomeTopDataBean.DataBean rather than defining its own.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HomeTopBean {

    private List<HomeTopDataBean.DataBean.BannerBean> banner;
    private List<HomeTopDataBean.DataBean.NaviBean> navi;

    public List<HomeTopDataBean.DataBean.BannerBean> getBanner() {
        return banner;
    }

    public List<HomeTopDataBean.DataBean.NaviBean> getNavi() {
        return navi;
    }

    public void setBanner(List<HomeTopDataBean.DataBean.BannerBean> banner) {
        this.banner = banner;
    }

    public void setNavi(List<HomeTopDataBean.DataBean.NaviBean> navi) {
        this.navi = navi;
    }
}
