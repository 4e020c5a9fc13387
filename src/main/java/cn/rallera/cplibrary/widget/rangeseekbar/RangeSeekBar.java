/*
 * A horizontal bar with two round thumbs that select a sub-range [left, right] inside [rangeMin,
 * rangeMax]. toX and toValue convert linearly between values and pixels over a track inset by the
 * thumb radius at both ends, so the thumbs stay fully inside the view. A touch picks the nearer
 * thumb on down and then drags only that one, clamped so left never passes right. The listener
 * hears every value change, flagged as user-driven for touches but not for setRange, and also the
 * start and end of each drag.
 */
package cn.rallera.cplibrary.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.rallera.cplibrary.util.ScreenUtils2;

/**
 * 双滑块区间选择条：拖动左右两个滑块选择min到max之间的区间
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float rangeMin = 0;
    private float rangeMax = 100;
    /**
     * Current thumb values in range units, not pixels, kept so that left ≤ right.
     */
    private float left = 0;
    private float right = 100;
    /**
     * Which thumb the current gesture moves. It is decided on ACTION_DOWN and kept until the next
     * down.
     */
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = ScreenUtils2.dip2px(context, 10);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置可选范围，两个滑块回到两端
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        left = min;
        right = max;
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height fits one thumb diameter plus vertical padding.
        int height = resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1, so toValue never divides by zero before the view has a width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    private float toX(float value) {
        // Example: width 300, no padding and a 30px thumb radius give trackStart 30 and trackWidth
        // 240. Value 50 in 0..100 maps to 30 + 0.5 × 240 = 150.
        return trackStart() + (value - rangeMin) / (rangeMax - rangeMin) * trackWidth();
    }

    private float toValue(float x) {
        // Touches beyond the track ends clamp to the range limits. In the example above, x = 10
        // gives ratio 0 and therefore value rangeMin.
        float ratio = Math.max(0, Math.min(1, (x - trackStart()) / trackWidth()));
        return rangeMin + ratio * (rangeMax - rangeMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(ScreenUtils2.dip2px(getContext(), 2));
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(Color.parseColor("#F57C00"));
        canvas.drawLine(toX(left), cy, toX(right), cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toX(left), cy, thumbRadius, paint);
        canvas.drawCircle(toX(right), cy, thumbRadius, paint);
        // The second pass outlines the same thumbs. The style goes back to FILL afterwards because
        // the paint is reused for the next frame's filled circles.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F57C00"));
        canvas.drawCircle(toX(left), cy, thumbRadius, paint);
        canvas.drawCircle(toX(right), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins, and a tie goes to the left one. The exception is when
                // both thumbs coincide and the touch is to their right: the right thumb is then
                // taken so the pair can still be pulled apart to the right.
                draggingLeft = Math.abs(x - toX(left)) <= Math.abs(x - toX(right)) && !(left == right && x > toX(left));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // The chosen thumb jumps to the touch point at once, not only once the finger
                // moves.
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(x);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        float value = toValue(x);
        if (draggingLeft) {
            // Clamping against the other thumb means that dragging left past right leaves both
            // thumbs at right's value.
            left = Math.min(value, right);
        } else {
            right = Math.max(value, left);
        }
        if (listener != null) {
            // Reported on every move event, even when the value did not change.
            listener.onRangeChanged(this, left, right, true);
        }
        invalidate();
    }
}
