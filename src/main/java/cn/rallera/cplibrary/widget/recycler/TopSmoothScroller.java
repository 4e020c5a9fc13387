/*
 * Smooth scroller that aligns the target view's start with the parent's start edge, keeping the
 * default LinearSmoothScroller speed.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    /**
     * snapPreference is ignored: a view starting at 300 with a box start of 0 returns -300, so it
     * moves up to the start.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart - viewStart);
    }
}
