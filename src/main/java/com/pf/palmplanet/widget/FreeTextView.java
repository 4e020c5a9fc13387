/*
 * A text view the user can drag, kept inside the screen width and above a bottom edge of screen
 * height minus status bar height. onMeasure caches the view size and these bounds. onTouchEvent
 * records the down point and moves the view with layout() once a move passes 3 pixels. It turns
 * the release after a drag into a cancel for the parent, so no click fires.
 */
package com.pf.palmplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 可拖动的TextView，拖动范围限制在屏幕内
 */
public class FreeTextView extends AppCompatTextView {
    private int screenWidth;
    private int maxBottom;
    private int viewHeight;
    private int viewWidth;
    private float downY;
    private float downX;
    /**
     * Set once a move passes the threshold and cleared on each down; it decides whether the
     * release reaches the parent as a cancel.
     */
    private boolean dragged;
    private Context context;

    public FreeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public int getNavigationBarHeight() {
        int result = 0;
        // Returns 0 when the platform has no config_showNavigationBar resource; otherwise it reads
        // navigation_bar_height.
        int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(id);
        }
        return result;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        screenWidth = ScreenUtils2.getScreenWidth(context);
        // The drag may move the bottom edge down to this many pixels from the top.
        maxBottom = ScreenUtils2.getScreenHeight(context) - getStatusBarHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged && event.getAction() == MotionEvent.ACTION_UP) {
            // After a drag, the parent sees a cancel instead of an up, so it clears pressed state
            // without a click. The action is then restored so the switch below still sees an up.
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(event);
            event.setAction(MotionEvent.ACTION_UP);
        } else {
            super.onTouchEvent(event);
        }
        if(isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    // A move of more than 3 pixels on either axis starts a drag. getX and getY are
                    // relative to the view, and the view follows the finger, so the offset from
                    // the down point is the step to move.
                    if(Math.abs(moveX)>3||Math.abs(moveY)>3) {
                        dragged = true;
                        int left = (int) (getLeft() + moveX);
                        int right = viewWidth + left;
                        int t = (int) (getTop() + moveY);
                        int b = t + viewHeight;
                        // Clamps by shifting and keeps the size: width 200, screen 1080, new left
                        // 960 gives right 1160, so right becomes 1080 and left 880.
                        if (left < 0) {
                            left = 0;
                            right = left + viewWidth;
                        } else if (right > screenWidth) {
                            right = screenWidth;
                            left = right - viewWidth;
                        }

                        if (t < 0) {
                            t = 0;
                            b = t + viewHeight;
                        } else if (b > maxBottom) {
                            b = maxBottom;
                            t = b - viewHeight;
                        }
                        layout(left, t, right, b);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.setPressed(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragged = false;
                    break;
                case MotionEvent.ACTION_UP:
                    this.setPressed(false);
                    break;
            }
            // While enabled, every event is consumed, so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
        return false;
    }
}
