/*
 * Makes the activity's status bar translucent by adding the window flag, so window content can
 * draw beneath it.
 */
package com.pf.palmplanet.util.statusbar;

import android.app.Activity;
import android.view.WindowManager;

class StatusBarKitKat {

    static void applyStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
