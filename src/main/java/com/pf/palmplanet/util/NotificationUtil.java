/*
 * Reports whether notifications are enabled for this app, asking NotificationManagerCompat through
 * the application context.
 */
package com.pf.palmplanet.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {
    public static boolean areNotificationsEnabled(Context context){
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }
}
