/*
 * Gives each grid item left and right offsets so all columns end up equally wide, plus space below
 * every item and optionally above the first row. For staggered items, getItemOffsets records the
 * column it used. onDraw runs after layout and compares each staggered child's current column with
 * that record, calling invalidateItemDecorations on a mismatch so the offsets are computed again.
 * Entries in the WeakHashMap go away when their view is garbage-collected.
 */
package com.pf.palmplanet.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Equal-width columns for a grid or staggered grid: edge at the left and right of the list, space
 * between columns and below each row; includeTop also puts space above the first row (the first
 * items after the adapter's header row).
 * <p>
 * RecyclerView keeps an item's offsets until they are invalidated, but a staggered grid may move a
 * laid-out item to another column (when it fills a gap after the items were measured); the
 * column each item's offsets were computed for is remembered, and the offsets are computed anew
 * once an item stands in another column.
 */
public class GridSpaceDecoration2 extends RecyclerView.ItemDecoration {

    private final boolean includeTop;
    private final int edge;
    private final int space;
    /** The column each staggered grid item's offsets were computed for. */
    private final Map<View, Integer> staggeredSpans = new WeakHashMap<>();

    /**
     * No space above the first row.
     */
    public GridSpaceDecoration2(int edge, int space) {
        this(false, edge, space);
    }

    public GridSpaceDecoration2(boolean includeTop, int edge, int space) {
        this.includeTop = includeTop;
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean acrossGrid = params instanceof StaggeredGridLayoutManager.LayoutParams
                ? ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()
                : params instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) params).getSpanSize() >= ((GridLayoutManager) layoutManager).getSpanCount();
        if (acrossGrid) {
            // an item across the whole grid (a header or footer) keeps the list's width
            outRect.set(0, 0, 0, space);
            return;
        }
        // Any other layout manager counts as one column at index 0, which gives edge on both
        // sides.
        int spanCount = 1;
        int spanIndex = 0;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
            // Recorded so onDraw can tell when the staggered grid has moved this view to another
            // column.
            staggeredSpans.put(view, spanIndex);
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        // Every item gets the same share of the row's gaps, so the columns keep equal widths.
        int share = (2 * edge + (spanCount - 1) * space) / spanCount;
        // Example: edge 16, space 8, 3 columns, share (32+16)/3 = 16. Column 0 gets left 16 and
        // right 0, column 1 gets left 8 and right 8, column 2 gets left 0 and right 16. The gaps
        // are then 16, 8, 8, 16, and each item gives up 16 px.
        outRect.left = edge + spanIndex * (space - share);
        outRect.right = share - outRect.left;
        // the first row is counted from the first item after the adapter's header row
        int index = parent.getChildAdapterPosition(view)
                - (parent.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount() : 0);
        // Example: 2 header views and 3 columns; adapter positions 2, 3 and 4 get top space. A
        // view without an adapter position gives a negative index and no top space.
        outRect.top = includeTop && index >= 0 && index < spanCount ? space : 0;
        // Every item, including the last row, gets space below it.
        outRect.bottom = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // after layout: an item that a staggered grid moved to another column gets that column's offsets
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)) {
                continue;
            }
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            Integer computedFor = staggeredSpans.get(child);
            // Removed items and views with no recorded column are skipped. computedFor is unboxed
            // here, so the columns are compared by value.
            if (!lp.isFullSpan() && !lp.isItemRemoved() && computedFor != null && computedFor != lp.getSpanIndex()) {
                // One mismatch is enough, because this marks every item's offsets dirty and
                // requests a layout. After that, getItemOffsets records the new columns, and the
                // loop stops finding mismatches once the recorded and current columns agree.
                parent.invalidateItemDecorations();
                return;
            }
        }
    }
}
