// Stand-in for the Bramelio WeChat pay plugin (com.bramelio.wechatpay) DensityUtil: dp to pixels.
package com.bramelio.wechatpay.plugin.view.widget;

import android.content.Context;

public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
