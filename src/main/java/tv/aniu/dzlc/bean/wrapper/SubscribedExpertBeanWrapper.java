/*
 * Response wrapper that extends BaseWrapper and carries a single SubscribedExpertBean payload in
 * data, null until set.
 */
package tv.aniu.dzlc.bean.wrapper;

import tv.aniu.dzlc.bean.SubscribedExpertBean;

public class SubscribedExpertBeanWrapper extends BaseWrapper {

    private SubscribedExpertBean data;

    public SubscribedExpertBean getData() {
        return data;
    }

    public void setData(SubscribedExpertBean data) {
        this.data = data;
    }
}
