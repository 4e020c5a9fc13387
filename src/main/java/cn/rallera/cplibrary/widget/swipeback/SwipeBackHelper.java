/*
 * Adds swipe-back to an activity in two steps: onActivityCreate builds the layout, and
 * onPostCreate then moves the activity's content into it.
 */
package cn.rallera.cplibrary.widget.swipeback;

import android.app.Activity;
import android.view.View;

/**
 * 给页面加侧滑返回：onCreate中调用onActivityCreate，onPostCreate中调用onPostCreate
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        // Requires onActivityCreate to have run first, since swipeBackLayout is null until then.
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
