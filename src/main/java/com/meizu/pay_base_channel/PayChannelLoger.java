/*
 * Writes payment-channel log lines to Android Log under one fixed tag at error, info (trace) or
 * warning level, optionally prefixing the message with a type and a code.
 */
package com.meizu.pay_base_channel;

import android.util.Log;

/**
 * 统一日志
 */
public class PayChannelLoger {
    private static final String TAG = "MzPayChannelLoger";

    public static void e(String message) {
        e(null, message);
    }

    /**
     * With a null type the message passes through unchanged; for example, type "T" and message "m"
     * give "Type : T,m".
     */
    private static String getMessage(String tagType, String message) {
        if (tagType != null) {
            message = "Type : " + tagType + "," + message;
        }
        return message;
    }

    public static void trace(String message) {
        trace(null, message);
    }

    public static void w(String message) {
        w(null, message);
    }

    public static void e(String tagType, String message) {
        Log.e(TAG, getMessage(tagType, message));
    }

    /**
     * The code appears only when the type is non-null, so a null type drops the code as well and
     * returns the bare message, while a null code with a type prints as "null".
     */
    private static String getMessage(String tagType, String CPCode, String message) {
        if (tagType != null) {
            message = "Type : " + tagType + " , code : " + CPCode + " , message : " + message;
        }
        return message;
    }

    public static void trace(String tagType, String message) {
        Log.i(TAG, getMessage(tagType, message));
    }

    public static void w(String tagType, String message) {
        Log.w(TAG, getMessage(tagType, message));
    }

    public static void e(String tagType, String CPCode, String message) {
        Log.e(TAG, getMessage(tagType, CPCode, message));
    }

    public static void trace(String tagType, String CPCode, String message) {
        Log.i(TAG, getMessage(tagType, CPCode, message));
    }

    public static void w(String tagType, String CPCode, String message) {
        Log.w(TAG, getMessage(tagType, CPCode, message));
    }
}
