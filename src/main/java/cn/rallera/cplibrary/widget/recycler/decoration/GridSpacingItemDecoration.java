/*
 * Computes per-item offsets so a grid gets fixed margins at its outer edges and shares each inner
 * gap between neighbours. getItemOffsets reads the span count from the layout manager and the item
 * count from the adapter. The helper predicates then classify the item's adapter position as first
 * or last column and first or last row. Finally it sets outRect's sides, in pixels, from the four
 * spacing values fixed at construction.
 */
package cn.rallera.cplibrary.widget.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 适用于实现grid等间距布局子项项
 * 使用示例：
 * 1. 设置layoutManager
 * 2. 设置adapter
 * 3. 子项等间距设置
 * recyclerView.addItemDecoration(new GridSpacingItemDecoration(edge, top, horizontal, vertical));
 * 4. 提交数据源更新数据
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int edgeSpacing;// 1. 边缘间隙, left, right
    private int topSpacing;// 2. 首行顶部及末行底部间隙, top, bottom
    private int horizontalSpacing;// 3. 水平间隙, left, right
    private int verticalSpacing;// 4. 垂直间隙, top,bottom

    public GridSpacingItemDecoration(int edgeSpacing, int topSpacing, int horizontalSpacing, int verticalSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.topSpacing = topSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * An adapter must already be attached; reading the count for every item keeps the last-row
     * test in step with the current data.
     */
    private int getItemCount2(RecyclerView parent) {
        return parent.getAdapter().getItemCount();
    }

    /**
     * Returns -1 for any other layout manager; the predicates check the same two types, so all
     * return false and every item gets half spacing on all four sides.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * The column comes from the adapter position alone, so it matches the layout only while each
     * item takes one span; for staggered grids it applies only in VERTICAL orientation.
     */
    private boolean isFirstColumn(RecyclerView parent, int childAdapterPosition, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((childAdapterPosition % spanCount) == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL && (childAdapterPosition % spanCount) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With spanCount 3, positions 0, 1 and 2 give 0/3+1 = 1 and form the first row; staggered
     * grids never report a first row.
     */
    private boolean isFirstRow(RecyclerView parent, int position, int spanCount, int childCount) {
        boolean firstRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            firstRow = (position / spanCount + 1) == 1;
        }
        return firstRow;
    }

    /**
     * With spanCount 3, position 5 gives (5+1)%3 = 0 and is last column; with spanCount 1 every
     * item is both first and last.
     */
    private boolean isLastColumn(RecyclerView parent, int childAdapterPosition, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((childAdapterPosition + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL && (childAdapterPosition + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        boolean lastRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Row count is the ceiling of childCount/spanCount: 7 items in 3 spans give 7/3+1 = 3
            // rows, so only position 6 (6/3+1 = 3) is last row.
            int lines = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            lastRow = lines == position / spanCount + 1;
        }
        return lastRow;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        int childCount = getItemCount2(parent);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        boolean isFirstColumn = isFirstColumn(parent, childAdapterPosition, spanCount);
        boolean isLastColumn = isLastColumn(parent, childAdapterPosition, spanCount);
        boolean isFirstRow = isFirstRow(parent, childAdapterPosition, spanCount, childCount);
        boolean isLastRow = isLastRow(parent, childAdapterPosition, spanCount, childCount);
        //=============
        // 子项间隔设置
        // 垂直：上下间隙平分
        // 水平：保留左右两边
        //=============

        // left, right
        if (isFirstColumn) {
            // The first column wins when an item is also last, as with spanCount 1. Inner gaps sum
            // two halves with integer division: a horizontalSpacing of 5 gives 2+2 = 4 pixels.
            outRect.left = edgeSpacing;
            outRect.right = horizontalSpacing / 2;// 首列左间隙为边缘间隙, 右间隙占据间隔的一半
        } else if (isLastColumn) {
            outRect.left = horizontalSpacing / 2;// 末列左间隙占据间隔的一半, 右间隙为边缘间隙
            outRect.right = edgeSpacing;
        } else {
            outRect.left = horizontalSpacing / 2;// 中间列左间隙占间隔的一半
            outRect.right = horizontalSpacing / 2;// 右间隙也占据间隔的一半
        }

        // top, bottom
        if (isFirstRow) {
            // 首行上间隙为顶部间隙，下间隙为间隔的一半
            outRect.top = topSpacing;
            // When all items fit in one row they are first and last row at once; this branch wins,
            // so their bottom is verticalSpacing/2, not topSpacing.
            outRect.bottom = verticalSpacing / 2;
        } else if (isLastRow) {
            // 末行下间隙设置
            outRect.top = verticalSpacing / 2;
            outRect.bottom = topSpacing;
        } else {
            // 中间行
            outRect.top = verticalSpacing / 2;
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
