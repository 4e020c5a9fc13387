/*
 * A custom View that draws a thin rounded bar with an optional "(current/max)" label above it. A
 * call to setValues turns the two numbers into a percentage and starts a linear animation from
 * zero. Each frame computes the filled width from the stored measured width, rebuilds the label,
 * slides it so its right edge follows the end of the fill, and invalidates. onDraw then paints the
 * label, the track and the fill in that order, so the fill covers the track. Sizes come from dp
 * and sp values computed once in the constructor.
 */
package com.pf.palmplanet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.DecimalFormat;

public class LevelProgressBar extends View {

    private Paint progressPaint;
    private Paint trackPaint;
    private Paint textPaint;
    
    private int measuredWidth;
    private int measuredHeight;
    
    private int strokeWidth;
    private int barHeight;
    private int cornerRadius;
    private RectF trackRect;
    private RectF progressRect;
    
    private int barTopOffset;
    /**
     * Vertical band in px reserved for the label above the bar: 12dp when text is shown, otherwise
     * 0.
     */
    private float topOffset;
    
    private int defaultHeight;
    private int textSize;
    private float textWidth;
    
    private Rect textBounds;
    private String text = "";
    
    private int trackColor = 0x80FFFFFF;
    private int progressColor = 0xFFFFFFFF;
    
    private float currentValue;
    private float targetPercent;
    private float maxValue;
    /**
     * Pixel width of the filled part, rewritten on every animation frame and 0 until the first
     * frame.
     */
    private float progressWidth;
    
    private ProgressListener listener;
    
    /**
     * Left x of the label band, changed only when the fill is at least as wide as the label, so it
     * keeps its last value (0 at first) otherwise.
     */
    private float textX;
    private boolean showText = true;
    
    private ValueAnimator animator;
    private int animDuration = 1000;
    private int animStartDelay = 500;
    
    public LevelProgressBar(Context context) {
        this(context, null);
    }
    
    public LevelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackRect = new RectF();
        progressRect = new RectF();
        textBounds = new Rect();
        // initDimens must run first because both paint setups read strokeWidth and textSize.
        initDimens();
        initPaints();
        initTextPaint();
    }

    private void initDimens() {
        strokeWidth = dipToPx(1);
        barHeight = dipToPx(4);
        cornerRadius = dipToPx(4);
        textSize = spToPx(10);
        topOffset = showText ? dipToPx(12) : 0;
        barTopOffset = dipToPx(11);
        // At density 2 this is 24 + 22 + 2*2 + 8 = 58px, leaving room for the label band, the gap
        // and the bar.
        defaultHeight = (int) (topOffset + barTopOffset + strokeWidth * 2 + barHeight);
    }

    private void initPaints() {
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.FILL);
        progressPaint = createPaint(strokeWidth, progressColor, Paint.Style.FILL);
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(progressColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        return paint;
    }
    
    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected int dipToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showText) {
            drawText(canvas, text);
        }
        drawTrack(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = measureWidth(widthMode, widthSize);
        int height = measureHeight(heightMode, heightSize);
        setMeasuredDimension(width, height);
    }

    /**
     * Only an EXACTLY spec stores a new width; AT_MOST and UNSPECIFIED return the width stored
     * earlier, which is 0 before any exact pass.
     */
    private int measureWidth(int mode, int size) {
        switch (mode) {
            case MeasureSpec.EXACTLY: measuredWidth = size; break;
        }
        return measuredWidth; 
    }
    
    private int measureHeight(int mode, int size) {
        switch (mode) {
            case MeasureSpec.EXACTLY: measuredHeight = size; break;
            case MeasureSpec.AT_MOST:
            // wrap_content or unbounded height ignores the offered size and uses the computed
            // default.
            case MeasureSpec.UNSPECIFIED: measuredHeight = defaultHeight; break;
        }
        return measuredHeight;
    }

    private void drawText(Canvas canvas, String text) {
        textBounds.left = (int) textX;
        textBounds.top = 0;
        textBounds.right = (int) (textPaint.measureText(text) + textX);
        textBounds.bottom = (int) topOffset;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically in the band from 0 to topOffset: the band's middle minus the
        // middle of the font's top and bottom (top is negative above the baseline).
        int baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // The paint is centre-aligned, so x is the middle of the bounds, textX plus half the label
        // width.
        canvas.drawText(text, textBounds.centerX(), baseline, textPaint);
    }
    
    private void drawTrack(Canvas canvas) {
        trackRect.left = 0;
        trackRect.top = topOffset + barTopOffset;
        trackRect.right = getMeasuredWidth();
        trackRect.bottom = trackRect.top + barHeight;
        // Full-width background drawn before the fill so the fill sits on top of it.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
    }

    private void drawProgress(Canvas canvas) {
        progressRect.left = 0;
        progressRect.top = topOffset + barTopOffset;
        progressRect.right = progressWidth;
        progressRect.bottom = progressRect.top + barHeight;
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    public LevelProgressBar setValues(float currentValue, float maxValue) {
        // For example setValues(30, 120) gives 25, the end value the animation runs to.
        this.targetPercent = 100.0f * currentValue / maxValue;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        startAnimation();
        return this;
    }

    public void setShowTxt(boolean showTxt) {
    	showText = showTxt;
    	topOffset = showText ? dipToPx(12) : 0;
    }
    
    private void startAnimation() {
        // A new animator is built on each call, so the fill always restarts from 0 percent.
        animator = ValueAnimator.ofFloat(0.0f, this.targetPercent);
        animator.setDuration(animDuration);
        animator.setStartDelay(animStartDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float percent = (Float) animation.getAnimatedValue();
                // The "0" pattern prints whole numbers only, so 7.6 shows as 8.
                String currentValue = new DecimalFormat("0").format(LevelProgressBar.this.currentValue);
                String maxValue = new DecimalFormat("0").format(LevelProgressBar.this.maxValue);
                text = "(" + currentValue + "/" + maxValue + ")";
                textWidth = textPaint.measureText(text);
                // With a measured width of 400px and percent 25 the fill is 100px wide.
                progressWidth = measuredWidth * percent / 100;
                if (null != listener) {
                    listener.onProgress(percent);
                }
                // Keep the label's right edge aligned with the end of the progress bar
                if (progressWidth >= textWidth && progressWidth <= measuredWidth) {
                    // With a 100px fill and a 40px label, textX becomes 60, so the label spans 60
                    // to 100.
                    textX = progressWidth - textWidth;
                }
                invalidate();
            }
        });
        if (!animator.isStarted()) {
            animator.start();
        }
    }
    
    /**
     * Callback that would receive the animated percent, from 0 up to the target, once per frame.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }
    
}
