/*
 * Status bar helpers split by API level: a translucent or transparent bar, and dark icons through
 * StatusBarHelper.
 */
package com.pf.palmplanet.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.pf.palmplanet.util.statusbar.StatusBarHelper;

public class StatusBarUtil {

    /**
     * Lets the content draw under the status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the translucent flag is cleared and the layout flags are used
            // instead, so the window paints the bar itself; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // what lets a status bar colour take effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat offers only the system translucent bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTransparentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop nothing changes; pair this with setTranslucentStatus so the content
            // shows through the bar.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Dark status bar icons, for light title bars.
     */
    public static void setLightStatus(Activity activity) {
        StatusBarHelper.setStatusBarMode(activity, true);
    }
}
