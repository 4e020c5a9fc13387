/*
 * Swipe-to-close container: attachToActivity moves the window's content into this layout,
 * onInterceptTouchEvent records where a gesture starts, and the ViewDragHelper callback lets the
 * content be dragged right from the left edge. On release the content settles at 0 or at the full
 * width, computeScroll drives that motion, and reaching the width finishes the activity.
 */
package cn.rallera.cplibrary.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑返回容器：从左边缘拖动页面内容，松手时超过一半宽度（或快速滑动）即关闭页面
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private int edgeSize = 50;
    /**
     * It stays zero until setEdgeTrackingEnabled is called with EDGE_LEFT, and tryCaptureView
     * refuses every drag while that bit is missing.
     */
    private int edgeFlags;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // downX comes from the last ACTION_DOWN in onInterceptTouchEvent, so with the
                // default edgeSize of 50, a gesture starting at x = 30 can drag and one at x = 80
                // cannot.
                return child == contentView && (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 && downX <= edgeSize;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Example with a width of 1080: releasing at left 600 closes because 600 > 540,
                // while releasing at 300 snaps back unless the fling speed beats four times the
                // minimum velocity.
                boolean close = xvel > dragHelper.getMinVelocity() * 4 || child.getLeft() > getWidth() / 2;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // This fires once the content sits at the full width; the isFinishing check stops
                // later position callbacks from finishing again, and overridePendingTransition(0,
                // 0) drops the exit animation.
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * 触发侧滑的边缘宽度（px）
     */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /**
     * @param edgeFlags ViewDragHelper.EDGE_*，1为左边缘
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /**
     * 把页面内容移入本容器
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        // The window background is made transparent below, so content without its own background
        // is given white to stay opaque.
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }
        contentView = content;
        addView(content);
        decor.addView(this);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // settleCapturedViewAt only starts the motion; each frame advances it here and invalidates
        // until continueSettling reports that it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }
}
