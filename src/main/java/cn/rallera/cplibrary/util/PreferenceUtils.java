/*
 * Reads and writes key-value settings through SharedPreferences. Every read and write first
 * resolves the preference file: an explicitly passed name is used unless it is empty, otherwise
 * the name that SettingUtils gives for the context. The Default variants pass a null name and so
 * always use that settings-supplied file. Writes are committed before the method returns.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rallera.cplibrary.config.SettingUtils;

/**
 * 通过SharedPreferences存取配置文件相关参数
 */
public class PreferenceUtils {

    /**
     * Overwritten on every getPreferences call with the settings-supplied name and read only there
     * as the fallback; the parameters named prefFileName in the methods below shadow it.
     */
    private static String prefFileName = null;

    //如果相对多配置文件操作，这个辅助方法将无效，必須指定prefFileName!
    public static Boolean getBooleanDefault(Context ctx, String key, boolean... defValue) {
        return getBoolean(ctx, null, key, defValue);
    }

    public static Boolean getBoolean(Context ctx, String prefFileName, String key, boolean... defValue) {
        SharedPreferences pref = getPreferences(ctx, prefFileName);
        // Only the first vararg is used as the default; with none given, a missing key reads as
        // false.
        if (defValue != null && defValue.length > 0) {
            return pref.getBoolean(key, defValue[0]);
        }
        return pref.getBoolean(key, false);
    }

    public static String getDefaultString(Context ctx, String key) {
        return getString2(ctx, null, key);
    }


    public static String getString2(Context ctx, String prefFileName, String key) {
        SharedPreferences pref = getPreferences(ctx, prefFileName);
        // A missing key reads as the empty string.
        return pref.getString(key, "");
    }

    private static SharedPreferences getPreferences(Context ctx, String prefFileName) {
        // A new SettingUtils is built on each access, so the fallback name is looked up again
        // every time.
        SettingUtils settingUtils = new SettingUtils(ctx);
        PreferenceUtils.prefFileName = settingUtils.getPrefFileName();
        // Example: put(ctx, "", k, v) and putDefault(ctx, k, v) both write to the
        // settings-supplied file, while put(ctx, "other", k, v) writes to "other".
        return (StringUtils.isEmpty(prefFileName)) ? ctx.getSharedPreferences(PreferenceUtils.prefFileName, Context.MODE_PRIVATE) :
                ctx.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    //==========================写=====================================================

    public static void putDefault(Context ctx, String key, Object value) {
        put(ctx, null, key, value);
    }

    //value为基本数据类型,但Object可接受新的扩展
    public static void put(Context ctx, String prefFileName, String key, Object value) {
        SharedPreferences pref = getPreferences(ctx, prefFileName);
        SharedPreferences.Editor edit = pref.edit();
        // Only Integer, String, Float, Long and Boolean are written; any other type, such as
        // Double, leaves the file unchanged, though commit still runs.
        if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        }
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public static void removeDefault(Context ctx, String key) {
        remove(ctx, null, key);
    }

    public static void remove(Context ctx, String prefFileName, String key) {
        SharedPreferences pref = getPreferences(ctx, prefFileName);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(key);
        edit.commit();
    }
}
