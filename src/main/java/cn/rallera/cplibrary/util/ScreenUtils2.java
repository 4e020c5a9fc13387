/*
 * Screen helpers for an Android context: converting between dp and pixels, reading the default
 * display's size in pixels, and locking an activity to portrait.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕显示尺寸相关方法
 */
public class ScreenUtils2 {

    /**
     * 像素值直接取整返回（不做dp换算）
     * @param pxValue 像素
     */
    public static int pxToDp(Context context, float pxValue) {
        // Truncates toward zero without using the context, e.g. 3.9 gives 3.
        return (int) pxValue;
    }

    /**
     * 单位（dp ）转换成像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 方法描述 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the window manager's default display, so the results are in
        // pixels, not dp.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWid = dm.widthPixels;
        return screenWid;
    }

    /**
     * 方法描述 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHei = dm.heightPixels;
        return screenHei;
    }

    /**
     * 方法描述 设置屏幕为竖屏
     */
    public static void setPortrait(Activity activity) {
        // This overrides the requested orientation for this activity only.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
}
