/*
 * Sets each list item's offsets for a RecyclerView. Under a horizontal LinearLayoutManager the
 * leading gap goes on the left and side goes top and bottom. Under any other layout manager the
 * gap goes on top and side goes left and right.
 */
package com.pf.palmplanet.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list, along its scroll direction: edge before the first item (and after the
 * last one when includeEnd), space between items, and side on both sides across it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeEnd;
    private final int side;
    private final int edge;
    private final int space;

    public SpaceItemDecoration(int edge, int space) {
        this(true, 0, edge, space);
    }

    public SpaceItemDecoration(boolean includeEnd, int side, int edge, int space) {
        this.includeEnd = includeEnd;
        this.side = side;
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets edge before it; every other item gets space. With edge 16
        // and space 8 in a vertical list of three, the tops are 16, 8 and 8.
        int start = position == 0 ? edge : space;
        // The trailing edge goes on the last item only, and only when includeEnd is set, as the
        // two-argument constructor does.
        int end = includeEnd && position == state.getItemCount() - 1 ? edge : 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(start, side, end, side);
        } else {
            outRect.set(side, start, side, end);
        }
    }
}
