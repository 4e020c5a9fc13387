/*
 * Passes each touch event the RecyclerView sees to a gesture detector, and turns long presses and
 * single tap-ups into calls that carry the ViewHolder under the finger. Subclasses supply the two
 * abstract handlers. onInterceptTouchEvent always returns false, so the listener only watches
 * events and never takes them from the children or from scrolling.
 */
package com.pf.palmplanet.widget.drag;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽排序监听
 */
abstract class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public RecyclerTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false means the RecyclerView never hands the rest of the gesture to
        // onTouchEvent; the detector sees the events here only as an observer.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemLongPress(RecyclerView.ViewHolder childViewHolder);

    public abstract void onItemClick(RecyclerView.ViewHolder childViewHolder);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // findChildViewUnder returns null when the press lands on empty space, and then no
            // callback is made.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                onItemLongPress(childViewHolder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                onItemClick(childViewHolder);
            }
            // Returns true even when no child was hit; the detector's result is not used by the
            // intercept path.
            return true;
        }
    }
}
