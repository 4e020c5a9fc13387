/*
 * Picks a status bar styling path by API level: Lollipop and later receive the dark flag, KitKat
 * ignores it, and older versions change nothing.
 */
package com.pf.palmplanet.util.statusbar;

import android.app.Activity;
import android.os.Build;

public class StatusBarHelper {
    /**
     * 按系统版本设置状态栏样式
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setStatusBarMode(activity, dark);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            StatusBarKitKat.applyStatusBar(activity);
        }
    }
}
