/*
 * Stops a fling of the scrolling child once the app bar is fully expanded or fully collapsed. It
 * does this after the default AppBarLayout handling in both the pre-scroll and the scroll
 * callbacks. The constructor with attributes lets the behavior be declared in a layout.
 */
package com.pf.palmplanet.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 非触摸滚动到达AppBarLayout顶部或底部时处理实际滑动的View
     *
     * @param dy     y轴滑动值
     * @param appbar Appbar布局
     * @param target 实际滑动View
     * @param type   滑动类型
     */
    private void stopFlingAtEdge(int dy, AppBarLayout appbar, View target, int type) {
        // 1: 非触摸(Fling)滚动
        if (type == 1) {
            // An offset of 0 means fully expanded and -getTotalScrollRange() means fully
            // collapsed; a negative dy scrolls toward the expanded state.
            int curOffset = getTopAndBottomOffset();
            if ((dy < 0 && curOffset == 0)
                    || (dy > 0 && curOffset == -appbar.getTotalScrollRange())) {
                // Type 1 is the non-touch scroll, so only the fling is stopped and touch drags
                // continue.
                androidx.core.view.ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopFlingAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Checks the unconsumed part, because the consumed distance has already moved the app bar.
        stopFlingAtEdge(dyUnconsumed, child, target, type);
    }
}
