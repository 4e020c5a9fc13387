/*
 * Keeps one process-wide list of activities added through addActivity, with the list's end treated
 * as the top of the stack; the finish methods call finish on entries and drop them. Entries
 * already finishing or destroyed are purged by removeFinished, which runs on onActivityResumed and
 * before the top is popped.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用内Activity栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束栈顶（当前）Activity
     */
    public void finishActivity() {
        // Purging first makes the popped entry a live activity rather than one already closing.
        removeFinished();
        if (!activityStack.isEmpty()) {
            activityStack.remove(activityStack.size() - 1).finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Matches the exact class, not subclasses, and finishes every registered instance;
            // Iterator.remove avoids a ConcurrentModificationException.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Finishing works on a copy, and the list is cleared once afterwards.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 页面回到前台时清掉已结束的Activity
     */
    public void onActivityResumed() {
        removeFinished();
    }

    private void removeFinished() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
