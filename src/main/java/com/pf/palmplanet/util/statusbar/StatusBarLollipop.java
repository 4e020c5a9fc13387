/*
 * Switches the status bar icon colour by editing the decor view's system UI flags.
 */
package com.pf.palmplanet.util.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class StatusBarLollipop {

    /**
     * dark: dark icons on a light status bar (API 23+); otherwise light icons.
     */
    static void setStatusBarMode(Activity activity, boolean dark) {
        // The light-status-bar flag needs API 23, so on older releases the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is changed; other visibility flags already set are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
