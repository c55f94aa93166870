/*
 * Response wrapper that extends BaseWrapper and adds one MyExpertSSBean payload in data.
 */
package tv.aniu.dzlc.bean.wrapper;

import tv.aniu.dzlc.bean.MyExpertSSBean;

public class MyExpertSSBeanWrapper extends BaseWrapper {

    private MyExpertSSBean data;

    public MyExpertSSBean getData() {
        return data;
    }

    public void setData(MyExpertSSBean data) {
        this.data = data;
    }
}
