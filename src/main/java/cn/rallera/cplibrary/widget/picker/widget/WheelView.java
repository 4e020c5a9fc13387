/*
 * A custom vertical wheel that draws numeric adapter texts in 36dp rows, with the selected row
 * centered between two divider lines. A touch drag adds to a pixel offset: each full row of drag
 * moves the selection by one, and the remainder shifts the drawing. On release the leftover is
 * rounded to the nearest row. Every selection change, from touch or from code, goes through
 * setCurrentItem, which wraps or clamps the index and notifies listeners. Cyclic mode makes both
 * drawing and selection wrap around the adapter's ends.
 */
package cn.rallera.cplibrary.widget.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.view.wheel.adapter.NumericWheelAdapter;

/**
 * 竖直滚轮选择器：上下拖动切换选中项，中间一行为选中项
 */
public class WheelView extends View {

    /**
     * Listeners notified on each actual index change, including changes made from code.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private float lastY;
    /**
     * Pixel drag not yet turned into whole-row steps, positive when dragged down. It is reset to 0
     * on release.
     */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ScreenUtils2.dip2px(context, 16));
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps the selection into the new adapter's range without notifying listeners. With an
        // empty adapter it becomes 0.
        if (currentItem >= getCount()) {
            currentItem = Math.max(0, getCount() - 1);
        }
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        // With no items the call does nothing, so the index and listeners are untouched.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negative indices in range: index -1 with 12 items gives ((-1
            // % 12) + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /**
     * 滚动到指定项（直接跳到该项）
     */
    public void scrollToItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        return ScreenUtils2.dip2px(getContext(), 36);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of height (5 × 36dp by default) unless the parent fixes the
        // height. The width takes what the parent offers.
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Distance from a row's center to the text baseline that centers the glyphs vertically,
        // since ascent is negative and descent is positive.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row beyond each visible edge is drawn so rows sliding in during a drag are
        // already painted. With 5 visible items, rows -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows sit one item height apart from the center row, shifted by the drag offset that
            // is still pending.
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps scrolling parents from taking over the vertical drag once it starts on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with 108px rows: a 250px drag gives steps 2 and leaves an offset of
                // 34px. The selection moves two indices back, since dragging down reveals earlier
                // items.
                int steps = (int) (offset / getItemHeight());
                if (steps != 0) {
                    offset -= steps * getItemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover under half a row snaps back; otherwise it counts as one more step.
                // For example, 34/108 rounds to 0 and 60/108 rounds to 1.
                int step = Math.round(offset / getItemHeight());
                offset = 0;
                setCurrentItem(currentItem - step);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
