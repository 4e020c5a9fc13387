/*
 * Wraps a Context and derives a file name by appending _preferences to the package name, so
 * package a.b gives a.b_preferences.
 */
package cn.rallera.cplibrary.config;

import android.content.Context;

/**
 * 应用配置
 */
public class SettingUtils {

    private final Context context;

    public SettingUtils(Context context) {
        this.context = context;
    }

    /**
     * 默认的SharedPreferences文件名
     */
    public String getPrefFileName() {
        return context.getPackageName() + "_preferences";
    }
}
