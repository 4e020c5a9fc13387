// Stand-in for MediaPicker (com.dmcbig.mediapicker), which no registry serves: the screen-size helper
// the app calls, read from the display metrics. Replaces com.dmcbig.mediapicker.utils.ScreenUtils.
package com.dmcbig.mediapicker.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
