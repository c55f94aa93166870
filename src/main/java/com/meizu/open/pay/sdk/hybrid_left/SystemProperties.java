/*
 * Reads Android system properties by loading the hidden android.os.SystemProperties class through
 * the caller's class loader and calling its static get, getBoolean, getInt or getLong by
 * reflection. When loading, lookup or invocation fails, each method returns its default, or "" for
 * the one-argument get. Only IllegalArgumentException is rethrown.
 */
package com.meizu.open.pay.sdk.hybrid_left;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperties {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private SystemProperties() {
    }

    public static String get(Context context, String key) throws IllegalArgumentException {
        String ret = "";

        // A null context or key throws NullPointerException inside the try, and the generic catch
        // turns it into the "" result.
        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            Class[] paramTypes = {String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = {new String(key)};
            // The Class object is passed as the receiver, which invoke ignores because the target
            // method is static.
            ret = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {
        Boolean ret = def;

        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            Class[] paramTypes = {String.class, boolean.class};
            Method getBoolean = SystemProperties.getMethod("getBoolean", paramTypes);

            //Parameters
            Object[] params = {new String(key), new Boolean(def)};
            // def goes to the platform call and also serves as the local fallback, so both paths
            // return def when no value is obtained.
            ret = (Boolean) getBoolean.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {
        Integer ret = def;

        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            Class[] paramTypes = {String.class, int.class};
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);

            //Parameters
            Object[] params = {new String(key), new Integer(def)};
            ret = (Integer) getInt.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {
        Long ret = def;

        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            Class[] paramTypes = {String.class, long.class};
            Method getLong = SystemProperties.getMethod("getLong", paramTypes);

            //Parameters
            Object[] params = {new String(key), new Long(def)};
            ret = (Long) getLong.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * Unlike the one-argument get, a failure here returns def rather than "". A null def makes new
     * String(def) throw, so null is returned.
     */
    public static String get(Context context, String key, String def) throws IllegalArgumentException {
        String ret = def;

        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");

            //Parameters Types
            Class[] paramTypes = {String.class, String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);

            //Parameters
            Object[] params = {new String(key), new String(def)};
            ret = (String) get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

}
