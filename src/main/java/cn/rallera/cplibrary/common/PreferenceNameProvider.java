/*
 * Wraps a Context and reports the absolute path of its app cache directory, read fresh on every
 * getPath call.
 */
package cn.rallera.cplibrary.common;

import android.content.Context;

/**
 * 应用缓存目录
 */
public class PreferenceNameProvider {

    private final Context context;

    public PreferenceNameProvider(Context context) {
        this.context = context;
    }

    /**
     * 缓存目录的绝对路径
     */
    public String getPath() {
        return context.getCacheDir().getAbsolutePath();
    }
}
