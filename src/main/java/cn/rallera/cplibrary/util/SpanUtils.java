/*
 * Builds styled text segment by segment: append first flushes the pending segment into the builder
 * with the styles set since, then holds the new text as pending, and create flushes the last one.
 * apply is that flush; it adds a span for each style that differs from its unset value and then
 * resets all of them, so styles never carry over, and setters called before the first append are
 * dropped.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接：append/appendLine追加一段文字，随后的set方法作用于这一段，create生成结果
 */
public class SpanUtils {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Starts empty, so the flush done by the first append adds nothing.
     */
    private CharSequence text = "";
    private int foregroundColor;
    private int backgroundColor;
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private boolean bold;
    private Layout.Alignment align;
    private int lineHeight = -1;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        apply();
        this.text = text;
        return this;
    }

    /**
     * 追加一段文字并换行
     */
    public SpanUtils appendLine(CharSequence text) {
        return append(text + System.lineSeparator());
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * @param isDp true时size为dp，否则为px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setAlign(Layout.Alignment align) {
        this.align = align;
        return this;
    }

    /**
     * @param lineHeight 行高（px）
     */
    public SpanUtils setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        // The same builder is returned every time, so appending after create changes text already
        // handed out.
        return builder;
    }

    private void apply() {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        int end = builder.length();
        if (end > start) {
            // Exclusive-exclusive spans do not stretch over text appended later, so each style
            // stays on its own segment.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // 0 stands for unset here, as -1 does for font size and line height.
            if (foregroundColor != 0) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (backgroundColor != 0) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (align != null) {
                builder.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
            }
            if (lineHeight != -1) {
                builder.setSpan(new FixedLineHeightSpan(lineHeight), start, end, flag);
            }
        }
        // fontSizeIsDp is not reset, but it is read only when fontSize is set again, and
        // setFontSize always sets both.
        text = "";
        foregroundColor = 0;
        backgroundColor = 0;
        fontSize = -1;
        bold = false;
        align = null;
        lineHeight = -1;
    }

    /**
     * 固定行高，多出或不足的部分平均分到文字上下
     */
    private static class FixedLineHeightSpan implements LineHeightSpan {
        private final int height;

        FixedLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            // The difference from the wanted height is split over ascent and descent, with any odd
            // pixel below: height 60 with ascent -40 and descent 10 gives diff 10, ascent -45,
            // descent 15; a smaller height makes diff negative and both shrink, and the total
            // still comes out exact.
            int diff = height - (fm.descent - fm.ascent);
            fm.ascent -= diff / 2;
            fm.descent += diff - diff / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
    }
}
