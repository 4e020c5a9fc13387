/*
 * Draws a fixed-count password entry as a row of cells, showing one dot per typed character
 * instead of the text. Attributes fix the count, colors and style in the constructor.
 * onSizeChanged derives the cell geometry from the view size, and onTextChanged updates the filled
 * count and cursor cell. onDraw paints either bordered cells with the current cell highlighted or
 * underlines, then the dots. When the text reaches full length, a registered callback hears
 * whether it is a first entry, a match of the stored password or a mismatch.
 */
package cn.rallera.cplibrary.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.rallera.cplibrary.R;

/**
 * 支付密码框View
 */

public class PayPsdInputView extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 回调接口
     */
    private PasswordCallback compareCallback;
    /**
     * 密码类型：Border方式
     */
    private static final int PSD_TYPE_BORDER = 0;
    /**
     * 密码类型：分割线方式
     */
    private static final int PSD_TYPE_LINE = 1;
    /**
     * 默认圆点半径
     */
    private int circleRadius = 10;
    /**
     * 当前已填充密码位数
     */
    private int filledCount = 0;
    /**
     * 最大密码输入长度
     */
    private int maxLength = 6;
    /**
     * 圆点颜色
     */
    private int circleColor = Color.BLACK;
    /**
     * 底线颜色
     */
    private int bottomLineColor = Color.GRAY;
    /**
     * Border边框颜色
     */
    private int borderColor = Color.GRAY;
    /**
     * 分割线宽度
     */
    private int dividerWidth = 2;
    /**
     * 分割线颜色
     */
    private int dividerColor = Color.GRAY;
    /**
     * 焦点输入框颜色
     */
    private int focusedColor = Color.BLUE;
    /*绘制的矩形区域*/
    private RectF boundsRect = new RectF();
    /*绘制单个格子的区域*/
    private RectF cellRect = new RectF();
    /**
     * 密码框样式，默认Border方式
     */
    private int psdType = PSD_TYPE_BORDER;
    /**
     * Border子框区域的圆角值
     */
    private int cornerRadius = 0;
    /**
     * 第一次输入密码
     */
    private String comparePassword = null;
    /**
     * 当前输入光标位置，Border方式下用于绘制Focused子框
     */
    private int cursorIndex = 0;
    /**
     * Built once from the attribute colors; the focused-cell paint is instead created on every
     * draw.
     */
    private Paint dotPaint;
    private Paint bottomLinePaint;
    private Paint borderPaint;
    private Paint dividerPaint;
    /**
     * 一个码单元宽度
     */
    private int cellWidth;
    /**
     * 控件高宽，X,Y的中间位置
     */
    private int viewWidth, viewHeight;
    /**
     * Hold whole numbers, since onSizeChanged computes them with integer division.
     */
    private float cellCenterX, centerY;
    /**
     * 底线和宽度
     */
    private int lineLength;
    /**
     * Scratch x of the current underline center, rewritten on each drawBottomLines pass.
     */
    private float lineX;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read before the paints and the length filter are built, so both use the
        // configured colors and count.
        initAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Replaces any filters from XML and caps the text at maxLength, which keeps the dots
        // within the cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 画输入框的下划线
     */
    private void drawBottomLines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Cell i is centered at cellCenterX * (2i + 1): with w = 600 and 6 cells the
            // underlines center at 50, 150, ..., 550 and are 75 wide.
            lineX = cellCenterX + 2 * i * cellCenterX;
            canvas.drawLine(lineX - lineLength / 2, viewHeight, lineX + lineLength / 2, viewHeight, bottomLinePaint);
        }
    }

    /**
     * 画焦点框
     *
     * @param canvas
     * @param index  光标位置一维数组下标
     */
    private void drawFocusedCell(Canvas canvas, int index) {
        // Once every cell is filled, cursorIndex equals maxLength, so no focus box is drawn.
        if (index > maxLength - 1) {
            return;
        }
        cellRect.set(index * cellWidth, 0, (index + 1) * cellWidth, viewHeight);
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, focusedColor));
    }

    /**
     * 画实心圆点
     *
     * @param canvas
     */
    private void drawDots(Canvas canvas) {
        // Dots fill the first filledCount cells from the left, whatever characters were typed.
        for (int i = 0; i < filledCount; i++) {
            canvas.drawCircle(cellCenterX + 2 * i * cellCenterX, centerY, circleRadius, dotPaint);
        }
    }

    /**
     * 画格子样式
     *
     * @param canvas
     */
    private void drawDividers(Canvas canvas) {
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, borderPaint);
        // Inner lines sit on the cell boundaries; with 100-pixel cells they fall at x = 100, 200,
        // ..., 500.
        for (int j = 0; j < maxLength - 1; j++) {
            canvas.drawLine(cellWidth + j * cellWidth, 0, cellWidth + j * cellWidth, viewHeight, dividerPaint);
        }
    }

    /**
     * 自定义属性
     *
     * @param attrs
     */
    private void initAttributes(AttributeSet attrs) {
        // Each value falls back to its field initializer. The border color has no attribute here.
        // The TypedArray is recycled after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.cp_PayPsdInputView);
        maxLength = typedArray.getInt(R.styleable.cp_PayPsdInputView_cp_maxCount, maxLength);
        circleColor = typedArray.getColor(R.styleable.cp_PayPsdInputView_cp_circleColor, circleColor);
        bottomLineColor = typedArray.getColor(R.styleable.cp_PayPsdInputView_cp_bottomLineColor, bottomLineColor);
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.cp_PayPsdInputView_cp_radius,
                circleRadius);
        dividerWidth = typedArray.getDimensionPixelSize(R.styleable.cp_PayPsdInputView_cp_divideLineWidth, dividerWidth);
        dividerColor = typedArray.getColor(R.styleable.cp_PayPsdInputView_cp_divideLineColor, dividerColor);
        psdType = typedArray.getInt(R.styleable.cp_PayPsdInputView_cp_psdType, psdType);
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.cp_PayPsdInputView_cp_rectAngle, cornerRadius);
        focusedColor = typedArray.getColor(R.styleable.cp_PayPsdInputView_cp_focusedColor, focusedColor);
        typedArray.recycle();
    }

    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, circleColor);
        bottomLinePaint = createPaint(2, Paint.Style.FILL, bottomLineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    public String getPasswordString() {
        // Callbacks receive this value, with leading and trailing whitespace removed.
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text never appears. A psdType other
        // than 0 or 1 draws dots only.
        switch (psdType) {
            case PSD_TYPE_BORDER:
                drawDividers(canvas);
                drawFocusedCell(canvas, cursorIndex);
                break;
            case PSD_TYPE_LINE:
                drawBottomLines(canvas);
                break;
        }
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor is pushed to the end, so input appends and cursorIndex follows the
        // next empty cell. An expanded selection is left as it is.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division: with w = 605 and 6 cells, cellWidth = 100 and cellCenterX = 50, so the
        // last 5 pixels hold no dots or dividers. lineLength = 605 / 8 = 75.
        cellWidth = w / maxLength;
        cellCenterX = w / maxLength / 2;
        centerY = h / 2;
        lineLength = w / (maxLength + 2);
        boundsRect.set(0, 0, w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // End of the changed range: typing one character at index 2 gives 3; deleting the
        // character at index 2 gives 2.
        cursorIndex = start + lengthAfter;
        filledCount = text.toString().length();
        // Runs on every change that leaves the text at full length. With no stored password (null
        // or "") the entry is reported as set; otherwise it is compared with the stored one.
        if (filledCount == maxLength && compareCallback != null) {//监听类接口
            if (TextUtils.isEmpty(comparePassword)) {
                compareCallback.onPasswordSet(getPasswordString());
            } else {
                if (TextUtils.equals(comparePassword, getPasswordString())) {
                    compareCallback.onPasswordConfirmed(getPasswordString());
                } else {
                    compareCallback.onPasswordMismatch(comparePassword, getPasswordString());
                }
            }
        }
        invalidate();
    }

    /**
     * Registers the receiver of full-length entries; null turns notification off.
     */
    public void setComparePassword(PasswordCallback compareCallback) {
        this.compareCallback = compareCallback;
    }

    /**
     * Stores the password that later full entries are compared against. Null or "" returns to
     * reporting through onPasswordSet.
     */
    public void setComparePassword(String pwd) {
        this.comparePassword = pwd;
    }

    /**
     * Receives each full-length entry. onPasswordSet is called when no password is stored,
     * onPasswordConfirmed when the entry equals it, and onPasswordMismatch, given both values,
     * otherwise.
     */
    public interface PasswordCallback {
        void onPasswordConfirmed(String pwd);

        void onPasswordSet(String pwd);

        void onPasswordMismatch(String formerPassword, String latterPassword);
    }
}
