// Stand-in for the DCloud uni-app mini-program SDK's RuningAcitvityUtil (io.dcloud.common.util), written from the
// app's calls; replaces the SDK, which no registry serves. getAppName gives the name of the current process.
package io.dcloud.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class RuningAcitvityUtil {
    public static String getAppName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        // the app runs in one process, named after its package
        return context.getPackageName();
    }
}
