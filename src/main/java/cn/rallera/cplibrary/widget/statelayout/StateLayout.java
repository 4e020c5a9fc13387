/*
 * Switches between the layout's children and one empty-state view: showEmptyView hides every other
 * child and shows the given view, and showContent removes it and shows the rest again. emptyView
 * is the one child that setContentVisibility skips.
 */
package cn.rallera.cplibrary.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 内容/空状态切换容器：布局里的子View为内容，showEmptyView时隐藏内容并显示给定的空状态View
 */
public class StateLayout extends FrameLayout {

    private View emptyView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示内容，移除空状态View
     */
    public void showContent() {
        if (emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        setContentVisibility(VISIBLE);
    }

    /**
     * 隐藏内容，显示空状态View（替换上一个）
     */
    public void showEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        // This runs while emptyView still names the old view, so a new view that is already a
        // child is hidden here too; the setVisibility call below makes it visible again.
        setContentVisibility(GONE);
        emptyView = view;
        // A view that already has a parent is not moved here; it is only made visible where it is.
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView) {
                child.setVisibility(visibility);
            }
        }
    }
}
