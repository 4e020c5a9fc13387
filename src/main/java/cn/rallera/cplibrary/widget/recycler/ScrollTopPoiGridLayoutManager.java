/*
 * GridLayoutManager whose smooth scrolls are driven by TopSmoothScroller, so the requested
 * position ends with its start aligned to the list's start edge. Its only constructor is the one
 * taking XML attributes.
 */
package cn.rallera.cplibrary.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollTopPoiGridLayoutManager extends GridLayoutManager {
    public ScrollTopPoiGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
