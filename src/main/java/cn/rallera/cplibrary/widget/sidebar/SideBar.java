/*
 * Vertical letter index: onMeasure sizes the view to letters.size() rows of itemHeight, onDraw
 * paints each letter centred in its row, and onTouchEvent turns the finger's y into a row and
 * reports it through OnLetterTouchListener. touchedIndex links touch and drawing, so the touched
 * letter stays highlighted until release.
 */
package cn.rallera.cplibrary.widget.sidebar;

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

/**
 * 竖直字母索引条：按字母逐行绘制，触摸时回调当前字母
 */
public class SideBar extends View {

    /**
     * onLetterTouched fires only when the touched row changes, while onTouchReleased fires on
     * every up or cancel.
     */
    public interface OnLetterTouchListener {
        void onLetterTouched(String letter, int index);

        void onTouchReleased();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private int itemHeight;
    private int touchedIndex = -1;
    private OnLetterTouchListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ScreenUtils2.dip2px(context, 11));
        itemHeight = ScreenUtils2.dip2px(context, 18);
    }

    /**
     * 设置字母和每个字母的高度（px）
     */
    public void setLetters(ArrayList<String> letters, int itemHeight) {
        // The list is kept, not copied, so later changes to it show after the next layout and
        // draw.
        this.letters = letters;
        this.itemHeight = itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * count个字母时每个字母的高度：最多18dp，且总高度不超过屏幕的2/3
     */
    public int getItemHeight(int count) {
        // Example: with a max of 54px, a 1920px screen and 26 letters, the result is min(54,
        // 1920*2/3/26) = min(54, 49) = 49, using integer division.
        int max = ScreenUtils2.dip2px(getContext(), 18);
        if (count <= 0) {
            return max;
        }
        return Math.min(max, ScreenUtils2.getScreenHeight(getContext()) * 2 / 3 / count);
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(ScreenUtils2.dip2px(getContext(), 24), widthMeasureSpec);
        // Height is the row count times itemHeight, plus padding; resolveSize caps it when the
        // parent sets an at-most limit.
        int height = itemHeight * letters.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics ascent is negative and descent is positive, so subtracting their mean
        // centres the glyphs vertically in a row of itemHeight.
        float baseline = itemHeight / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#F57C00") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), getWidth() / 2f, getPaddingTop() + i * itemHeight + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || itemHeight <= 0) {
            return false;
        }
        // Rows start below the top padding: y = 120 with padding 0 and itemHeight 50 gives row 2,
        // and a finger above or below the bar is clamped to the first or last row.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        index = Math.max(0, Math.min(index, letters.size() - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterTouched(letters.get(index), index);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listener != null) {
                    listener.onTouchReleased();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
