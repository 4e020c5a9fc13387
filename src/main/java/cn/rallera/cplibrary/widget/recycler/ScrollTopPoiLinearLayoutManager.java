package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose smoothScrollToPosition brings the target item to the start edge
 * instead of the nearest edge.
 */
public class ScrollTopPoiLinearLayoutManager extends LinearLayoutManager {
    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public ScrollTopPoiLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        // A fresh scroller per call, because a SmoothScroller cannot be reused once it has
        // started.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public ScrollTopPoiLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * @param context  Current context, will be used to access resources.
     * @param attrs    AttributeSet passed to init the LayoutManager from a layout XML.
     */
    public ScrollTopPoiLinearLayoutManager(Context context, AttributeSet attrs, int defStyle,
                                           int defStyleRes) {
        // The attrs constructor lets the manager be declared in layout XML via the layoutManager
        // attribute.
        super(context, attrs, defStyle, defStyleRes);
    }
}
