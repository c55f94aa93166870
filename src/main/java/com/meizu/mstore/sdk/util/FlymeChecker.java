/*
 * Reports whether the system build passes a vendor check. It first tries a reflective system
 * method and, only if that throws, falls back to a substring test on build strings.
 */
package com.meizu.mstore.sdk.util;

import java.lang.reflect.Method;

/**
 * 判断当前系统是否为 Flyme.
 */
public class FlymeChecker {
    /**
     * @return 是否为 Flyme, false - 否 ; true - 是
     */
    public static boolean isFlyme() {
        try {
            final Method method = Class.forName("android.os.BuildExt").getDeclaredMethod("isMzProduct", new Class[]{null});
            method.setAccessible(true);
            Object invoke = method.invoke(null, new Object[]{null});
            // A non-null result is returned as it is. A null result falls through to false without
            // trying the build-string test.
            if (null != invoke)
                return (Boolean) invoke;
        } catch (Exception e) {
            e.printStackTrace();

            // Lower-cases Build.DISPLAY and Build.USER so the substring match ignores case.
            if (android.os.Build.DISPLAY.toLowerCase().contains("flyme")
                    || android.os.Build.USER.toLowerCase().contains("flyme")) {
                return true;
            }
        }
        return false;
    }
}
