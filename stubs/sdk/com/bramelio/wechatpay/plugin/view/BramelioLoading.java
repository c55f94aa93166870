// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) BramelioLoading: the "paying..." dialog the plugin shows.
package com.bramelio.wechatpay.plugin.view;

public interface BramelioLoading {
    Object show();

    void dismiss();

    boolean isShowing();

    void setLoadingMsg(String loadingMsg);
}
