/*
 * Wraps a list of ChoseCompareStokeBean, stored and returned as given; it is null until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AllGpInfoBean {
    private List<ChoseCompareStokeBean> list;

    public List<ChoseCompareStokeBean> getList() {
        return list;
    }

    public void setList(List<ChoseCompareStokeBean> list) {
        this.list = list;
    }
}
