/*
 * A RecyclerView that takes over gestures that are mostly horizontal, so that neither its
 * ancestors nor its children handle them. It records the down point and, on each move, compares
 * the distances against the system touch slop.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Starts from RecyclerView's own decision, which the cases below can raise to true or, on
        // release, force to false.
        boolean result = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = Math.abs(e.getX() - downX);
                float yMove = Math.abs(e.getY() - downY);
                // Equal moves beyond the touch slop count as horizontal.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (xMove > touchSlop || yMove > touchSlop) {
                    // Example: slop 8, xMove 20 and yMove 10 intercept; xMove 5 and yMove 30 keep
                    // RecyclerView's own result.
                    if (xMove >= yMove) {
                        //横向滑动，父控件不用拦截此事件，由子控件自行处理
                        requestDisallowInterceptTouchEvent(true);
                        result = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Never intercepts on release, so a tap still reaches the child.
                result = false;
                break;
            default:
                break;
        }
        return result;
    }
}
