/*
 * Routes debug, info and error messages to Android's Log, but only while the static debugEnabled
 * switch is on; it starts off, so nothing is logged until setDebugEnabled(true) is called. Blank
 * tags fall back to a fixed default, and the Obj variants prefix the message with a class name.
 */
package cn.rallera.cplibrary.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 提供一个调试信息统一入口
 */
public class LogUtils {

    /**
     * Shared by every caller in the process; changing it affects all later log calls everywhere.
     */
    private static boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(getTag(tag), msg);
        }
    }

    public static void errorObj(String tag, Object obj, String msg) {
        if (isDebugEnabled()) {
            Log.e(getTag(tag), getObjectName(obj) + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(getTag(tag), msg);
        }
    }

    private static String getObjectName(Object obj) {
        String simpleName = "";
        if (obj != null) {
            // A Class argument names that class itself rather than java.lang.Class, so passing
            // Foo.class or a Foo instance both put "Foo:" before the message.
            if (obj instanceof Class) {
                simpleName = ((Class<?>) obj).getSimpleName();
            } else {
                simpleName = obj.getClass().getSimpleName();
            }
        }

        // With a null obj the prefix is just ":".
        return simpleName + ":";
    }

    // 如果tag为空，返回默认tag: debuginfo
    private static String getTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "debuginfo";
        }
        return tag;
    }

    public static void infoObj(String tag, Object obj, String msg) {
        if (isDebugEnabled()) {
            Log.i(getTag(tag), getObjectName(obj) + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(getTag(tag), msg);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        LogUtils.debugEnabled = debugEnabled;
    }
}
