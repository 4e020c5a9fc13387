/*
 * Reserves height px below each item that gets a divider, and paints a rectangle of that height
 * into the gap. getItemOffsets and onDraw use the same hasDivider test, so space and line follow
 * one rule.
 */
package com.pf.palmplanet.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pf.palmplanet.R;

/**
 * A line under each item of a vertical list, inset by the left and right margins; the line under
 * the last item is drawn only when asked for.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint();
    private int height = 1;
    private int marginLeft;
    private int marginRight;
    private boolean showLastDivider;

    /**
     * Defaults are R.color.bg_line at 1 px with no margins.
     */
    public DividerDecoration(Context context) {
        this.context = context;
        paint.setColor(context.getResources().getColor(R.color.bg_line));
    }

    /**
     * Margins in px, applied inside the list's padding.
     */
    public void setMargins(int left, int right) {
        this.marginLeft = left;
        this.marginRight = right;
    }

    /**
     * height in px; colorRes 0 keeps the default line colour.
     */
    public void setDividerSize(int height, int colorRes) {
        this.height = height;
        if (colorRes != 0) {
            paint.setColor(context.getResources().getColor(colorRes));
        }
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A child with no adapter position (-1) gets no divider. Example: 5 items with the last
        // divider off; positions 0 to 3 get one, position 4 does not.
        return position >= 0 && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Setter changes reach items already laid out only once RecyclerView recomputes their
        // offsets.
        outRect.set(0, 0, 0, hasDivider(parent, view) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        // left and right are the same for every row.
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            // The line starts below the child's bottom margin and follows translationY, so it
            // moves with items while they animate.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
