package com.meldatra.util;

import android.content.Context;

/**
 * The chat module's toast: shown through the app's own ToastUtil.
 */
public class ToastUtil {

    public static void showLongToast(Context context, String text) {
        tv.aniu.dzlc.common.util.ToastUtil.showLongText(text);
    }
}
