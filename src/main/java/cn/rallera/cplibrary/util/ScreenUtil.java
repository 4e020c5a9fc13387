/*
 * Status bar helpers: reading its height from the platform dimension resource, coloring it from a
 * color resource, and padding a view by that height.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/**
 * 状态栏相关
 */
public class ScreenUtil {

    /**
     * 状态栏高度（像素），取不到时为0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which yields a height
        // of 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 沉浸式状态栏下给view加上状态栏高度的内边距，gravity为Gravity.TOP时加在顶部，否则加在底部
     */
    public static void adjustForStatusBar(Activity activity, View view, int gravity) {
        int height = getStatusBarHeight(activity);
        if (gravity == Gravity.TOP) {
            // The height is added to the existing padding, so a second call pads twice; a 10px top
            // padding with a 72px status bar becomes 82px.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + height);
        }
    }
}
